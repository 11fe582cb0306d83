/*
 * Builds an ItemPresenter that shows SearchFragment.MoviesRow items through a
 * FutureRowPresenterBinding. The fluent setters record callbacks, variable ids and extras in
 * mutable fields, and build() copies those fields into an anonymous presenter. onCreateView
 * inflates the binding and stores it as the root view's R.id.tag_binding tag. onBindView and
 * onUnbindView read the binding back from that tag, so they only work on views made by
 * onCreateView. Scalar settings are fixed at build() time, but the per-view listener maps are
 * wrapped rather than copied.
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
import kotlin.reflect.KProperty1

class MoviesRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {

    override fun onBindingCreated(
        callback: (binding: FutureRowPresenterBinding) -> Unit
    ) = apply {
        this.mOnBindingCreated = callback
    }

    override fun onBindingBound(
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ) = apply {
        this.mOnBindingBound = callback
    }

    override fun onBindingUnBound(
        callback: (binding: FutureRowPresenterBinding) -> Unit
    ) = apply {
        this.mOnBindingUnBound = callback
    }

    override fun canPresent(
        callback: (item: SearchFragment.MoviesRow) -> Boolean
    ) = apply {
        this.mCanPresent = callback
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ) = apply {
        this.mLifecycleOwner = lifecycleOwner
    }

    /**
     * A later value for the same id replaces the earlier one. Extras are applied once per inflated
     * view in onCreateView, not on every bind.
     */
    override fun putExtra(variableId: Int, value: Any?) = apply {
        this.mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ) = apply {
        this.mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ) = apply {
        this.mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit
    ) = apply {
        this.mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ) = apply {
        // The map is keyed by property, so a second callback for the same child view replaces the
        // first. KProperty1 is covariant in its value type, so a property of V fits the View-typed
        // key.
        this.mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ) = apply {
        this.mItemViewLongClickListeners[property] = callback
    }

    /**
     * Used only as a fallback in onBindView, when the reflective BR lookup for "item" fails or the
     * binding rejects that id.
     */
    override fun setItemVariableId(id: Int) = apply {
        this.itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        this.itemInfoVariableId = id
    }

    /**
     * Both ids default to 0 until they are set.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = { }

    private var mOnBindingBound: (FutureRowPresenterBinding, SearchFragment.MoviesRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = { }

    private var mLifecycleOwner: LifecycleOwner? = null

    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((FutureRowPresenterBinding, SearchFragment.MoviesRow, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((FutureRowPresenterBinding, SearchFragment.MoviesRow, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, SearchFragment.MoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SearchFragment.MoviesRow, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SearchFragment.MoviesRow, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default every MoviesRow is accepted; the type check itself happens in the built
     * presenter.
     */
    private var mCanPresent: (SearchFragment.MoviesRow) -> Boolean = { true }

    override fun build(): ItemPresenter {
        val self = this
        return object : ItemPresenter() {

            private val onBindingCreated = self.mOnBindingCreated

            private val onBindingBound = self.mOnBindingBound

            private val onBindingUnBound = self.mOnBindingUnBound

            private val lifecycleOwner = self.mLifecycleOwner

            /**
             * The clone means extras put on the builder after build() do not reach this presenter.
             */
            private val extras = self.mExtras.clone()

            private val itemClickListener = self.mItemClickListener

            private val itemLongClickListener = self.mItemLongClickListener

            private val onFocusChangeListener = self.mOnFocusChangeListener

            /**
             * unmodifiableMap is a read-only view over the builder's HashMap, so per-view
             * listeners added to the builder later still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(self.mItemViewClickListeners)

            private val itemViewLongClickListeners = Collections.unmodifiableMap(self.mItemViewLongClickListeners)

            private val canPresent = self.mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding is not attached to container, which only supplies layout parameters;
                // the caller adds the root view itself.
                val binding = FutureRowPresenterBinding.inflate(inflater, container, false)
                binding.lifecycleOwner = lifecycleOwner
                this.extras.apply {
                    // SparseArray is walked by index, so keyAt and valueAt return the id and value
                    // pairs in ascending id order.
                    for (i in 0 until this.size()) {
                        binding.setVariable(this.keyAt(i), this.valueAt(i))
                    }
                }
                onBindingCreated(binding)
                return binding.root.apply {
                    // The tag is the only link from a recycled view back to its binding in
                    // onBindView and onUnbindView.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${SearchFragment.MoviesRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // An item that is not a MoviesRow throws ClassCastException here; canPresent is
                // the guard against that.
                @Suppress("UNCHECKED_CAST")
                item as SearchFragment.MoviesRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // The class and field lookups run on every bind; either one yields null if the
                // class or field is absent.
                val bri = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val brii = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. For
                // example, if BR.item exists but this layout names its variable differently, the
                // call returns false and itemVariableId is tried instead.
                if (bri == null || !binding.setVariable(bri.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (brii == null || !binding.setVariable(brii.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set again on every bind so that they capture the current item and
                // itemInfo of a recycled view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }
                // Each property getter reads a child view out of this binding, and the matching
                // callback is attached to that view.
                itemViewClickListeners.forEach { (propView, callback) ->
                    (propView.get(binding) as View).setOnClickListener {
                        callback(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (propView, callback) ->
                    (propView.get(binding) as View).setOnLongClickListener {
                        callback(binding, item, itemInfo)
                        true
                    }
                }
                // onBindingBound runs after the variables and listeners are in place but before
                // the pending bindings run, so any variables it sets are applied in the same pass.
                onBindingBound(binding, item, itemInfo)
                // This applies the binding expressions immediately rather than on the next frame,
                // so the view is up to date when onBindView returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Only the callback runs here; the variables and listeners set during bind stay on
                // the view.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the configured predicate is only ever called with
                // a MoviesRow.
                return item is SearchFragment.MoviesRow && canPresent.invoke(item)
            }
        }
    }
}
