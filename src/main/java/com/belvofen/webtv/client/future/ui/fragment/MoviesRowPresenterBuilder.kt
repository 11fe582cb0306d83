/*
 * Builds an ItemPresenter that inflates FutureRowPresenterBinding rows for HomeViewModel.MoviesRow
 * items and wires the configured callbacks to them. Each setter stores its argument in a builder
 * field and returns the builder for chaining. build() copies those fields into an anonymous
 * presenter. onCreateView stores the binding on the root view under R.id.tag_binding, so
 * onBindView and onUnbindView only work on views that onCreateView produced. onBindView sets the
 * item variables, attaches listeners, runs the bound callback and then executes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class MoviesRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
    /**
     * Runs once per inflated binding, after the lifecycle owner and every extra have been applied.
     */
    private var mOnBindingCreated: FutureRowPresenterBinding.() -> Unit = {}
    /**
     * Runs at the end of every onBindView, after the item variables and listeners are set and
     * before executePendingBindings.
     */
    private var mOnBindingBound: FutureRowPresenterBinding.(
        item: HomeViewModel.MoviesRow,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit = { _, _ -> }
    /**
     * Runs from onUnbindView with the binding taken from the view's tag.
     */
    private var mOnBindingUnBound: FutureRowPresenterBinding.() -> Unit = {}
    /**
     * Passed to each binding as it is, null included.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * While null, onBindView sets no click listener on the root view.
     */
    private var mItemClickListener: (FutureRowPresenterBinding.(
        HomeViewModel.MoviesRow,
        ItemPresenter.ItemInfo
    ) -> Unit)? = null
    private var mItemLongClickListener: (FutureRowPresenterBinding.(
        HomeViewModel.MoviesRow,
        ItemPresenter.ItemInfo
    ) -> Unit)? = null
    private var mOnFocusChangeListener: (FutureRowPresenterBinding.(
        item: HomeViewModel.MoviesRow,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) -> Unit)? = null
    /**
     * Keyed by a binding property that returns a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, FutureRowPresenterBinding.(
            HomeViewModel.MoviesRow,
            ItemPresenter.ItemInfo
        ) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, FutureRowPresenterBinding.(
            HomeViewModel.MoviesRow,
            ItemPresenter.ItemInfo
        ) -> Unit>()
    /**
     * By default every MoviesRow is accepted.
     */
    private var mCanPresent: (HomeViewModel.MoviesRow) -> Boolean = { true }
    /**
     * Fallback ids, used only when the generated BR field is missing or the binding returns false
     * for it; both start at 0.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0


    /**
     * Like every setter here, this replaces any earlier value rather than adding to it, and
     * returns this for chaining.
     */
    override fun onBindingCreated(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: FutureRowPresenterBinding.(item: HomeViewModel.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: FutureRowPresenterBinding.(HomeViewModel.MoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: FutureRowPresenterBinding.(HomeViewModel.MoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, unlike the other setters.
     */
    override fun setOnFocusChangeListener(callback: FutureRowPresenterBinding.(item: HomeViewModel.MoviesRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): MoviesRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: FutureRowPresenterBinding.(HomeViewModel.MoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: FutureRowPresenterBinding.(HomeViewModel.MoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (HomeViewModel.MoviesRow) -> Boolean): ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.MoviesRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Takes a snapshot of the current configuration, so scalar fields and callbacks changed on the
     * builder afterwards do not reach this presenter.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            // The cloned array means later putExtra calls on the builder do not change this
            // presenter's extras.
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            // Collections.unmodifiableMap wraps without copying, so listeners added to the builder
            // after build() still show up in this map.
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; false keeps the root from being attached to container.
                val binding =
                    FutureRowPresenterBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                        .apply { if (!isAccessible) isAccessible = true }
                        .invoke(null, inflater, container, false) as FutureRowPresenterBinding
                binding.lifecycleOwner = lifecycleOwner
                // Sets each extra in the array's ascending key order before the created callback
                // runs, so that callback sees them.
                for (i in 0 until extras.size())
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                binding.onBindingCreated()

                val view = binding.root
                // This tag is the only link from a view back to its binding for onBindView and
                // onUnbindView.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String =
                "${javaClass.simpleName}<${HomeViewModel.MoviesRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type; canPresent below accepts only
                // MoviesRow.
                item as HomeViewModel.MoviesRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids; fall back to the configured variable ids
                @Suppress("PrivateApi") val BR = try {
                    Class.forName("com.belvofen.webtv.client.BR")
                } catch (ex: Throwable) {
                    null
                }
                val ITEM = try {
                    BR?.getDeclaredField("item")
                } catch (ex: Throwable) {
                    null
                }
                val ITEM_INFO = try {
                    BR?.getDeclaredField("itemInfo")
                } catch (ex: Throwable) {
                    null
                }
                // With BR.item present and declared in the layout, setVariable returns true and
                // the fallback is skipped; otherwise itemVariableId is used, and with its default
                // of 0 the item is not set.
                if (ITEM == null || !binding.setVariable(ITEM.getInt(null), item))
                    binding.setVariable(itemVariableId, item)
                if (ITEM_INFO == null || !binding.setVariable(ITEM_INFO.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)
                // Listeners are reattached on every bind so their lambdas capture the current item
                // and itemInfo rather than those of an earlier bind on a recycled view.
                itemClickListener?.also {
                    binding.root.setOnClickListener { _ ->
                        it(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.also {
                    binding.root.setOnLongClickListener { _ ->
                        it(binding, item, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }
                onFocusChangeListener?.also {
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            it(binding, item, itemInfo, hasFocus)
                        }
                }
                // property.get(binding) resolves the child view on this binding; each click passes
                // the row's item, not the child view.
                for ((property, call) in itemViewClickListeners)
                    property.get(binding).setOnClickListener { _ ->
                        call(binding, item, itemInfo)
                    }
                for ((property, call) in itemViewLongClickListeners)
                    property.get(binding).setOnLongClickListener { _ ->
                        call(binding, item, itemInfo)
                        true
                    }
                // Runs after all listeners, so it can replace any listener set above.
                binding.onBindingBound(item, itemInfo)
                // Applies pending binding changes right away instead of waiting for the next
                // frame.
                binding.executePendingBindings()
            }

            // Leaves variables and listeners in place; only the unbound callback runs.
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                binding.onBindingUnBound()
            }

            // Checks the type before invoking the callback, so the callback only ever receives a
            // MoviesRow.
            override fun canPresent(item: Any?): Boolean =
                item is HomeViewModel.MoviesRow && canPresent.invoke(item)
        }
}
