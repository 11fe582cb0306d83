/*
 * Builds ItemPresenters that show a Customer in a ViewEllasMyAccountCustomerBinding. The chainable
 * setters record callbacks, listeners, extras and variable ids, and build() copies them into an
 * anonymous presenter. The presenter's onCreateView inflates the binding, applies the lifecycle
 * owner and extras, and stores the binding in the root view's tag. onBindView and onUnbindView
 * read the binding back from that tag, so a view must pass through onCreateView before either of
 * them is called on it. Each bind sets the item variables, rewires every listener and then flushes
 * the bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountCustomerBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class CustomerDataBindingBuilder : DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
    private var mOnBindingCreated: (binding: ViewEllasMyAccountCustomerBinding) -> Unit = { }
    private var mOnBindingBound: (binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewEllasMyAccountCustomerBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a data-binding variable id to its value; each value is set on every binding when it is
     * created, and a repeated id replaces the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo, focused: Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view, so setting a second callback for
     * the same property replaces the first.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasMyAccountCustomerBinding, View>, (binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasMyAccountCustomerBinding, View>, (binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit> = HashMap()
    /**
     * The default accepts every Customer; the presenter's own canPresent still rejects null and
     * non-Customer items first.
     */
    private var mCanPresent: (item: Customer) -> Boolean = { true }
    /**
     * These ids are used only when the BR lookup in onBindView finds no field, or the layout
     * rejects the BR id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (binding: ViewEllasMyAccountCustomerBinding) -> Unit): DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit): DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewEllasMyAccountCustomerBinding) -> Unit): DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit): DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit): DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mItemLongClickListener = callback
        return this
    }
    /**
     * The return type is narrowed to the concrete builder, which an override may do because return
     * types are covariant.
     */
    override fun setOnFocusChangeListener(callback: (binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo, focused: Boolean) -> Unit): CustomerDataBindingBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    /**
     * KProperty1 is covariant in its value type, so a property of any View subtype fits the map's
     * View-typed key.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasMyAccountCustomerBinding, V>,
        callback: (binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit
    ): DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasMyAccountCustomerBinding, V>,
        callback: (binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit
    ): DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: Customer) -> Boolean): DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<Customer, ViewEllasMyAccountCustomerBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Scalars and lambdas are captured by value and extras are cloned, so later builder calls do
     * not change them. The two listener maps are only unmodifiable views of the builder's maps, so
     * listeners added later still reach presenters already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated: (binding: ViewEllasMyAccountCustomerBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: (binding: ViewEllasMyAccountCustomerBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener: ((binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit)? = mItemClickListener
            private val itemLongClickListener: ((binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit)? = mItemLongClickListener
            private val onFocusChangeListener: ((binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo, focused: Boolean) -> Unit)? = mOnFocusChangeListener
            private val itemViewClickListeners: Map<KProperty1<ViewEllasMyAccountCustomerBinding, View>, (binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit> = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewEllasMyAccountCustomerBinding, View>, (binding: ViewEllasMyAccountCustomerBinding, item: Customer, itemInfo: ItemInfo) -> Unit> = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: (item: Customer) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; false keeps the root unattached, and the container only supplies
                // layout params.
                val binding = ViewEllasMyAccountCustomerBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewEllasMyAccountCustomerBinding

                // Needs to be set before any LiveData-backed expressions run, so the binding can
                // observe them against this owner.
                binding.lifecycleOwner = lifecycleOwner
                extras.forEach { key, value -> binding.setVariable(key, value) }

                // Runs once per created view, before the first bind, so one-time setup goes here
                // rather than in onBindingBound.
                onBindingCreated(binding)
                // The tag is the only link between a root view and its binding; views not created
                // here have no tag, and the casts in onBindView and onUnbindView then fail.
                binding.root.setTag(R.id.tag_binding, binding)

                return binding.root
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<Customer,ViewEllasMyAccountCustomerBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {

                // Smart-casts item for the rest of the method and throws if it is not a Customer;
                // canPresent is what keeps other items away from this presenter.
                item as Customer
                val binding = view.getTag(R.id.tag_binding) as ViewEllasMyAccountCustomerBinding

                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing BR class or field yields null instead of throwing, which sends the
                // code to the configured ids below.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout declares no variable with that id. For
                // example, if BR.item exists and the layout uses it, itemVariableId is never
                // consulted.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }

                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are replaced on every bind so that their closures capture the current
                // item and itemInfo rather than those of the view's previous item.
                itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, item, itemInfo) } }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                }

                // Each property reads its child view from the binding, and that view's click
                // listener is overwritten for this item.
                itemViewClickListeners.forEach { keyEntry ->
                    keyEntry.key.get(binding).setOnClickListener { keyEntry.value(binding, item, itemInfo) }
                }

                itemViewLongClickListeners.forEach { keyEntry ->
                    keyEntry.key.get(binding).setOnLongClickListener {
                        keyEntry.value(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after variables and listeners are set, so the callback can override either.
                onBindingBound(binding, item, itemInfo)
                // Applies pending expression updates now rather than on the next frame, so the
                // view already shows this item when it is laid out or measured.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs here; the listeners set in onBindView remain on the views
                // until the next bind replaces them.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasMyAccountCustomerBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the user predicate only ever receives a non-null
                // Customer.
                return item is Customer && canPresent.invoke(item)
            }
        }
    }
}
