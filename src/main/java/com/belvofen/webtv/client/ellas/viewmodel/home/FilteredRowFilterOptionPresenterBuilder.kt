/*
 * Collects callbacks, a lifecycle owner, data-binding variable ids and extra variables through
 * chained setters, then build() turns them into an ItemPresenter for FilteredRow.FilterOption
 * items. The presenter inflates the binding in onCreateView, applies the lifecycle owner and
 * extras once, and stores the binding in the root view's tag. onBindView reads that tag back, sets
 * the item and itemInfo variables, attaches listeners, runs the bound callback and flushes the
 * bindings. onUnbindView hands the same tagged binding to the unbound callback. So onCreateView
 * must have run on a view before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeItemFilterOptionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Each setter replaces the value stored by any earlier call and returns this, so only the last
 * registration of each kind is kept.
 */
class FilteredRowFilterOptionPresenterBuilder :
    ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {

    /**
     * These callbacks default to no-op lambdas, so the built presenter can invoke them without
     * null checks.
     */
    private var mOnBindingCreated: (ViewEllasHomeItemFilterOptionBinding) -> Unit = { }
    private var mOnBindingBound: (ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasHomeItemFilterOptionBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Both ids default to 0 and are only used in onBindView when the BR field lookup fails or the
     * binding rejects the BR id.
     */
    private var mItemVariableId = 0
    private var mItemInfoVariableId = 0
    /**
     * Keyed by variable id, so a second putExtra with the same id overwrites the first; every
     * binding created by the presenter receives all entries.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property, so registering twice for the same child view keeps only the
     * second callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasHomeItemFilterOptionBinding, View>, (ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasHomeItemFilterOptionBinding, View>, (ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every FilterOption is accepted.
     */
    private var mCanPresent: (FilteredRow.FilterOption) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewEllasHomeItemFilterOptionBinding) -> Unit)
            : ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasHomeItemFilterOptionBinding) -> Unit)
            : ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?)
            : ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?)
            : ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * The return type is narrowed to this builder class, which a Kotlin override may do.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo, Boolean) -> Unit)
            : FilteredRowFilterOptionPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasHomeItemFilterOptionBinding, V>,
        callback: (ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo) -> Unit
    )
            : ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasHomeItemFilterOptionBinding, V>,
        callback: (ViewEllasHomeItemFilterOptionBinding, FilteredRow.FilterOption, ItemPresenter.ItemInfo) -> Unit
    )
            : ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (FilteredRow.FilterOption) -> Boolean)
            : ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {
        mItemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<FilteredRow.FilterOption, ViewEllasHomeItemFilterOptionBinding> {
        mItemInfoVariableId = id
        return this
    }

    /**
     * Most values are copied into the presenter's fields here, and extras is cloned, so later
     * setter calls do not affect it. The two listener maps, though, are read-only views of the
     * builder's maps, so entries added to the builder after build() still reach the presenter.
     */
    override fun build(): ItemPresenter {
        return object :
            ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun toString(): String =
                "${javaClass.simpleName}<${FilteredRow.FilterOption::class.java.simpleName},${ViewEllasHomeItemFilterOptionBinding::class.java.simpleName}>"

            /**
             * The type check runs first, so the predicate only ever receives a FilterOption; null
             * and any other type give false.
             */
            override fun canPresent(item: Any?): Boolean =
                item is FilteredRow.FilterOption && canPresent.invoke(item)
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection with attachToParent false, so the view is returned unattached for the
                // caller to add.
                val binding =
                    ViewEllasHomeItemFilterOptionBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                        .apply { if (!isAccessible) isAccessible = true }
                        .invoke(null, inflater, container, false) as ViewEllasHomeItemFilterOptionBinding
                // The lifecycle owner and the extras are applied once per created view, not on
                // each bind.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)
                // The tag is how onBindView and onUnbindView get this binding back from a recycled
                // view.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Both casts throw ClassCastException if the item is not a FilterOption or the
                // view was not created by onCreateView; canPresent is the check for the item.
                val castedItem = item as FilteredRow.FilterOption
                val binding = view.getTag(R.id.tag_binding) as ViewEllasHomeItemFilterOptionBinding
                // Prefer the generated BR ids; fall back to the configured ids when they are missing or not accepted
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing class or field makes runCatching yield null, and the lookup is
                // repeated on every bind.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. For
                // example, if BR has an item field but this layout has no item variable, the
                // configured mItemVariableId is tried instead.
                if (itemField == null || !binding.setVariable(
                        itemField.getInt(null),
                        castedItem
                    )
                ) {
                    // The fallback ids are read from the builder's fields at bind time, not from
                    // values copied at build().
                    binding.setVariable(mItemVariableId, castedItem)
                }
                if (itemInfoField == null || !binding.setVariable(
                        itemInfoField.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(mItemInfoVariableId, itemInfo)
                }
                // Listeners are set again on every bind, so their closures capture the item and
                // itemInfo of the latest bind instead of whatever the recycled view showed before.
                // When a listener is null, nothing is set here.
                itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, castedItem, itemInfo) } }
                itemLongClickListener?.let { listener -> binding.root.setOnLongClickListener {
                    listener(binding, castedItem, itemInfo)
                    // Returning true consumes the long click, so no click follows it.
                    true
                } }
                onFocusChangeListener?.let { listener -> binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, castedItem, itemInfo, hasFocus) } }
                // entry.key.get(binding) reads the child view from the binding through the
                // registered property.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, castedItem, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, castedItem, itemInfo)
                        true
                    }
                }
                // The bound callback runs after the variables and listeners are set and before the
                // flush, so any variables it sets are applied in the same pass.
                onBindingBound.invoke(binding, castedItem, itemInfo)
                // Applies the pending binding changes right away, so the view shows the new item
                // instead of waiting for the next frame.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs here; the variables and listeners set during the bind
                // stay on the view until the next bind.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewEllasHomeItemFilterOptionBinding)
            }
        }
    }
}
