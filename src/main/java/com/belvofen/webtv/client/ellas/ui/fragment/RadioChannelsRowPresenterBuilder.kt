/*
 * Builds an ItemPresenter that inflates FutureRowPresenterBinding rows and binds
 * SearchFragment.RadioChannelsRow items to them. Fluent setters record callbacks, data-binding
 * variable ids and extras. build() copies that state into an anonymous presenter, so later setter
 * calls change only later builds, except for the view-listener maps, which the presenter reads
 * through unmodifiable views. The presenter's onCreateView inflates the binding, applies the
 * extras and stores the binding in the root view's tag. onBindView and onUnbindView read the
 * binding back from that tag, so a view must come from onCreateView before it is bound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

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

class RadioChannelsRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
    /**
     * Fallback data-binding variable ids, used in onBindView only when the BR lookup fails or the
     * layout rejects the BR id. If never set, they stay 0.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var itemClickListener: ((FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var itemLongClickListener: ((FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var onFocusChangeListener: ((FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * These callbacks default to no-ops so the presenter can call them without null checks, unlike
     * the nullable listeners above.
     */
    private var onBindingCreated: (FutureRowPresenterBinding) -> Unit = { }
    private var onBindingBound: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var onBindingUnBound: (FutureRowPresenterBinding) -> Unit = { }
    /**
     * Pairs of variable id and value applied to every new binding in onCreateView. Calling
     * putExtra again with the same id replaces the earlier value.
     */
    private val extras = SparseArray<Any>()
    /**
     * Keyed by the binding property that yields a child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val itemViewClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val itemViewLongClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Extra filter applied after the type check in the built presenter's canPresent. The default
     * accepts every RadioChannelsRow.
     */
    private var canPresent: (SearchFragment.RadioChannelsRow) -> Boolean = { true }

    /**
     * Like each setter below, stores one value and returns this for chaining. A repeated call
     * replaces the earlier value.
     */
    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        this.onBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        this.onBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        this.onBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        this.lifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        extras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        itemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        itemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): RadioChannelsRowPresenterBuilder {
        onFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        // The cast widens V to View so that properties for any view subtype can share one map. The
        // getter still returns the same view object.
        itemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        itemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (SearchFragment.RadioChannelsRow) -> Boolean): ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        this.canPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Snapshots the current configuration into fields of a new presenter, so each call yields a
     * separate presenter that shares only the listener maps.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = this@RadioChannelsRowPresenterBuilder.onBindingCreated
            private val onBindingBound = this@RadioChannelsRowPresenterBuilder.onBindingBound
            private val onBindingUnBound = this@RadioChannelsRowPresenterBuilder.onBindingUnBound
            private val lifecycleOwner = this@RadioChannelsRowPresenterBuilder.lifecycleOwner
            /**
             * SparseArray.clone makes a shallow copy, so putExtra after build does not reach this
             * presenter, though the stored values themselves are shared.
             */
            private val extras = this@RadioChannelsRowPresenterBuilder.extras.clone()
            private val itemClickListener = this@RadioChannelsRowPresenterBuilder.itemClickListener
            private val itemLongClickListener = this@RadioChannelsRowPresenterBuilder.itemLongClickListener
            private val onFocusChangeListener = this@RadioChannelsRowPresenterBuilder.onFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map rather than copying it, so listeners added
             * to the builder after build still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(this@RadioChannelsRowPresenterBuilder.itemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(this@RadioChannelsRowPresenterBuilder.itemViewLongClickListeners)
            private val canPresent = this@RadioChannelsRowPresenterBuilder.canPresent

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // Captured in a local because, inside the apply block below, lifecycleOwner refers
                // to the binding's own property.
                val presenterLifecycleOwner = lifecycleOwner
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection with a null receiver. Passing false takes the container's layout
                // params without adding the view to it.
                val binding = FutureRowPresenterBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .let {
                        if (!it.isAccessible) {
                            it.isAccessible = true
                        }
                        it.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                    }
                    .apply {
                        lifecycleOwner = presenterLifecycleOwner
                        // Extras are set before onBindingCreated so the callback already sees
                        // them. setVariable returns false for a variable the layout lacks, and
                        // that value is simply skipped.
                        for (i in 0 until extras.size()) {
                            setVariable(extras.keyAt(i), extras.valueAt(i))
                        }
                        onBindingCreated(this)
                    }
                return binding.root.apply {
                    // This tag is the only link from the view back to its binding for onBindView
                    // and onUnbindView.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString() = "${javaClass.simpleName}<${SearchFragment.RadioChannelsRow::class.java.simpleName},FutureRowPresenterBinding>"

            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemPresenter.ItemInfo
            ) {
                // Throws ClassCastException for any other type, so only items that pass canPresent
                // may reach this call.
                val typedItem = item as SearchFragment.RadioChannelsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids, falling back to the configured variable ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // These reflective lookups repeat on every bind. runCatching turns a missing class
                // or field into null, which selects the fallback id.
                val itemId = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoId = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // Example: if BR.item exists but this layout has no such variable, setVariable
                // returns false and the item is set under itemVariableId instead. If the first
                // call succeeds, the fallback is skipped.
                if (itemId == null || !binding.setVariable(itemId.getInt(null), typedItem)) {
                    binding.setVariable(itemVariableId, typedItem)
                }
                if (itemInfoId == null || !binding.setVariable(itemInfoId.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are reinstalled on every bind so their lambdas capture the current
                // item and itemInfo. Without this, a reused view would report its previous row.
                itemClickListener?.apply {
                    binding.root.setOnClickListener {
                        invoke(binding, typedItem, itemInfo)
                    }
                }
                itemLongClickListener?.apply {
                    binding.root.setOnLongClickListener {
                        invoke(binding, typedItem, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }
                onFocusChangeListener?.apply {
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> invoke(binding, typedItem, itemInfo, hasFocus) }
                }
                // Each property getter is invoked on this binding to find the child view that
                // receives the listener.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value.invoke(binding, typedItem, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value.invoke(binding, typedItem, itemInfo)
                        true
                    }
                }
                // onBindingBound runs before executePendingBindings so any variables it sets are
                // applied in the same pass instead of on the next frame.
                onBindingBound(binding, typedItem, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Only the callback runs here. Listeners and variables set in onBindView stay on
                // the view until the next bind.
                onBindingUnBound(binding)
            }

            /**
             * The type check runs first, so the predicate only ever receives a RadioChannelsRow,
             * and null yields false.
             */
            override fun canPresent(item: Any?) = item is SearchFragment.RadioChannelsRow && canPresent.invoke(item)
        }
    }
}
