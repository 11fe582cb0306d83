/*
 * Builds item presenters that inflate the radio channel grid data-binding layout and fill it with
 * a RadioChannel for a list adapter. The builder's setters record hooks, listeners, variable ids
 * and extra binding variables, and each returns the builder so calls can be chained. build() reads
 * those settings into an anonymous ItemPresenter. That presenter creates a binding in onCreateView
 * and stores it on the root view under R.id.tag_binding. onBindView and onUnbindView read the
 * binding back from that tag, so they only work on views made by onCreateView.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelGridBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class RadioChannelGridPresenterBuilder :
    ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {

    /**
     * The defaults are no-ops, and the default predicate accepts every RadioChannel. A presenter
     * built with no setters called still works: it binds the item and does nothing more.
     */
    companion object {
        private val OnBindingCreatedDefault: (ViewEllasRadioChannelGridBinding) -> Unit = {}
        private val OnBindingBoundDefault: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit =
            { _, _, _ -> }
        private val OnBindingUnBoundDefault: (ViewEllasRadioChannelGridBinding) -> Unit = {}

        private val CanPresentDefault: (RadioChannel) -> Boolean = { true }
    }

    private var mOnBindingCreated: (ViewEllasRadioChannelGridBinding) -> Unit =
        OnBindingCreatedDefault

    private var mOnBindingBound: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit =
        OnBindingBoundDefault

    private var mOnBindingUnBound: (ViewEllasRadioChannelGridBinding) -> Unit =
        OnBindingUnBoundDefault

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Holds extra binding variables keyed by data-binding variable id. A second putExtra with the
     * same id replaces the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    private var mItemClickListener: ((ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener: ((ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by a binding property that returns a child view, so each child view holds at most one
     * callback. A later call for the same property replaces the earlier callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasRadioChannelGridBinding, View>, (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasRadioChannelGridBinding, View>, (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    private var mCanPresent: (RadioChannel) -> Boolean =
        CanPresentDefault

    /**
     * Both ids start at 0 until the setters change them. onBindView uses them only when the BR
     * lookup fails or the layout rejects the BR id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Each call reads the builder's current settings, so one builder can produce several
     * presenters.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone copies the key and value arrays but not the values themselves.
             * Later putExtra calls on the builder therefore do not reach this presenter.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
                // reflection, with a null receiver because the method is static. Passing false
                // means the view is not attached to container here.
                val binding = ViewEllasRadioChannelGridBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).run {
                    if (!isAccessible) {
                        isAccessible = true
                    }
                    invoke(null, inflater, container, false)
                } as ViewEllasRadioChannelGridBinding
                binding.lifecycleOwner = lifecycleOwner
                //noinspection ForLoopReplaceableByForEach
                for (index in 0 until extras.size()) {
                    // Extras are applied once per created view, not on every bind, so they stay
                    // the same when the view is reused for other items.
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                // Runs after the lifecycle owner and extras are set, so the callback sees them and
                // can override them.
                onBindingCreated(binding)
                val view: View = binding.root
                // This tag is the only way onBindView and onUnbindView find the binding again.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String {
                return this::class.java.simpleName + "<RadioChannel,ViewEllasRadioChannelGridBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type; canPresent is what keeps other
                // items away from this presenter.
                item as RadioChannel
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRadioChannelGridBinding
                // Prefer the generated BR ids, fall back to the configured variable ids
                val BR = runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemField = runCatching {
                    BR?.getDeclaredField("item")
                }.getOrNull()
                val itemInfoField = runCatching {
                    BR?.getDeclaredField("itemInfo")
                }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id.
                // Example: if BR.item exists but the layout has no "item" variable, the call
                // returns false and itemVariableId is tried instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                if (itemClickListener != null) {
                    // Listeners are set again on every bind so each lambda captures the current
                    // item and itemInfo. A reused view then reports its new item rather than an
                    // old one.
                    binding.root.setOnClickListener {
                        itemClickListener(binding, item, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener(binding, item, itemInfo)
                        // Returning true consumes the long press.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener(binding, item, itemInfo, hasFocus)
                    }
                }
                // KProperty1.get reads the child view from this binding, so each mapped view gets
                // a listener bound to the current item.
                for (entry: Map.Entry<KProperty1<ViewEllasRadioChannelGridBinding, View>, (ViewEllasRadioChannelGridBinding, RadioChannel, ItemInfo) -> Unit> in itemViewClickListeners.entries) {
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }
                for (entry: Map.Entry<KProperty1<ViewEllasRadioChannelGridBinding, View>, (ViewEllasRadioChannelGridBinding, RadioChannel, ItemInfo) -> Unit> in itemViewLongClickListeners.entries) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after the variables and listeners are set, so the callback can adjust them,
                // and before executePendingBindings, so its binding changes are applied in the
                // same pass.
                onBindingBound(binding, item, itemInfo)
                // Applies pending binding changes now instead of on a later frame, so the view
                // shows this item's data before it is drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRadioChannelGridBinding
                // Only forwards to the hook; listeners set in onBindView stay on the view.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the configured predicate only ever receives a
                // RadioChannel.
                return item is RadioChannel && canPresent.invoke(item)
            }
        }
    }

    override fun onBindingCreated(callback: (ViewEllasRadioChannelGridBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasRadioChannelGridBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        // SparseArray.put overwrites any value already stored under variableId.
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type where the other setters return the interface type.
     * Chaining still works because this class implements that interface.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit): RadioChannelGridPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasRadioChannelGridBinding, V>,
        callback: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        // KProperty1 is covariant in its value type, so a property of any View subtype V fits the
        // map's View-typed key.
        this.mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasRadioChannelGridBinding, V>,
        callback: (ViewEllasRadioChannelGridBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        this.mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (RadioChannel) -> Boolean): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        this.mCanPresent = callback
        return this
    }

    /**
     * The id is only a fallback for when the generated BR.item id cannot be found or is not a
     * layout variable.
     */
    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelGridBinding> {
        itemInfoVariableId = id
        return this
    }
}
