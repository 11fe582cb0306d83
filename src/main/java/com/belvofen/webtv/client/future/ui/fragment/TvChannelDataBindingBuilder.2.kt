/*
 * Collects per-item callbacks, data binding variable ids, extras and a lifecycle owner through
 * chained setters, then build() turns them into an ItemPresenter for TvChannel items shown with
 * ViewFutureTvChannelBinding. The presenter inflates one binding per view and stores it in the
 * view's tag, so onBindView and onUnbindView must only receive views that onCreateView returned.
 * Each bind sets the item and item-info variables, rewires the listeners, runs the bound callback
 * and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

internal class TvChannelDataBindingBuilder : ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {

    /**
     * Data binding variable id for the channel. It stays 0 until setItemVariableId is called, and
     * it is used only when the BR lookup in onBindView does not take the item.
     */
    private var itemVariableId = 0
    /**
     * The created, bound and unbound callbacks start as the Default* lambdas, so build() works
     * without any of them being set.
     */
    private var mOnBindingCreated: (ViewFutureTvChannelBinding) -> Unit = DefaultOnBindingCreated
    private var mOnBindingBound: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit = DefaultOnBindingBound
    private var mOnBindingUnBound: (ViewFutureTvChannelBinding) -> Unit = DefaultOnBindingUnBound
    private var mLifecycleOwner: LifecycleOwner? = null

    override fun onBindingCreated(callback: (ViewFutureTvChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureTvChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Extra binding variables keyed by variable id. Putting the same id again replaces the earlier
     * value, and every entry is applied to each newly inflated binding.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    /**
     * Null means no listener of that kind is attached at bind time.
     */
    private var mItemClickListener: ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit)? = null

    override fun setOnItemClickListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    private val mItemViewClickListeners: HashMap<KProperty1<ViewFutureTvChannelBinding, View>, ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)> = HashMap()
    private val mItemViewLongClickListeners: HashMap<KProperty1<ViewFutureTvChannelBinding, View>, ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)> = HashMap()

    /**
     * The property is stored as a map key and read only in onBindView, so setting the same
     * property twice keeps the last callback. The cast lets all view types share one key type.
     */
    override fun <V : View?> setOnItemViewClickListener(property: KProperty1<ViewFutureTvChannelBinding, V>, callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mItemViewClickListeners[property as KProperty1<ViewFutureTvChannelBinding, View>] = callback
        return this
    }

    override fun <V : View?> setOnItemViewLongClickListener(property: KProperty1<ViewFutureTvChannelBinding, V>, callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mItemViewLongClickListeners[property as KProperty1<ViewFutureTvChannelBinding, View>] = callback
        return this
    }

    private var mCanPresent: (TvChannel) -> Boolean = DefaultCanPresent

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        itemVariableId = id
        return this
    }

    private var itemInfoVariableId = 0

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * The lambdas, the lifecycle owner and a clone of the extras are copied here, so later setter
     * calls do not reach this presenter. The two view-listener maps are only read-only views over
     * the builder's maps, so entries added afterwards still show up in it.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {

        private val onBindingCreated = mOnBindingCreated

        private val onBindingBound = mOnBindingBound

        private val onBindingUnBound = mOnBindingUnBound

        private val lifecycleOwner = mLifecycleOwner

        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener

        private val itemLongClickListener = mItemLongClickListener

        private val onFocusChangeListener = mOnFocusChangeListener

        private val itemViewClickListeners: Map<KProperty1<ViewFutureTvChannelBinding, View>, ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)> = Collections.unmodifiableMap(mItemViewClickListeners) as Map<KProperty1<ViewFutureTvChannelBinding, View>, ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)>

        private val itemViewLongClickListeners: Map<KProperty1<ViewFutureTvChannelBinding, View>, ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)> = Collections.unmodifiableMap(mItemViewLongClickListeners) as Map<KProperty1<ViewFutureTvChannelBinding, View>, ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)>

        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Inflate through the binding's static inflate(LayoutInflater, ViewGroup, boolean)
            val binding = ViewFutureTvChannelBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).apply {
                    if (!isAccessible) isAccessible = true
                }.invoke(null, inflater, container, false) as ViewFutureTvChannelBinding
            // The order is owner, then extras, then the created callback, so the callback sees a
            // binding that already has every extra variable set.
            binding.lifecycleOwner = lifecycleOwner
            for (i in 0 until extras.size()) binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            onBindingCreated(binding)
            val view = binding.root
            // The tag is the only link from a view back to its binding. onBindView and
            // onUnbindView read it and fail on a view whose tag is missing.
            view.setTag(R.id.tag_binding, binding)
            return view
        }

        override fun toString() = "${this::class.java.simpleName}<TvChannel,ViewFutureTvChannelBinding>"

        @Suppress("UNCHECKED_CAST")
        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // This cast throws ClassCastException for any other type, so callers are expected to
            // check canPresent first. After it, item is smart-cast to TvChannel.
            item as TvChannel
            val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding
            // Prefer the generated BR ids when present, otherwise fall back to the configured ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // These lookups run on every bind. A missing class or field yields null and leads
            // straight to the configured id.
            val itemVariableIdRes = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoVariableIdRes = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout has no variable with that id. For example,
            // a BR.item field that this layout does not declare still falls back to
            // itemVariableId.
            if (itemVariableIdRes == null || binding.setVariable(itemVariableIdRes.getInt(null), item).not()) binding.setVariable(itemVariableId, item)
            if (itemInfoVariableIdRes == null || binding.setVariable(itemInfoVariableIdRes.getInt(null), itemInfo).not()) binding.setVariable(itemInfoVariableId, itemInfo)
            // Listeners are created anew on every bind, so a recycled view reports the item it
            // currently shows, not the one it was first bound to.
            itemClickListener?.let { binding.root.setOnClickListener(ItemClickListener(it, binding, item, itemInfo)) }
            itemLongClickListener?.let { binding.root.setOnLongClickListener(ItemLongClickListener(it, binding, item, itemInfo)) }
            onFocusChangeListener?.let { binding.root.onFocusChangeListener = ItemFocusChangeListener(it, binding, item, itemInfo) }
            // Each stored property is read from the binding to find the child view that receives
            // the listener.
            itemViewClickListeners.forEach { entry -> entry.key.get(binding).setOnClickListener(ItemViewClickListener(entry, binding, item, itemInfo)) }
            itemViewLongClickListeners.forEach { entry -> entry.key.get(binding).setOnLongClickListener(ItemViewLongClickListener(entry, binding, item, itemInfo)) }
            // This runs after the variables and listeners are set, so the callback can override
            // either. executePendingBindings then pushes the new values into the views at once
            // instead of on the next frame.
            onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding
            // Only the callback runs here. Listeners and variables stay on the view until the next
            // bind replaces them.
            onBindingUnBound(binding)
        }

        // The type check comes first, so the configured callback only ever sees a TvChannel, and
        // null is rejected without calling it.
        override fun canPresent(item: Any?): Boolean = item is TvChannel && canPresent.invoke(item)
    }
}
