/*
 * Collects presentation settings for TvChannel rows through chained setters, then build() turns
 * them into an ItemPresenter for the adapter. The presenter's onCreateView inflates the binding,
 * applies the lifecycle owner and extras, and stores the binding in the root view's tag.
 * onBindView and onUnbindView read the binding back from that tag, so they need a view that this
 * presenter's onCreateView created. The callbacks, extras and ids are copied at build time, but
 * the two per-view listener maps stay read-only views over the builder's own maps.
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
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Every setter returns the same builder, so calls can be chained before a single build().
 */
internal class TvChannelBindingBuilder : ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
    /**
     * The callback fields default to no-ops, so build() works even when none is registered.
     */
    private var mOnBindingCreated: (ViewFutureTvChannelBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureTvChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; these values are pushed once per created view rather than
     * on every bind.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureTvChannelBinding, View?>, (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureTvChannelBinding, View?>, (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every TvChannel is accepted.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }
    /**
     * Both ids stay at zero until set; onBindView uses them only when the BR lookup fails or the
     * layout rejects the BR id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewFutureTvChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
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
     * SparseArray.put replaces any earlier value for the same id, so the last call wins, and a
     * null value is stored as given.
     */
    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters, this one declares the concrete builder type as its return type.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit): TvChannelBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvChannelBinding, V?>,
        callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        // Registering the same binding property again replaces its earlier callback.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvChannelBinding, V?>,
        callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * The callbacks, lifecycle owner, id-free settings and extras are captured here, so later
     * setter calls on the builder do not reach an already built presenter, except through the two
     * listener maps.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound

        private val lifecycleOwner = mLifecycleOwner
        // A clone, so a later putExtra on the builder does not change this presenter's extras.
        private val extras: SparseArray<Any> = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap wraps the builder's map instead of copying it, so listeners added to the
        // builder after build() still take part in binding.
        private val itemViewClickListeners =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        // Returns false for null or non-TvChannel items without calling the configured predicate.
        override fun canPresent(item: Any?): Boolean = item is TvChannel && canPresent.invoke(item)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The binding is inflated reflectively through its generated static inflate method
            val binding = ViewFutureTvChannelBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                .apply { isAccessible = true }
                .invoke(null, inflater, container, false) as ViewFutureTvChannelBinding
            // A null owner is passed through unchanged.
            binding.setLifecycleOwner(lifecycleOwner)
            for (idx in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(idx), extras.valueAt(idx))
            }
            onBindingCreated.invoke(binding)
            // The tag is the only link from a recycled view back to its binding; onBindView and
            // onUnbindView fail on views without it.
            return binding.root
                .apply { setTag(R.id.tag_binding, binding) }
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding
            onBindingUnBound.invoke(binding)
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for items other than TvChannel, so callers are expected to
            // check canPresent first.
            item as TvChannel
            val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding

            // Prefer the generated BR ids when present, fall back to the configured ids
            val bClazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing class or field into null, which selects the fallback
            // path below.
            val bItemField = runCatching { bClazz?.getDeclaredField("item") }.getOrNull()
            val bItemInfoField = runCatching { bClazz?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout declares no variable with that id. For
            // example, if BR.item exists but the layout does not use it, the call returns false
            // and the item goes to itemVariableId instead.
            if (bItemField == null || !binding.setVariable(bItemField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            if (bItemInfoField == null || !binding.setVariable(bItemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are reattached on every bind, so their closures capture the current item;
            // a recycled view's earlier listener is replaced.
            itemClickListener?.let {
                binding.root.setOnClickListener { _ -> it(binding, item, itemInfo) }
            }
            itemLongClickListener?.let {
                binding.root.setOnLongClickListener { _ ->
                    it(binding, item, itemInfo)
                    // Returning true consumes the long press, so a click is not also delivered for
                    // the same gesture.
                    true
                }
            }
            onFocusChangeListener?.let {
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus -> it(binding, item, itemInfo, hasFocus) }
            }
            itemViewClickListeners.forEach { (prop, listener) ->
                val view = prop.get(binding) as View
                view.setOnClickListener { _ -> listener(binding, item, itemInfo) }
            }
            itemViewLongClickListeners.forEach { (prop, listener) ->
                val view = prop.get(binding) as View
                view.setOnLongClickListener { _ ->
                    listener(binding, item, itemInfo)
                    true
                }
            }

            // Runs after the variables and listeners are set but before the pending bindings are
            // executed, so changes made by the callback are applied in the same pass.
            onBindingBound.invoke(binding, item, itemInfo)
            // Applies the bindings now rather than on the next frame, so the row shows the new
            // item at once.
            binding.executePendingBindings()
        }

        override fun toString(): String = "${this::class.java.simpleName}<TvChannel,ViewFutureTvChannelBinding>"
    }
}
