/*
 * Collects callbacks, a lifecycle owner, extra binding variables and variable ids for a
 * Subscription list item, then build() turns them into an ItemPresenter. That presenter inflates
 * the binding in onCreateView, applies the lifecycle owner and extras, and stores the binding on
 * the root view under R.id.tag_binding. onBindView reads the binding back, sets the item and
 * itemInfo variables, attaches listeners, runs the bound callback and flushes pending bindings.
 * onCreateView must have produced a view before onBindView or onUnbindView gets it, because both
 * cast that tag.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.ViewFutureSubscriptionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

internal class SubscriptionPresenterBuilder : ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
    /**
     * Callbacks default to no-ops so the presenter can call them without null checks.
     */
    private var mOnBindingCreated: ((binding: ViewFutureSubscriptionBinding) -> Unit) = {}
    private var mOnBindingBound: ((binding: ViewFutureSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo) -> Unit) = { _, _, _ -> }
    private var mOnBindingUnBound: ((binding: ViewFutureSubscriptionBinding) -> Unit) = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id. A later putExtra with the same id replaces the earlier
     * value. Extras are applied once when a view is created, not on every bind.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: (((ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit))? = null
    private var mItemLongClickListener: (((ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit))? = null
    private var mOnFocusChangeListener: (((ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo, Boolean) -> Unit))? = null
    /**
     * Keyed by property reference, so registering a second callback for the same binding property
     * replaces the first.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureSubscriptionBinding, View>, ((ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureSubscriptionBinding, View>, ((ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit)>()
    /**
     * By default every Subscription is accepted.
     */
    private var mCanPresent: ((item: Subscription) -> Boolean) = { true }
    /**
     * Used only as a fallback when the reflective BR lookup in onBindView does not set the
     * variable.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (binding: ViewFutureSubscriptionBinding) -> Unit): ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewFutureSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewFutureSubscriptionBinding) -> Unit): ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewFutureSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewFutureSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: ViewFutureSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): SubscriptionPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureSubscriptionBinding, V>, callback: (binding: ViewFutureSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureSubscriptionBinding, V>, callback: (binding: ViewFutureSubscriptionBinding, item: Subscription, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: Subscription) -> Boolean): ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Subscription, ViewFutureSubscriptionBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned, so putExtra calls made after build() do not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map instead of copying it. View listeners
             * registered on the builder after build() are still seen by this presenter.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Finds the binding's static inflate(LayoutInflater, ViewGroup, boolean). It is
                // later invoked with a null receiver and attachToParent false, so the caller
                // attaches the view.
                val inflate = ViewFutureSubscriptionBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                val binding = inflate.invoke(null, inflater, container, false) as ViewFutureSubscriptionBinding
                // May be null when no owner was set.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                val view = binding.root
                // Keeps the binding on the view so onBindView and onUnbindView can retrieve it
                // without inflating again.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<Subscription,ViewFutureSubscriptionBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any item that is not a Subscription. Callers are
                // expected to check canPresent first.
                val subscription = item as Subscription
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSubscriptionBinding
                // The generated BR class and its item and itemInfo fields are looked up by name on
                // every bind. Any failure leaves the value null, which falls through to the
                // configured ids.
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val item_id = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val itemInfo_id = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout does not declare that variable. For
                // example, if BR.item exists but this layout has no item variable, the
                // subscription is set through itemVariableId instead.
                val setItem = item_id != null && binding.setVariable(item_id.getInt(null), subscription)
                if (!setItem) {
                    binding.setVariable(itemVariableId, subscription)
                }
                val setItemInfo = itemInfo_id != null && binding.setVariable(itemInfo_id.getInt(null), itemInfo)
                if (!setItemInfo) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set again on every bind, so a recycled view's handlers capture the
                // current subscription and itemInfo rather than the previous ones.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, subscription, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, subscription, itemInfo)
                        // Returning true consumes the long click, so no normal click follows it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, subscription, itemInfo, hasFocus) }
                }
                for ((property, callback) in itemViewClickListeners) {
                    // Reads the child view from the binding through the registered property
                    // reference.
                    val subView = property.get(binding)
                    subView.setOnClickListener { callback(binding, subscription, itemInfo) }
                }
                for ((property, callback) in itemViewLongClickListeners) {
                    val subView = property.get(binding)
                    subView.setOnLongClickListener {
                        callback(binding, subscription, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are in place and before
                // executePendingBindings. Changes the callback makes to the binding are therefore
                // applied immediately, not on the next frame.
                onBindingBound(binding, subscription, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSubscriptionBinding
                // Only the unbound callback runs here. Click and focus listeners stay on the view
                // until the next bind replaces them.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the configured predicate only ever receives a
                // Subscription. Null and other types return false.
                return (item is Subscription) && canPresent.invoke(item)
            }
        }
    }
}
