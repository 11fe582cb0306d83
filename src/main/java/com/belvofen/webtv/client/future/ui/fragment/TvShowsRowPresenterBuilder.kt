/*
 * Collects row-presenter settings through chained setters, each of which stores one value and
 * returns the builder, then turns them into an ItemPresenter for HomeViewModel.TvShowsRow items
 * shown with FutureRowPresenterBinding. build() copies the callbacks, lifecycle owner and extras
 * into an anonymous presenter. That presenter inflates the binding in onCreateView and keeps it in
 * the root view's tag. onBindView and onUnbindView read the binding back from that tag, so views
 * must come from onCreateView. Configure the builder before calling build(), because later setter
 * calls on callback fields do not reach a presenter already built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder

import java.util.Collections

import kotlin.reflect.KProperty1

class TvShowsRowPresenterBuilder : DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, HomeViewModel.TvShowsRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Values are keyed by data binding variable id. Putting the same id twice keeps only the last
     * value, and null values are stored as given.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((FutureRowPresenterBinding, HomeViewModel.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, HomeViewModel.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, HomeViewModel.TvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields a child view, so registering the same property
     * again replaces its earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, HomeViewModel.TvShowsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, HomeViewModel.TvShowsRow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Defaults to accepting every TvShowsRow, so only the type check in the built presenter's
     * canPresent filters items.
     */
    private var mCanPresent: (HomeViewModel.TvShowsRow) -> Boolean = { true }
    /**
     * These ids are used in onBindView only when the generated BR field is missing or the layout
     * rejects it.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: FutureRowPresenterBinding) -> Unit): DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (binding: FutureRowPresenterBinding) -> Unit
    ): DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declared with the concrete builder type as its return type, which still satisfies the
     * interface through a covariant return.
     */
    override fun setOnFocusChangeListener(
        callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.TvShowsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit
    ): TvShowsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: HomeViewModel.TvShowsRow) -> Boolean): DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<HomeViewModel.TvShowsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call makes a separate presenter that holds the values current at that moment.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned so that later putExtra calls on the builder do not change the extras this
        // presenter applies.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap is a read-only view of the builder's HashMap, not a copy, so per-view
        // listeners registered on the builder after build() still appear here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
            // reflection, with a null receiver because the method is static. Passing false keeps
            // the inflated root unattached to the container.
            val binding = FutureRowPresenterBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).apply { if (!isAccessible) isAccessible = true }
                .invoke(null, inflater, container, false) as FutureRowPresenterBinding
            // A null owner leaves LiveData expressions in the layout unobserved.
            binding.lifecycleOwner = lifecycleOwner
            // Extras are set once per created view, not on every bind, so they suit values shared
            // by all rows.
            for (index in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(index), extras.valueAt(index))
            }
            onBindingCreated.invoke(binding)
            // The tag is the only link from a view back to its binding, and the later casts depend
            // on it.
            return binding.root.also { it.setTag(R.id.tag_binding, binding) }
        }

        // Combines the presenter's class name with the item and binding type names to help with
        // logging.
        override fun toString(): String = this.javaClass.simpleName +
                "<${HomeViewModel.TvShowsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for any other type, so callers are expected to check
            // canPresent first.
            item as HomeViewModel.TvShowsRow
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
            // Prefer the generated BR ids when present, otherwise fall back to the configured ids
            val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val fieldItem = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val fieldItemInfo = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout declares no variable with that id.
            // Example: if BR has an item field but this layout lacks it, itemSet is false and
            // itemVariableId is tried instead.
            val itemSet = fieldItem?.getInt(null)?.let { binding.setVariable(it, item) } ?: false
            if (!itemSet) { binding.setVariable(itemVariableId, item) }
            val itemInfoSet = fieldItemInfo?.getInt(null)?.let { binding.setVariable(it, itemInfo) } ?: false
            if (!itemInfoSet) { binding.setVariable(itemInfoVariableId, itemInfo) }
            // Listeners are attached again on every bind because each lambda captures this bind's
            // item and itemInfo. A recycled view therefore reports the row it currently shows.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener(View.OnClickListener { listener.invoke(binding, item, itemInfo) })
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener(View.OnLongClickListener {
                    listener.invoke(binding, item, itemInfo)
                    true
                })
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener.invoke(binding, item, itemInfo, hasFocus)
                }
            }
            // Each property getter picks a child view out of the binding, and that view gets the
            // click callback.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener(View.OnClickListener { entry.value.invoke(binding, item, itemInfo) })
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener(View.OnLongClickListener {
                    entry.value.invoke(binding, item, itemInfo)
                    true
                })
            }
            // Runs after all listeners are wired and before executePendingBindings, so variable
            // changes the callback makes are flushed in the same pass.
            onBindingBound.invoke(binding, item, itemInfo)
            // Applies pending binding changes immediately, so the view shows the new item before
            // its next draw.
            binding.executePendingBindings()
        }

        // Only forwards the tagged binding to the configured callback. Listeners set during bind
        // remain on the views.
        override fun onUnbindView(view: View) {
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
        }

        // The type check runs first and && short-circuits, so the user callback only ever receives
        // a TvShowsRow.
        override fun canPresent(item: Any?): Boolean = item is HomeViewModel.TvShowsRow && canPresent.invoke(item)
    }
}
