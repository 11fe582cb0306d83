/*
 * Collects callbacks, listeners, a lifecycle owner, binding-variable extras and variable ids for
 * CatalogCategory items through chained setters that each return the builder, then build()
 * captures them into an ItemPresenter. The presenter inflates the category layout in onCreateView,
 * applies the lifecycle owner and extras, and stores the binding as a view tag. onBindView and
 * onUnbindView read that tag back, so onCreateView must have produced the view they receive.
 * Binding sets the item and itemInfo variables, wires click, long-click, focus and per-child
 * listeners, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Every setter stores one value and returns this, so calls can be chained and the last call for a
 * given setting wins.
 */
class CatalogCategoryDataBindingBuilder : ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
    /**
     * The three lifecycle callbacks default to no-ops, so build() works even when none is set.
     */
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; putting the same id twice keeps only the latest value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by a binding property that names a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    /**
     * Defaults to accepting every CatalogCategory; the type check itself happens in the
     * presenter's canPresent.
     */
    private var mCanPresent: (CatalogCategory) -> Boolean = { true }
    /**
     * Used in onBindView only when the reflective BR lookup fails or the binding rejects the
     * looked-up id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (binding: ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit): ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewFuturePlaybackCatalogCatalogCategoryBinding, item: CatalogCategory, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit): ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (
            binding: ViewFuturePlaybackCatalogCatalogCategoryBinding,
            item: CatalogCategory,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (
            binding: ViewFuturePlaybackCatalogCatalogCategoryBinding,
            item: CatalogCategory,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    /**
     * Declares the concrete builder type as its return type, which Kotlin allows as a covariant
     * override.
     */
    override fun setOnFocusChangeListener(callback: (binding: ViewFuturePlaybackCatalogCatalogCategoryBinding, item: CatalogCategory, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): CatalogCategoryDataBindingBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, V>,
        callback: (
            binding: ViewFuturePlaybackCatalogCatalogCategoryBinding,
            item: CatalogCategory,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, V>,
        callback: (
            binding: ViewFuturePlaybackCatalogCatalogCategoryBinding,
            item: CatalogCategory,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: CatalogCategory) -> Boolean): ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Copies the current settings into the new presenter's fields, so lambdas set on the builder
     * afterwards do not reach this presenter.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone copies the id and value arrays, so later putExtra calls on the builder do
             * not change this presenter's extras.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map instead of copying it, so per-view listeners
             * added to the builder after build() are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated static inflate(LayoutInflater, ViewGroup, boolean) is called reflectively
                val bindingClass = ViewFuturePlaybackCatalogCatalogCategoryBinding::class.java
                // In Kotlin, Boolean::class.java is the primitive boolean class, which matches the
                // static inflate(LayoutInflater, ViewGroup, boolean) signature.
                val inflateMethod = bindingClass.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                if (!inflateMethod.isAccessible) {
                    inflateMethod.isAccessible = true
                }
                // The receiver is null because inflate is static. Passing false means the view is
                // not attached to the container; whoever calls onCreateView adds it.
                val binding =
                    inflateMethod.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                // The lifecycle owner is set before any variables, so the binding can observe
                // lifecycle-aware values from the first update.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied in ascending key order. setVariable returns false for ids
                // this layout does not declare, and that result is ignored here.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                // Runs after the lifecycle owner and extras are applied, so the callback sees a
                // fully configured binding.
                onBindingCreated(binding)
                return binding.root.apply {
                    // onBindView and onUnbindView rely on this tag. A view without it fails their
                    // cast.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return javaClass.simpleName + "<CatalogCategory,ViewFuturePlaybackCatalogCatalogCategoryBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any other type. Callers are expected to check
                // canPresent first.
                val itemModel = item as CatalogCategory
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                // Prefer the generated BR.item / BR.itemInfo ids; fall back to the configured ones
                val br =
                    kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val brItem = br?.let {
                    kotlin.runCatching { br.getDeclaredField("item") }.getOrNull()
                }
                val brItemInfo = br?.let {
                    kotlin.runCatching { br.getDeclaredField("itemInfo") }.getOrNull()
                }
                // Example: if BR.item exists and the layout declares it, setVariable returns true
                // and itemVariableId is skipped. If BR.item is missing, or setVariable returns
                // false, the item goes to itemVariableId instead.
                if (brItem == null || !binding.setVariable(brItem.getInt(null), itemModel)) {
                    binding.setVariable(itemVariableId, itemModel)
                }
                if (brItemInfo == null || !binding.setVariable(brItemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are installed only when configured. Each bind replaces the previous
                // one, so the lambda always captures the current item and itemInfo.
                itemClickListener?.let {
                    binding.root.setOnClickListener(
                        View.OnClickListener { _ ->
                            it(binding, itemModel, itemInfo)
                        }
                    )
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        View.OnLongClickListener { _ ->
                            it(binding, itemModel, itemInfo)
                            // Returning true consumes the long press, so the normal click listener
                            // does not also fire for the same gesture.
                            true
                        }
                    )
                }
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        it(binding, itemModel, itemInfo, hasFocus)
                    }
                }
                // Each property is read from the binding to get the child view. Only properties
                // registered on the builder get a click listener.
                itemViewClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(
                        View.OnClickListener { _ ->
                            entry.value(binding, itemModel, itemInfo)
                        }
                    )
                }
                // These behave like the root long-click listener but are attached to the child
                // view read from each property.
                itemViewLongClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(
                        View.OnLongClickListener { _ ->
                            entry.value(binding, itemModel, itemInfo)
                            true
                        }
                    )
                }
                // Called after variables and listeners are in place, so the callback can override
                // any of them. executePendingBindings then flushes its changes in the same pass.
                onBindingBound(binding, itemModel, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only forwards the binding to the unbound callback. Listeners and variables set
                // during binding stay on the view.
                onBindingUnBound((view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCatalogCategoryBinding))
            }

            /**
             * The type check comes first, so the configured callback only ever receives a
             * CatalogCategory, and null yields false.
             */
            override fun canPresent(item: Any?): Boolean =
                item is CatalogCategory && canPresent.invoke(item)
        }
    }
}
