/*
 * Builds an ItemPresenter that inflates, binds and unbinds ViewEllasMyAccountSubscriptionBinding
 * views for Subscription items. Each setter stores one callback or setting in a mutable field and
 * returns the builder for chaining. build() copies those fields into an anonymous presenter, so
 * setter calls made afterwards do not change presenters already built. onCreateView stores the
 * binding in the root view's tag under R.id.tag_binding, and onBindView and onUnbindView read it
 * back from there, so a view must come from onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class SubscriptionBindingBuilder : ItemPresenter.DataBindingBuilder<Subscription, ViewEllasMyAccountSubscriptionBinding> {

    /**
     * These no-op defaults let the presenter invoke the callbacks without null checks when a
     * caller never sets them.
     */
    private val defaultOnBindingCreated: (ViewEllasMyAccountSubscriptionBinding) -> Unit = {}
    private val defaultOnBindingBound: (ViewEllasMyAccountSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private val defaultOnBindingUnBound: (ViewEllasMyAccountSubscriptionBinding) -> Unit = {}
    private val defaultCanPresent: (Subscription) -> Boolean = { true }

    private var mOnBindingCreated = defaultOnBindingCreated
    private var mOnBindingBound = defaultOnBindingBound
    private var mOnBindingUnBound = defaultOnBindingUnBound
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data binding variable id, so putting the same id twice keeps only the last value;
     * every entry is applied to each binding when it is created.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewEllasMyAccountSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasMyAccountSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasMyAccountSubscriptionBinding, Subscription, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property, so registering a second callback for the same view replaces
     * the first.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasMyAccountSubscriptionBinding, View>, (ViewEllasMyAccountSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasMyAccountSubscriptionBinding, View>, (ViewEllasMyAccountSubscriptionBinding, Subscription, ItemPresenter.ItemInfo) -> Unit>()
    private var mCanPresent: (Subscription) -> Boolean = defaultCanPresent
    /**
     * Stays 0 until set, and is used only when the BR lookup in onBindView fails or the layout
     * rejects that BR id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewEllasMyAccountSubscriptionBinding) -> Unit) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (
        ViewEllasMyAccountSubscriptionBinding,
        Subscription,
        ItemPresenter.ItemInfo
    ) -> Unit) = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewEllasMyAccountSubscriptionBinding) -> Unit) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (
        ViewEllasMyAccountSubscriptionBinding,
        Subscription,
        ItemPresenter.ItemInfo
    ) -> Unit) = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (
        ViewEllasMyAccountSubscriptionBinding,
        Subscription,
        ItemPresenter.ItemInfo
    ) -> Unit) = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (
        ViewEllasMyAccountSubscriptionBinding,
        item: Subscription,
        info: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasMyAccountSubscriptionBinding, V>,
        callback: (
            ViewEllasMyAccountSubscriptionBinding,
            Subscription,
            ItemPresenter.ItemInfo
        ) -> Unit
    ) = apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasMyAccountSubscriptionBinding, V>,
        callback: (
            ViewEllasMyAccountSubscriptionBinding,
            Subscription,
            ItemPresenter.ItemInfo
        ) -> Unit
    ) = apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (Subscription) -> Boolean) = apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    /**
     * Callbacks and the lifecycle owner are copied by reference; extras are cloned and the
     * listener maps are copied into unmodifiable maps, so later puts on the builder stay out of
     * this presenter, although the extra values themselves are shared.
     */
    override fun build() = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
        private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Copied to a local because inside the apply block below, lifecycleOwner names the
            // binding's own property, not this presenter's field.
            val owner = lifecycleOwner
            // The binding is inflated through its generated static inflate method
            val binding = ViewEllasMyAccountSubscriptionBinding::class.java
                .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .apply { if (!isAccessible) isAccessible = true }
                .invoke(null, inflater, container, false)
                .let { it as ViewEllasMyAccountSubscriptionBinding }
                .apply {
                    lifecycleOwner = owner
                    // SparseArray keeps keys sorted, so extras are set in ascending id order;
                    // setVariable's result is ignored, so ids the layout does not declare are
                    // skipped.
                    for (i in 0 until extras.size()) {
                        setVariable(extras.keyAt(i), extras.valueAt(i))
                    }
                }
            onBindingCreated.invoke(binding)
            // The tag is the only link back to the binding for onBindView and onUnbindView.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString() = "${javaClass.simpleName}<Subscription,ViewEllasMyAccountSubscriptionBinding>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // canPresent accepts only Subscription items, so it screens out items that would make
            // this cast throw.
            item as Subscription
            // Throws if the view did not come from onCreateView, since the tag is then missing or
            // of another type.
            val binding = view.getTag(R.id.tag_binding) as ViewEllasMyAccountSubscriptionBinding
            // Prefer the generated BR ids, falling back to the configured variable ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Both lookups run again on every bind; a missing BR class or field yields null. For
            // example, if BR.item exists and the layout declares it, setVariable returns true and
            // itemVariableId is never used; otherwise the configured id is tried.
            val brItem = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val brItemInfo = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            if (brItem == null || !binding.setVariable(brItem.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            if (brItemInfo == null || !binding.setVariable(brItemInfo.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are set again on every bind so that a reused view reports the item it now
            // shows, not the one it was bound to before.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true marks the long press as consumed, so the root's click
                    // listener does not also fire on release.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
            }
            // Each property reads one child view from the binding, and that view gets its own
            // click handler for the current item.
            itemViewClickListeners.forEach { (field, callback) ->
                field.get(binding).setOnClickListener { callback(binding, item, itemInfo) }
            }
            itemViewLongClickListeners.forEach { (field, callback) ->
                field.get(binding).setOnLongClickListener {
                    callback(binding, item, itemInfo)
                    true
                }
            }

            // Runs after variables and listeners are set but before executePendingBindings, so any
            // variables this callback sets are applied in the same pass.
            onBindingBound(binding, item, itemInfo)
            // Evaluates the binding expressions now rather than on the next frame, so the view
            // shows the new item at once.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the configured callback runs here; listeners set in onBindView stay on the view
            // until the next bind replaces them.
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewEllasMyAccountSubscriptionBinding)
        }

        // Null and non-Subscription items return false without reaching the configured callback.
        override fun canPresent(item: Any?) = item is Subscription && canPresent.invoke(item)
    }
}
