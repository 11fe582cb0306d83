/*
 * Collects callbacks, data-binding variables and a lifecycle owner for section rows of TV-show
 * seasons, then turns them into an ItemPresenter that inflates, binds and unbinds those rows. Each
 * setter stores one value and returns the builder for chaining, so a later call to the same setter
 * replaces the earlier value. build() captures the stored values in an anonymous presenter.
 * onCreateView inflates the binding and stores it in the root view's R.id.tag_binding tag, and
 * onBindView and onUnbindView read it back from there. So a view must come from onCreateView
 * before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsSectionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class SectionPresenterBuilder :
    ItemPresenter.DataBindingBuilder<TvShowSeason, ItemEllasTvShowDetailsSectionBinding> {

    /**
     * The binding callbacks default to no-ops, so the presenter can invoke them without null
     * checks.
     */
    private var mOnBindingCreated: (ItemEllasTvShowDetailsSectionBinding) -> Unit =
        {}
    private var mOnBindingBound: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ItemEllasTvShowDetailsSectionBinding) -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps data-binding variable ids to values. Each one is applied to every new binding before
     * onBindingCreated runs, and putExtra with an existing id overwrites the value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by a binding property, so registering the same child view twice keeps only the last
     * callback.
     */
    private val mItemViewClickListeners:
            MutableMap<KProperty1<ItemEllasTvShowDetailsSectionBinding, View>, (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners:
            MutableMap<KProperty1<ItemEllasTvShowDetailsSectionBinding, View>, (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemInfo) -> Unit> =
        HashMap()
    /**
     * Defaults to accepting every TvShowSeason, so without this callback the item type alone
     * decides canPresent.
     */
    private var mCanPresent: (TvShowSeason) -> Boolean = { true }
    /**
     * Both ids start at 0 and are used only when the BR lookup in onBindView does not set the
     * variable.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(
        callback: (ItemEllasTvShowDetailsSectionBinding) -> Unit
    ) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(
        callback: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemInfo) -> Unit
    ) = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(
        callback: (ItemEllasTvShowDetailsSectionBinding) -> Unit
    ) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(
        callback: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemInfo) -> Unit
    ) = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(
        callback: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemInfo) -> Unit
    ) = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(
        callback: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemInfo, Boolean) -> Unit
    ) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ItemEllasTvShowDetailsSectionBinding, V>,
        callback: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemInfo) -> Unit
    ) = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ItemEllasTvShowDetailsSectionBinding, V>,
        callback: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemInfo) -> Unit
    ) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (TvShowSeason) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    override fun build(): ItemPresenter =
        object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            // The extras are cloned, so putExtra calls made after build() do not reach this
            // presenter.
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding class's static inflate(LayoutInflater, ViewGroup, boolean) is found
                // and called through reflection. Passing false means the row is not attached to
                // the container, which is left to the caller.
                val binding: ItemEllasTvShowDetailsSectionBinding =
                    ItemEllasTvShowDetailsSectionBinding::class.java
                        .getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.javaPrimitiveType,
                        )
                        .run {
                            // Making the method accessible keeps invoke from failing with
                            // IllegalAccessException when inflate is not public.
                            if (!isAccessible) isAccessible = true
                            invoke(
                                null,
                                inflater,
                                container,
                                false,
                            ) as ItemEllasTvShowDetailsSectionBinding
                        }

                binding.lifecycleOwner = lifecycleOwner
                // Applying the extras at creation means they stay on the binding for every later
                // bind of this view.
                for (i in 0 until extras.size()) binding.setVariable(
                    extras.keyAt(i),
                    extras.valueAt(i)
                )

                this.onBindingCreated.invoke(binding)

                // Storing the binding in the tag lets onBindView and onUnbindView reach it from a
                // recycled View without inflating again.
                return binding.root.also {
                    it.setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // A non-TvShowSeason item throws ClassCastException here. canPresent below returns
                // false for such items, so callers that check it first never reach this failure.
                item as TvShowSeason
                val binding = view.getTag(R.id.tag_binding) as ItemEllasTvShowDetailsSectionBinding
                // Variable ids are looked up in the generated BR class, falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemIdField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoIdField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout declares no variable with that id. In
                // that case, and when BR has no item field, the configured itemVariableId is used
                // instead. For example, if BR.item exists and the layout declares it, the call
                // returns true and itemVariableId is ignored.
                if (itemIdField == null || binding.setVariable(itemIdField.getInt(null), item).not()) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoIdField == null || binding.setVariable(itemInfoIdField.getInt(null), itemInfo).not()) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // The lambdas capture this bind's item and itemInfo, and each new bind installs
                // fresh listeners. A click therefore always reports the item currently shown.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so the ordinary click listener
                        // does not also fire for it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            listener(binding, item, itemInfo, hasFocus)
                        }
                }

                // Each key reads its child view from the binding, and that view gets the callback
                // registered for it.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // This runs after the variables and listeners are set, so the callback can
                // override any of them.
                onBindingBound.invoke(binding, item, itemInfo)

                // Pending bindings are flushed at once, so the row shows the new item in this
                // frame rather than after the next scheduled rebind.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // The cast needs the tag set by onCreateView. A view not made by this presenter
                // fails here.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ItemEllasTvShowDetailsSectionBinding)
            }

            // A null item fails the type check, so the configured predicate is never called with
            // null.
            override fun canPresent(item: Any?): Boolean =
                item is TvShowSeason && canPresent.invoke(item)

            override fun toString(): String =
                "${this::class.java.simpleName}<TvShowSeason,ItemEllasTvShowDetailsSectionBinding>"

        }
}
