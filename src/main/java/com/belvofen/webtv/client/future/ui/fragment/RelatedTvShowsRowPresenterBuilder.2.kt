/*
 * Builds a data-binding row presenter for related TV show rows. Callers chain setters that store
 * callbacks, extras and variable ids, then call build to get an ItemPresenter that captures those
 * settings. That presenter inflates FutureRowPresenterBinding through its static inflate method
 * and keeps the binding in the root view's tag. Binding and unbinding read the binding back from
 * that tag. Binding an item sets the item and item-info variables, attaches click, long-click and
 * focus listeners, runs the bound hook and flushes bindings at once, so onCreateView must run on a
 * view before onBindView or onUnbindView.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Method
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter returns the same builder so calls chain; calling a setter again replaces the value
 * stored earlier for that slot.
 */
class RelatedTvShowsRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
    /**
     * Fallback variable ids, used in onBindView only when the generated BR field is missing or the
     * layout rejects it; both stay 0 until set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * No-op defaults let the built presenter call these hooks without null checks.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = { }
    private var mOnBindingBound: (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = { }
    /**
     * Copied onto each inflated binding; it may stay null.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extra layout variables keyed by variable id; putting the same id twice keeps only the later
     * value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()
    /**
     * The optional listeners stay null unless set, and when null onBindView attaches nothing for
     * that event.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields a child view, so each child view gets at most one
     * callback; onBindView reads the property from each bound binding.
     */
    private val mItemViewClickListeners: HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    /**
     * Extra filter applied after the type check in canPresent; the default accepts every row.
     */
    private var mCanPresent: (TvShowDetailsViewModel.RelatedTvShowsRow) -> Boolean =
        { true }

    override fun canPresent(callback: (TvShowDetailsViewModel.RelatedTvShowsRow) -> Boolean): ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    /**
     * Narrows the declared return type to this class but still returns the same instance.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): RelatedTvShowsRowPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        // Both casts widen V to View and are unchecked; the map only reads the property to attach
        // a listener, and V extends View.
        this.mItemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] =
            callback as (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        // Same widening as the click map; registering the same property again replaces its
        // callback.
        this.mItemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] =
            callback as (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new presenter that captures the builder's current callbacks.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * clone makes a shallow copy, so putExtra calls made after build do not reach this
             * presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps rather than copies, so view listeners added to the builder
             * after build still show up here, while the presenter itself cannot change them.
             */
            private val itemViewClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, TvShowDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Finds the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; Boolean::class.java is the primitive boolean class, which matches
                // that signature.
                val method: Method = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                )
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                // The null receiver works because inflate is static; false leaves the row
                // unattached to the container.
                val binding: FutureRowPresenterBinding =
                    method.invoke(null, inflater, container, false) as FutureRowPresenterBinding

                // Set before the extras and onBindingCreated, so both see a binding that already
                // has its owner.
                binding.lifecycleOwner = lifecycleOwner

                // Copies each extra once per created view rather than per bind, in ascending key
                // order of the SparseArray.
                var i = 0
                val count = extras.size()
                while (i < count) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                    i++
                }

                // Runs after the extras are applied, so the hook can read or override them.
                onBindingCreated(binding)

                // This tag is the only link from the root view back to its binding; onBindView and
                // onUnbindView depend on it.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            /**
             * Names the anonymous class together with its item and binding types.
             */
            override fun toString(): String =
                this::class.java.simpleName + "<${TvShowDetailsViewModel.RelatedTvShowsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"

            /**
             * item must be a RelatedTvShowsRow and view must come from onCreateView; a null or
             * other item, or an untagged view, makes the casts throw.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                val castedItem: TvShowDetailsViewModel.RelatedTvShowsRow =
                    item as TvShowDetailsViewModel.RelatedTvShowsRow
                val binding: FutureRowPresenterBinding =
                    view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                // Prefer the generated BR ids; fall back to the configured variable ids
                val bindingClass = kotlin.runCatching {
                    // These class and field lookups run on every bind, and any failure turns into
                    // null, which leads to the fallback ids.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemField = kotlin.runCatching { bindingClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = kotlin.runCatching { bindingClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id. For
                // example, if BR.item exists but the layout does not declare it, the call returns
                // false and itemVariableId is tried next.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), castedItem)) {
                    binding.setVariable(itemVariableId, castedItem)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind, so the lambdas capture this row's item
                // and itemInfo and replace those left from the view's previous item.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, castedItem, itemInfo)
                    }
                }
                // Returning true consumes the long press, so no click follows it.
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, castedItem, itemInfo)
                        true
                    }
                }
                // Forwards the focus state with the same binding, item and itemInfo the other
                // listeners get.
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, castedItem, itemInfo, hasFocus)
                    }
                }
                // entry.key.get reads the child view from this binding, and each bind replaces
                // that child's previous listener.
                for (entry in itemViewClickListeners.entries) {
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, castedItem, itemInfo)
                    }
                }
                for (entry in itemViewLongClickListeners.entries) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, castedItem, itemInfo)
                        true
                    }
                }

                // Called after the variables and listeners are in place, so the hook can override
                // either.
                onBindingBound(binding, castedItem, itemInfo)

                // Applies pending variable changes now rather than on the next frame, so the row
                // shows the new item right away.
                binding.executePendingBindings()
            }

            /**
             * Only hands the tagged binding to the hook; the listeners and variables set in
             * onBindView stay on the view.
             */
            override fun onUnbindView(view: View) {
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            /**
             * The type check runs first, so the filter never receives null or another type.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is TvShowDetailsViewModel.RelatedTvShowsRow && canPresent.invoke(item)
            }
        }
    }
}
