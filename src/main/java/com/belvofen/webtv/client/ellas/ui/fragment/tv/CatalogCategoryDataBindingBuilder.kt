/*
 * Gathers callbacks, listeners, data-binding variable ids and extras for a catalog category row,
 * then turns them into an ItemPresenter with build(). Each setter overwrites one builder field and
 * returns the builder so calls can be chained, and build() snapshots those fields into an
 * anonymous presenter. The presenter inflates the binding in onCreateView and stores it as a tag
 * on the root view. onBindView and onUnbindView read that tag back, so they need a view that
 * onCreateView produced. The expected order is to configure, then build, then create, bind and
 * unbind views.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

/**
 * Every setting has a default, so none is required: the created, bound and unbound callbacks do
 * nothing, canPresent accepts every category, and a null listener means no listener of that kind
 * is installed.
 */
class CatalogCategoryDataBindingBuilder : DataBindingBuilder<CatalogCategory,
        ViewFuturePlaybackCatalogCatalogCategoryBinding> {
    private var onBindingCreated: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit =
        { }
    private var onBindingBound: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var onBindingUnBound: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit =
        { }
    private var lifecycleOwner: LifecycleOwner? = null
    private var itemClickListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit)? =
        null
    private var itemLongClickListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit)? =
        null
    private var onFocusChangeListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Both ids stay 0 until set, and are passed to setVariable unchanged only when the BR lookup
     * in onBindView does not handle the variable.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var canPresent: (CatalogCategory) -> Boolean =
        { true }
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * twice keeps only the later callback.
     */
    private val itemViewClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, View>,
                (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit>()
    private val itemViewLongClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, View>,
                (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit>()
    /**
     * Keyed by data-binding variable id; a second putExtra with the same id replaces the earlier
     * value.
     */
    private val extras = SparseArray<Any?>()

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit): DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        onBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit): DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        onBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit): DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        onBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.lifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        extras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit): DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        itemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit): DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        itemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters it returns the concrete builder type, which still allows chaining.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo, Boolean) -> Unit): CatalogCategoryDataBindingBuilder {
        onFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit
    ): DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        // Accepted as a View-typed key because KProperty1 is covariant in its value type.
        itemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit
    ): DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        itemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (CatalogCategory) -> Boolean): DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        canPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            /**
             * Captures the current function references, so setter calls made on the builder after
             * build() replace the builder's fields and leave this presenter unchanged.
             */
            private val onBindingCreated = this@CatalogCategoryDataBindingBuilder.onBindingCreated
            private val onBindingBound = this@CatalogCategoryDataBindingBuilder.onBindingBound
            private val onBindingUnBound = this@CatalogCategoryDataBindingBuilder.onBindingUnBound
            private val lifecycleOwner = this@CatalogCategoryDataBindingBuilder.lifecycleOwner
            /**
             * Cloned so later putExtra calls on the builder do not reach this presenter.
             */
            private val extras = this@CatalogCategoryDataBindingBuilder.extras.clone()
            private val itemClickListener = this@CatalogCategoryDataBindingBuilder.itemClickListener
            private val itemLongClickListener =
                this@CatalogCategoryDataBindingBuilder.itemLongClickListener
            private val onFocusChangeListener =
                this@CatalogCategoryDataBindingBuilder.onFocusChangeListener
            /**
             * Copied into a new map before wrapping, so view listeners added to the builder after
             * build do not reach this presenter, like extras, which are cloned.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(HashMap(this@CatalogCategoryDataBindingBuilder.itemViewClickListeners))
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(HashMap(this@CatalogCategoryDataBindingBuilder.itemViewLongClickListeners))
            private val canPresent = this@CatalogCategoryDataBindingBuilder.canPresent


            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean), which
                // is then invoked with a null receiver because it is static.
                val method = ViewFuturePlaybackCatalogCatalogCategoryBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // Allows the call to go through even when the method is not public.
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                // Passing false leaves the view detached, so the container only supplies layout
                // parameters and the adapter can attach the view itself.
                val binding = method.invoke(null, inflater, container, false)
                        as ViewFuturePlaybackCatalogCatalogCategoryBinding
                // May be null, in which case the binding does not observe any lifecycle.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not on every bind; setVariable returns
                // false for an id the layout does not declare, and that result is ignored here.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                val view = binding.root
                // The tag is the only link from a view back to its binding for onBindView and
                // onUnbindView.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type, which canPresent is meant to rule
                // out before binding.
                item as CatalogCategory
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                // Prefer the generated BR ids when available, otherwise fall back to the configured ids
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // For example, if BR.item exists and the layout declares it, setVariable returns
                // true and itemVariableId goes unused; if the field is missing or the layout lacks
                // the variable, the configured itemVariableId is used instead.
                val BR_item =
                    runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val BR_itemInfo =
                    runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
                if (BR_item == null || !binding.setVariable(BR_item.getInt(null), item))
                    binding.setVariable(itemVariableId, item)
                if (BR_itemInfo == null || !binding.setVariable(BR_itemInfo.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)
                // Listeners are set again on every bind so their closures refer to the current
                // item; on a reused view this replaces the previous item's listener.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener(
                        View.OnClickListener {
                            listener(binding, item, itemInfo)
                        }
                    )
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener(
                        View.OnLongClickListener {
                            listener(binding, item, itemInfo)
                            // Returning true marks the long press as handled.
                            true
                        }
                    )
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }
                // Each property reads its child view from this binding, and that view gets a click
                // listener tied to the current item.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(
                        View.OnClickListener {
                            entry.value(binding, item, itemInfo)
                        }
                    )
                }
                // Handles long presses on child views the same way as the root, again marking each
                // one as handled.
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(
                        View.OnLongClickListener {
                            entry.value(binding, item, itemInfo)
                            true
                        }
                    )
                }
                // Runs after the variables and listeners are set and before the pending bindings
                // are flushed, so variables changed here are applied in the same pass.
                onBindingBound(binding, item, itemInfo)
                // Applies the bound values right away rather than on the next frame, so the view
                // shows the new item before it is measured and drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                // Only the callback runs; variables and listeners set during binding stay on the
                // view until the next bind replaces them.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the configured callback only ever receives a
                // CatalogCategory.
                return item is CatalogCategory && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Combines the runtime class's simple name with the item and binding type names.
                return "${this::class.java.simpleName}<CatalogCategory,ViewFuturePlaybackCatalogCatalogCategoryBinding>"
            }
        }
    }
}
