/*
 * Gathers callbacks, listeners, binding-variable ids and extras for a TV channel row, then turns
 * them into an ItemPresenter that inflates, binds and unbinds ViewFutureEpgChannelBinding views.
 * Each setter stores one value, replaces any earlier one and returns the builder so calls can be
 * chained. build() snapshots the current state into a new presenter, so later changes to the
 * builder do not reach presenters built earlier. onCreateView stores the binding as a tag on the
 * root view, and onBindView and onUnbindView read it back, so they only work on views this
 * presenter created.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureEpgChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvChannelDataBindingBuilder : ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
    /**
     * Defaults are no-ops, so the built presenter can call these hooks without a null check.
     */
    private var mOnBindingCreated: (ViewFutureEpgChannelBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureEpgChannelBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data-binding variable id; putting the same id twice keeps only the last value, and
     * every entry is applied to each newly created binding.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * Left null when unset, and then no listener of that kind is installed on the row's root view.
     */
    private var mItemClickListener: ((ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by a binding property that returns a child view; each property holds one callback, and
     * setting it again replaces the old one.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureEpgChannelBinding, View>, (ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureEpgChannelBinding, View>, (ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit> = HashMap()

    /**
     * By default every TvChannel is accepted.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }
    /**
     * These ids stay 0 unless set, and they are used only when the BR lookup in onBindView fails
     * or the binding rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewFutureEpgChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureEpgChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, while the other setters return the interface type.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit): TvChannelDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureEpgChannelBinding, V>,
        callback: (ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
        // Widens V to View so properties of different view types can share one map; the getter is
        // only used to reach a View and attach a listener.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<ViewFutureEpgChannelBinding, View>] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureEpgChannelBinding, V>,
        callback: (ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<ViewFutureEpgChannelBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureEpgChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated: (ViewFutureEpgChannelBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (ViewFutureEpgChannelBinding, TvChannel, ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: (ViewFutureEpgChannelBinding) -> Unit = mOnBindingUnBound

            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner

            /**
             * The clone keeps later putExtra calls on the builder from changing the extras of this
             * presenter.
             */
            private val extras: SparseArray<Any> = mExtras.clone()

            private val itemClickListener: ((ViewFutureEpgChannelBinding, TvChannel, ItemInfo) -> Unit)? = mItemClickListener
            private val itemLongClickListener: ((ViewFutureEpgChannelBinding, TvChannel, ItemInfo) -> Unit)? = mItemLongClickListener
            private val onFocusChangeListener: ((ViewFutureEpgChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit)? = mOnFocusChangeListener

            /**
             * Copied into a new map and wrapped read-only, which freezes the set of child-view
             * listeners at build time.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewFutureEpgChannelBinding, View>, (ViewFutureEpgChannelBinding, TvChannel, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(HashMap(mItemViewClickListeners))

            private val itemViewLongClickListeners: Map<KProperty1<ViewFutureEpgChannelBinding, View>, (ViewFutureEpgChannelBinding, TvChannel, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))

            private val canPresent: (TvChannel) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean)
                // through reflection, passing null as the receiver; false inflates against the
                // container without attaching to it.
                val inflate = ViewFutureEpgChannelBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .apply {
                        if (!isAccessible) isAccessible = true
                    }.invoke(null, inflater, container, false) as ViewFutureEpgChannelBinding

                // Set before any variable so LiveData-backed expressions can observe; a null owner
                // is passed through unchanged.
                inflate.lifecycleOwner = lifecycleOwner

                // SparseArray keeps its keys in ascending order, so extras are applied from the
                // lowest variable id to the highest.
                for (i in 0 until extras.size()) {
                    inflate.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                // Runs after the extras are set, so the callback sees a fully configured binding.
                onBindingCreated(inflate)

                // The tag is how onBindView and onUnbindView find this binding again from the
                // recycled root view.
                return inflate.root.apply { setTag(R.id.tag_binding, inflate) }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Both casts throw if the item is not a TvChannel or the view was not created by
                // onCreateView; canPresent is the check that keeps other items away.
                val channel = item as TvChannel
                val binding = view.getTag(R.id.tag_binding) as ViewFutureEpgChannelBinding

                // Prefer the generated BR ids when available, otherwise fall back to the configured ids
                val clazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing field into null, and a null class makes the field
                // null as well, so either failure leads to the configured id.
                val itemVarField = runCatching { clazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoVarField = runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()

                // If BR.item exists and the layout declares it, setVariable returns true and the
                // fallback is skipped; otherwise itemVariableId, 0 when never set, is tried. The
                // reflection runs again on every bind.
                if (itemVarField == null || !binding.setVariable(itemVarField.getInt(null), channel)) {
                    binding.setVariable(itemVariableId, channel)
                }
                if (itemInfoVarField == null || !binding.setVariable(itemInfoVarField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind, so a recycled view reports its current
                // channel and itemInfo instead of the one from an earlier bind.
                itemClickListener?.run {
                    binding.root.setOnClickListener { invoke(binding, channel, itemInfo) }
                }

                itemLongClickListener?.run {
                    binding.root.setOnLongClickListener {
                        invoke(binding, channel, itemInfo)
                        // Returning true consumes the long press, so no click is also delivered.
                        true
                    }
                }

                onFocusChangeListener?.run {
                    binding.root.setOnFocusChangeListener { _, hasFocus -> invoke(binding, channel, itemInfo, hasFocus) }
                }

                // Each property getter is called on this binding to get the child view that
                // receives the listener.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, channel, itemInfo) }
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, channel, itemInfo)
                        true
                    }
                }

                // Runs after the variables and listeners are set, so the callback can override
                // them; executePendingBindings then applies the binding expressions right away,
                // not on the next frame.
                onBindingBound(binding, channel, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the user callback runs; the click and focus listeners set in onBindView
                // stay on the view.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureEpgChannelBinding)
            }

            /**
             * The type check runs first, so null or a non-TvChannel item returns false without
             * calling the user predicate.
             */
            override fun canPresent(item: Any?): Boolean = item is TvChannel && canPresent.invoke(item)

            /**
             * Diagnostic label that adds the item and binding types to the class name.
             */
            override fun toString(): String = this::class.java.simpleName + "<TvChannel,ViewFutureEpgChannelBinding>"
        }
    }
}
