/*
 * Collects row callbacks, binding variables and listeners through chained setters, then `build()`
 * freezes them into an ItemPresenter that shows SearchFragment.TvShowsRow items with a
 * FutureRowPresenterBinding. `onCreateView` inflates the binding by reflection, applies the
 * lifecycle owner and extras, runs the created callback and stores the binding on the root view
 * under R.id.tag_binding. `onBindView` and `onUnbindView` read the binding back from that tag, so
 * `onCreateView` must have produced the view they get. Binding sets the item and item-info
 * variables, attaches root and child listeners, runs the bound callback and then flushes pending
 * bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.RowBindingCreatedCallback
import com.belvofen.webtv.client.future.ui.RowBindingUnboundCallback
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowsRowDataBindingBuilder
    : ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
    // Used only as a fallback when the generated BR.item id cannot be found or the layout rejects
    // it; stays 0 unless setItemVariableId is called.
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    // The default callbacks for created, bound, unbound and canPresent come from top-level values,
    // so a builder works even when none of the setters is called.
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = RowBindingCreatedCallback
    private var mOnBindingBound: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit = TvShowsRowPresenterBinder
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = RowBindingUnboundCallback
    private var mLifecycleOwner: LifecycleOwner? = null
    // Keyed by binding variable id, so calling putExtra again with the same id replaces the
    // earlier value instead of adding a second one.
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    // Keyed by the binding property that yields the child view; registering the same property
    // again replaces its callback.
    private val mItemViewClickListeners = hashMapOf<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = hashMapOf<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit>()
    private var mCanPresent: (SearchFragment.TvShowsRow) -> Boolean = TvShowsRowPresenterCanPresent

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): TvShowsRowDataBindingBuilder =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> =
        apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> =
        apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (SearchFragment.TvShowsRow) -> Boolean): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> =
        apply { itemInfoVariableId = id }

    // Each call returns a new presenter that captures the builder's fields as they are at that
    // moment.
    override fun build(): ItemPresenter =
        object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            // SparseArray.clone makes a shallow copy, so putExtra calls after build() do not reach
            // this presenter's extras.
            private val extras: SparseArray<Any> = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflates through the binding's generated static inflate(LayoutInflater, ViewGroup, boolean)
                return runCatching {
                    // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean);
                    // `Boolean::class.java` is the primitive boolean type that this signature
                    // needs. A lookup failure or a failed cast is kept in the Result and rethrown
                    // by getOrThrow. An exception thrown by invoke inside map propagates at once,
                    // so in every failure case the caller gets an exception and no view.
                    val method = FutureRowPresenterBinding::class.java
                        .getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.java
                        )
                    // Makes the reflective call possible even if the method is not public.
                    if (!method.isAccessible) {
                        method.isAccessible = true
                    }
                    // The call passes null as the receiver because inflate is static, and false so
                    // the view is not attached to container here.
                    method
                }.map { it.invoke(null, inflater, container, false) }
                    .mapCatching { it as FutureRowPresenterBinding }
                    .onSuccess {
                        // Runs before the extras and the created callback, so both already see the
                        // owner; a null owner is passed through as it is.
                        it.lifecycleOwner = lifecycleOwner
                        // Applies the extras in ascending id order, as SparseArray keeps them. Ids
                        // that the layout does not declare make setVariable return false, and that
                        // return value is ignored.
                        for (i in 0 until extras.size()) {
                            it.setVariable(extras.keyAt(i), extras.valueAt(i))
                        }
                        // The created callback runs only after inflation succeeded and the owner
                        // and extras are already on the binding.
                        onBindingCreated(it)
                    }
                    .map {
                        // Stores the binding on its root view so that later bind and unbind calls,
                        // which receive only the view, can get it back.
                        it.root.also { view ->
                            view.setTag(
                                R.id.tag_binding,
                                it
                            )
                        }
                    }
                    .getOrThrow()
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${SearchFragment.TvShowsRow::class.java.simpleName},FutureRowPresenterBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any other item type; canPresent is the check that
                // keeps other types from reaching this method.
                item as SearchFragment.TvShowsRow
                (view.getTag(R.id.tag_binding) as FutureRowPresenterBinding).run {
                    // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
                    val brClass: Class<*>? =
                        runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                    // The BR class and its fields are looked up again on every bind; each becomes
                    // null if the class or field is missing.
                    val itemField: Field? = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                    val itemInfoField: Field? =
                        runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                    // If BR.item exists and the layout accepts it, setVariable returns true and
                    // itemVariableId is skipped. If the field is missing or setVariable returns
                    // false, the item goes to itemVariableId instead, which is 0 by default. The
                    // item-info variable follows the same rule.
                    if (itemField == null || !setVariable(itemField.getInt(null), item)) {
                        setVariable(itemVariableId, item)
                    }
                    if (itemInfoField == null || !setVariable(itemInfoField.getInt(null), itemInfo)) {
                        setVariable(itemInfoVariableId, itemInfo)
                    }
                    // Listeners are rebuilt on every bind so that a reused view reports the item
                    // it currently shows. The cast widens the typed callback to the generic shape
                    // the listener classes take.
                    itemClickListener?.let { root.setOnClickListener(TvShowsRowClickListener(it as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit, this, item, itemInfo)) }
                    itemLongClickListener?.let { root.setOnLongClickListener(TvShowsRowLongClickListener(it as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit, this, item, itemInfo)) }
                    onFocusChangeListener?.let { root.onFocusChangeListener = TvShowsRowFocusListener(it as (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit, this, item, itemInfo) }
                    // Each key is read against this binding to get the child view, and a click
                    // listener that carries the entry, binding, item and info is attached to it.
                    itemViewClickListeners.forEach { entry ->
                        entry.key.get(this).setOnClickListener(TvShowsRowEntryClickListener(entry, this, item, itemInfo))
                    }
                    itemViewLongClickListeners.forEach { entry ->
                        entry.key.get(this)
                            .setOnLongClickListener(TvShowsRowEntryLongClickListener(entry, this, item, itemInfo))
                    }
                    // Runs after the variables and listeners are set and before
                    // executePendingBindings, so any variable changes it makes are applied in this
                    // same bind.
                    onBindingBound(this, item, itemInfo)
                    executePendingBindings()
                }
            }

            override fun onUnbindView(view: View) {
                // Only forwards the binding to the unbound callback; the listeners set in
                // onBindView are left on the views.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            // The type check runs first, so the custom predicate only ever receives a TvShowsRow;
            // null and other types give false.
            override fun canPresent(item: Any?): Boolean =
                item is SearchFragment.TvShowsRow && canPresent.invoke(item)
        }
}
