/*
 * Gathers callbacks, data-binding variable ids, extras and a lifecycle owner through chained
 * setters, then build() copies them into an ItemPresenter for SearchFragment.TvShowsRow items
 * shown with FutureRowPresenterBinding. onCreateView inflates the binding, applies the lifecycle
 * owner and extras, runs the created callback and stores the binding in the root view's tag.
 * onBindView reads the binding back from that tag, sets the item and itemInfo variables, attaches
 * click, long-click and focus listeners, runs the bound callback and flushes the bindings.
 * onUnbindView passes the same tagged binding to the unbound callback, so onCreateView must have
 * produced a view before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class TvShowsRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {

    /**
     * Fallback variable ids, 0 until the setters are called; onBindView uses them only when the BR
     * lookup finds no matching field or setVariable rejects that field's id.
     */
    private var itemInfoVariableId: Int = 0
    private var itemVariableId: Int = 0
    private var mItemClickListener: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit =
        {}
    private var mOnBindingBound: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit =
        {}
    /**
     * Keyed by data-binding variable id, so putExtra with an id already present replaces its
     * value; every entry is applied to each binding when it is created.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * Keyed by the binding property that yields a sub-view, so registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Accepts every row until canPresent is given a narrower predicate.
     */
    private var mCanPresent: (SearchFragment.TvShowsRow) -> Boolean = { true }


    /**
     * Each setter stores its argument and returns this so calls can chain; calling a setter twice
     * keeps only the last callback.
     */
    override fun onBindingCreated(callback: ((FutureRowPresenterBinding) -> Unit)): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: ((FutureRowPresenterBinding) -> Unit)): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declares the concrete builder type as its return type, so a chain continued from this call
     * keeps the builder's own type.
     */
    override fun setOnFocusChangeListener(callback: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)): TvShowsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)
    ): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)
    ): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (SearchFragment.TvShowsRow) -> Boolean): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call returns a new presenter that reads the builder's state as it is at this moment, so
     * one builder can produce several presenters.
     */
    override fun build(): ItemPresenter {

        return object : ItemPresenter() {

            private val onBindingCreated: (FutureRowPresenterBinding) -> Unit =
                mOnBindingCreated
            private val onBindingBound: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit =
                mOnBindingBound
            private val onBindingUnBound: (FutureRowPresenterBinding) -> Unit =
                mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * SparseArray.clone copies the key and value arrays, so putExtra calls after build()
             * do not reach this presenter, though the value objects themselves are shared.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()!!
            private val itemClickListener: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
                mItemClickListener
            private val itemLongClickListener: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
                mItemLongClickListener
            private val onFocusChangeListener: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
                mOnFocusChangeListener
            /**
             * Collections.unmodifiableMap is a read-only view over the builder's map, not a copy,
             * so entries added to the builder after build() are seen here too.
             */
            private val itemViewClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)> =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: (SearchFragment.TvShowsRow) -> Boolean = mCanPresent

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // Inflate through the generated static inflate(LayoutInflater, ViewGroup, boolean)
                val binding = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                ).apply {
                    // Making the method accessible lets invoke succeed whatever its visibility;
                    // invoke gets a null receiver because inflate is static.
                    if (!isAccessible) {
                        isAccessible = true
                    }
                }.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                // A null owner is passed through as given.
                binding.lifecycleOwner = lifecycleOwner

                extras.apply {
                    // Walks by index, using keyAt and valueAt together; ids that the layout does
                    // not declare make setVariable return false, and that result is ignored.
                    for (i in 0 until size()) {
                        binding.setVariable(keyAt(i), valueAt(i))
                    }
                }

                // Runs after the extras are set, so the callback sees them and can overwrite any
                // of them.
                onBindingCreated(
                    binding
                )

                val view = binding.root
                // onBindView and onUnbindView find the binding only through this tag; a view that
                // was not created here makes their cast fail.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String {
                return "${this.javaClass.simpleName}<${SearchFragment.TvShowsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemInfo
            ) {
                // Relies on canPresent having accepted the item; any other type, null included,
                // makes this cast throw.
                val itemRequest = item as SearchFragment.TvShowsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer BR.item / BR.itemInfo when the generated BR class declares them
                val appBrClass = "com.belvofen.webtv.client.BR"
                    .let {
                        // Repeated on every bind; runCatching turns a missing BR class into null,
                        // and each field lookup below does the same for a missing field.
                        runCatching {
                            Class.forName(
                                it
                            )
                        }
                    }
                    .getOrNull()
                val itemVariable = appBrClass
                    ?.let {
                        runCatching { it.getDeclaredField("item") }
                    }
                    ?.getOrNull()
                val itemInfoVariable = appBrClass
                    ?.let { runCatching { it.getDeclaredField("itemInfo") } }
                    ?.getOrNull()
                // Example: if BR has an item field and the layout accepts that id, setVariable
                // returns true and the fallback is skipped; if the field is missing or setVariable
                // returns false, the id from setItemVariableId is used instead.
                if (itemVariable == null || !binding.setVariable(
                        itemVariable.getInt(null),
                        itemRequest
                    )
                )
                    binding.setVariable(itemVariableId, itemRequest)
                // Same two-step choice for itemInfo, falling back to the id from
                // setItemInfoVariableId.
                if (itemInfoVariable == null || !binding.setVariable(
                        itemInfoVariable.getInt(
                            null
                        ), itemInfo
                    )
                )
                    binding.setVariable(itemInfoVariableId, itemInfo)
                // The listener is set again on every bind so its closure captures the current row
                // and itemInfo rather than those of an earlier bind of a recycled view.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener(
                            binding,
                            itemRequest,
                            itemInfo
                        )
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener(
                            binding,
                            itemRequest,
                            itemInfo
                        )
                        // Returning true marks the long press as consumed.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            onFocusChangeListener(
                                binding,
                                itemRequest,
                                itemInfo,
                                hasFocus
                            )
                        }
                }
                // Reads each registered sub-view from the binding through its property and
                // attaches a listener that captures this bind's row.
                itemViewClickListeners.forEach {
                    it.key.get(binding)
                        .setOnClickListener { _ ->
                            it.value(
                                binding,
                                itemRequest,
                                itemInfo
                            )
                        }
                }
                itemViewLongClickListeners.forEach {
                    it.key.get(binding).setOnLongClickListener { _ ->
                        it.value(
                            binding,
                            itemRequest,
                            itemInfo
                        )
                        // Consumes the long press on the sub-view, as for the root view above.
                        true
                    }
                }
                // Runs after the variables and listeners are set, so the callback can override
                // either.
                onBindingBound(
                    binding,
                    itemRequest,
                    itemInfo
                )
                // Applies the pending variable changes at once instead of waiting for the next
                // frame, so the view shows the new row before it is drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(
                view: View
            ) {
                // Only the callback runs here; the listeners and variables set in onBindView stay
                // on the view until the next bind.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the predicate only ever receives a TvShowsRow, and
                // null returns false.
                return item is SearchFragment.TvShowsRow && canPresent.invoke(item)
            }
        }
    }
}
