/*
 * Collects callbacks, binding variables and a filter for TvChannel rows, then build() turns them
 * into an ItemPresenter that inflates ViewFutureTvChannelBinding views and binds channels to them.
 * Each setter stores one value and returns the builder so calls can be chained, and the last call
 * for a setting wins. The presenter's onCreateView inflates the binding and stores it as a view
 * tag under R.id.tag_binding. onBindView and onUnbindView read that tag back, so they only work on
 * views created by onCreateView. Binding a view sets the item variables and wires click,
 * long-click and focus callbacks to the current channel, then runs the bound callback and flushes
 * pending bindings.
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
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

class TvChannelBindingBuilder :
    ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
    /**
     * The defaults are no-op lambdas, so the presenter can always invoke the created, bound and
     * unbound callbacks. The listeners below are nullable instead, and null means no listener is
     * attached at all.
     */
    private var mOnBindingCreated: (ViewFutureTvChannelBinding) -> Unit = {}
    private var mOnBindingBound: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureTvChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Maps a binding variable id to its value, and the values are applied to every newly created
     * binding. Calling putExtra again with the same id replaces the value.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo, focus: Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering a second callback
     * for the same property replaces the first.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureTvChannelBinding, View>, (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureTvChannelBinding, View>, (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit>()

    /**
     * An extra filter that the presenter's canPresent runs only after the item is known to be a
     * TvChannel; the default accepts every channel.
     */
    private var mCanPresent: (item: TvChannel) -> Boolean = { true }
    /**
     * Fallback variable ids that onBindView uses only when the BR item or itemInfo id cannot be
     * found or the layout rejects it; both stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewFutureTvChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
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

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo, focus: Boolean) -> Unit): TvChannelBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvChannelBinding, V>,
        callback: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvChannelBinding, V>,
        callback: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (item: TvChannel) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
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
     * The presenter copies each callback reference and the lifecycle owner as they are now, so
     * later setter calls on this builder do not change those fields. build can be called again to
     * make another presenter.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated: (ViewFutureTvChannelBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit =
                mOnBindingBound
            private val onBindingUnBound: (ViewFutureTvChannelBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * clone gives the presenter its own extras, so a putExtra call after build does not
             * reach it.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener: ((binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
                mItemClickListener
            private val itemLongClickListener: ((binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
                mItemLongClickListener
            private val onFocusChangeListener: ((binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo, focus: Boolean) -> Unit)? =
                mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's HashMap as a read-only view rather than copying
             * it, so item-view listeners added to the builder after build are still seen by this
             * presenter.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewFutureTvChannelBinding, View>, (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewFutureTvChannelBinding, View>, (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            /**
             * Calls the generated static inflate(inflater, container, false) through reflection;
             * attachToParent is false, so the container attaches the returned view itself.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val binding = ViewFutureTvChannelBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .apply {
                        if (!isAccessible) isAccessible = true
                    }
                    .invoke(null, inflater, container, false) as ViewFutureTvChannelBinding

                // Lets LiveData expressions in the layout observe this owner; with null, LiveData
                // values in the layout are not observed.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not on every bind, so they suit values
                // shared by all rows.
                for (i in 0 until extras.size()) {
                    val key = extras.keyAt(i)
                    binding.setVariable(key, extras.valueAt(i))
                }

                // Runs after the lifecycle owner and extras are set, so the callback sees a
                // configured binding before any item is bound.
                onBindingCreated.invoke(binding)

                // The tag is how onBindView and onUnbindView find the binding again from a
                // recycled root view.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<TvChannel,ViewFutureTvChannelBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The item must be a TvChannel and the view must come from onCreateView, otherwise
                // one of these casts throws. canPresent checks the item's type.
                val channel: TvChannel = item as TvChannel
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding

                // Prefer the generated BR ids; fall back to the configured variable ids
                val brClazz: Class<*>? =
                    runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing BR class or field into null instead of an exception,
                // which sends the code to the fallback ids below.
                val itemFieldInfo: Field? =
                    runCatching { brClazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoFieldInfo: Field? =
                    runCatching { brClazz?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout declares no variable with that id. For
                // example, a layout whose variable is named channel rejects BR.item, so the
                // channel is set under itemVariableId instead.
                if (itemFieldInfo == null || binding.setVariable(itemFieldInfo.getInt(null), channel).not()) {
                    binding.setVariable(itemVariableId, channel)
                }

                if (itemInfoFieldInfo == null || binding.setVariable(itemInfoFieldInfo.getInt(null), itemInfo).not()) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reattached on every bind, so a recycled view's callbacks capture
                // the current channel and itemInfo rather than those of the row it showed before.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener { itemClickListener(binding, channel, itemInfo) }
                }

                if (itemLongClickListener != null) {
                    // Returning true consumes the long press, so the root's click listener does
                    // not also fire.
                    binding.root.setOnLongClickListener { itemLongClickListener(binding, channel, itemInfo); true }
                }

                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus -> onFocusChangeListener(binding, channel, itemInfo, hasFocus) }
                }

                // property.invoke reads the child view from the binding. These run after the root
                // listeners, so a property that returns the root view replaces the root's
                // listener.
                itemViewClickListeners.forEach { (property, callback) ->
                    property.invoke(binding).setOnClickListener { callback(binding, channel, itemInfo) }
                }

                itemViewLongClickListeners.forEach { (property, callback) ->
                    property.invoke(binding).setOnLongClickListener { callback(binding, channel, itemInfo); true }
                }

                // Called after the variables and listeners are set, so the callback can read or
                // override them.
                onBindingBound.invoke(binding, channel, itemInfo)

                // Applies the new variables now instead of on the next frame, so the row does not
                // briefly show the previous item's data.
                binding.executePendingBindings()
            }

            /**
             * Only notifies the unbound callback; listeners and variables stay on the view until
             * the next onBindView overwrites them.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding
                onBindingUnBound.invoke(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the filter only ever receives a TvChannel, and a
                // null item yields false.
                return item is TvChannel && canPresent.invoke(item)
            }
        }
    }
}
