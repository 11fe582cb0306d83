/*
 * Builds list-item presenters that inflate a track-selection row binding and bind a String item to
 * it. Each configuration method stores one setting in a builder field and returns the builder for
 * chaining, and build() creates an inner presenter that copies those fields when it is
 * constructed. The presenter drives a row through onCreateView (inflate, apply lifecycle owner and
 * extras, run the created callback, store the binding in the root tag), then onBindView (set item
 * variables, attach listeners, run the bound callback), then onUnbindView. onCreateView must have
 * produced the view before onBindView or onUnbindView sees it, since both read the binding back
 * from that tag.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TrackSelectionItemBuilder() :
    ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {

    /**
     * The defaults are shared no-op objects typed on ViewDataBinding; function parameter variance
     * lets them stand in where a row-binding receiver is expected.
     */
    private var mOnBindingCreated: (DialogFutureTrackSelectionItemBinding.() -> Unit) =
        NoOpBindingCreated
    private var mOnBindingBound:
            (DialogFutureTrackSelectionItemBinding.(value: String, itemInfo: ItemPresenter.ItemInfo) -> Unit) =
        NoOpBindingBound
    private var mOnBindingUnBound: (DialogFutureTrackSelectionItemBinding.() -> Unit) =
        NoOpBindingUnBound
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extra binding variables keyed by variable id; putExtra with an existing id replaces the
     * value, and SparseArray keeps keys sorted, so extras are applied in ascending id order.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * While these stay null, onBindView installs no root click, long-click or focus listener.
     */
    private var mItemClickListener:
            (DialogFutureTrackSelectionItemBinding.(value: String, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener:
            (DialogFutureTrackSelectionItemBinding.(value: String, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: (DialogFutureTrackSelectionItemBinding.(
        value: String, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean
    ) -> Unit)? =
        null

    /**
     * Per-child listeners keyed by the binding property that returns the child view; registering
     * the same property again replaces its callback.
     */
    private val mItemViewClickListeners:
            MutableMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>,
                    (DialogFutureTrackSelectionItemBinding.(value: String, itemInfo: ItemPresenter.ItemInfo) -> Unit)?> =
        HashMap()
    private val mItemViewLongClickListeners:
            MutableMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>,
                    (DialogFutureTrackSelectionItemBinding.(value: String, itemInfo: ItemPresenter.ItemInfo) -> Unit)?> =
        HashMap()
    /**
     * The default predicate accepts every String.
     */
    private var mCanPresent: String.() -> Boolean = { true }
    /**
     * Fallback variable ids, used only when the BR lookup in onBindView does not set the variable;
     * both stay 0 unless their setter is called.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Adapts a receiver-style callback to View.OnClickListener, capturing the binding, item and
     * info from the bind call so the click reports the row as it was bound.
     */
    private class ItemClickListener<B : ViewDataBinding, T, in I: ItemPresenter.ItemInfo>(
        private val listener: (B.(value: T, itemInfo: I) -> Unit),
        private val binding: B,
        private val value: T,
        private val itemInfo: I
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener.invoke(binding, value, itemInfo)
        }
    }

    private class ItemLongClickListener<B : ViewDataBinding, T, in I: ItemPresenter.ItemInfo>(
        private val listener: (B.(value: T, itemInfo: I) -> Unit),
        private val binding: B,
        private val value: T,
        private val itemInfo: I
    ) : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            listener.invoke(binding, value, itemInfo)
            // Returning true consumes the long press, so Android does not also deliver a click for
            // it.
            return true
        }
    }

    private class FocusChangeListener<B : ViewDataBinding, T, in I: ItemPresenter.ItemInfo>(
        private val listener: (B.(value: T, itemInfo: I, hasFocus: Boolean) -> Unit),
        private val binding: B,
        private val value: T,
        private val itemInfo: I
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // hasFocus is forwarded so the callback can tell gaining focus from losing it.
            listener.invoke(binding, value, itemInfo, hasFocus)
        }
    }

    /**
     * Holds the whole map entry keyed by child property; the map type allows a null value, which
     * is why onClick uses ?. and then does nothing.
     */
    private class ItemViewClickListener<B : ViewDataBinding, T, in I: ItemPresenter.ItemInfo>(
        private val listener: Map.Entry<KProperty1<B, View>, (B.(
            value: T, itemInfo: I
        ) -> Unit)?>,
        private val binding: B,
        private val value: T,
        private val itemInfo: I
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener.value?.invoke(binding, value, itemInfo)
        }
    }

    private class ItemViewLongClickListener<B : ViewDataBinding, T, in I: ItemPresenter.ItemInfo>(
        private val listener: Map.Entry<KProperty1<B, View>, (B.(
            value: T, itemInfo: I
        ) -> Unit)?>,
        private val binding: B,
        private val value: T,
        private val itemInfo: I
    ) : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            // The long press is consumed even when the entry holds no callback.
            listener.value?.invoke(binding, value, itemInfo)
            return true
        }
    }

    private inner class ItemPresenterDataBinding :
        ItemPresenter {
        /**
         * Each field captures the builder's value when build() constructs this presenter, so later
         * builder calls do not change it; extras is cloned for the same reason.
         */
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        /**
         * unmodifiableMap returns a read-only view, not a copy, so child listeners registered on
         * the builder after build() still reach this presenter.
         */
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Reflectively calls the generated binding's static inflate(LayoutInflater, ViewGroup,
            // boolean); passing false uses the container for layout params but leaves attaching
            // the view to the caller.
            val binding = DialogFutureTrackSelectionItemBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                .apply { if (!isAccessible) isAccessible = true }
                .invoke(null, inflater, container, false) as DialogFutureTrackSelectionItemBinding
            // Lifecycle owner and extras are set before onBindingCreated runs, so the callback
            // already sees them.
            binding.lifecycleOwner = lifecycleOwner
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            binding.onBindingCreated()
            // Tagging the root with its binding is what lets onBindView and onUnbindView recover
            // it from a recycled view.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String {
            // Yields the inner class's simple name plus fixed type text, for example
            // ItemPresenterDataBinding<String,DialogFutureTrackSelectionItemBinding>.
            return this::class.java.simpleName.toString() + "<String,DialogFutureTrackSelectionItemBinding>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // The cast throws for non-String items, so canPresent is expected to have been checked
            // first.
            val value = item as String
            val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding
            // Prefer the generated BR ids; fall back to the configured variable ids.
            val dataBinding = kotlin.runCatching {
                // Each lookup is wrapped in runCatching, so a missing BR class or field yields
                // null instead of an exception.
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()
            val itemField = kotlin.runCatching {
                dataBinding?.getDeclaredField("item")
            }.getOrNull()
            val itemInfoField = kotlin.runCatching {
                dataBinding?.getDeclaredField("itemInfo")
            }.getOrNull()
            // setVariable reports whether the binding declares that id, so a missing field or an
            // undeclared id leaves itemWasSet false. Example: with no BR class, itemField is null
            // and the value goes to itemVariableId, which is 0 unless setItemVariableId was
            // called.
            val itemWasSet: Boolean = itemField?.let { field -> binding.setVariable(field.getInt(null), value) }
                ?: false
            if (!itemWasSet) {
                binding.setVariable(itemVariableId, value)
            }
            val itemInfoWasSet: Boolean = itemInfoField?.let { field -> binding.setVariable(field.getInt(null), itemInfo) }
                ?: false
            if (!itemInfoWasSet) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Root listeners are created fresh on each bind so they carry the current value and
            // itemInfo.
            itemClickListener?.apply {
                binding.root.setOnClickListener(
                    ItemClickListener(
                        this,
                        binding,
                        value,
                        itemInfo
                    )
                )
            }
            itemLongClickListener?.apply {
                binding.root.setOnLongClickListener(
                    ItemLongClickListener(
                        this, binding, value, itemInfo
                    )
                )
            }
            onFocusChangeListener?.apply {
                binding.root.onFocusChangeListener = FocusChangeListener(
                    this, binding, value, itemInfo
                )
            }
            // Each key reads a child view out of this binding, and the listener is attached to
            // that child rather than the root.
            itemViewClickListeners.forEach {
                it.key.get(binding)
                    .setOnClickListener(ItemViewClickListener(it, binding, value, itemInfo))
            }
            itemViewLongClickListeners.forEach {
                it.key.get(binding)
                    .setOnLongClickListener(ItemViewLongClickListener(it, binding, value, itemInfo))
            }
            // The bound callback runs after variables and listeners are in place, so it can adjust
            // or override them.
            onBindingBound.invoke(binding, value, itemInfo)
            // Forces pending variable changes to apply now rather than on the next frame, so the
            // row shows this item at once.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding
            // Only the unbind callback runs; listeners and variables set in onBindView stay on the
            // view.
            onBindingUnBound(binding)
        }

        /**
         * The is-check smart-casts item for the predicate, so null and non-String items are
         * rejected before the callback runs.
         */
        override fun canPresent(item: Any?): Boolean =
            item is String && canPresent.invoke(item)
    }

    /**
     * Each configuration method replaces its stored setting and returns this for chaining;
     * settings reach only presenters built afterwards, apart from the child listener maps.
     */
    override fun onBindingCreated(callback: DialogFutureTrackSelectionItemBinding.() -> Unit): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: DialogFutureTrackSelectionItemBinding.(value: String, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: DialogFutureTrackSelectionItemBinding.() -> Unit): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int, value: Any?
    ): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: DialogFutureTrackSelectionItemBinding.(
        value: String, itemInfo: ItemPresenter.ItemInfo
    ) -> Unit): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: DialogFutureTrackSelectionItemBinding.(
        value: String, itemInfo: ItemPresenter.ItemInfo
    ) -> Unit): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, which the override allows as a covariant return.
     */
    override fun setOnFocusChangeListener(callback: DialogFutureTrackSelectionItemBinding.(
        value: String, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean
    ) -> Unit): TrackSelectionItemBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<DialogFutureTrackSelectionItemBinding, V>,
        callback: DialogFutureTrackSelectionItemBinding.(value: String, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {
        // The cast only widens V to View, which holds since V is a View subtype and the map only
        // reads the property to get a view.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<DialogFutureTrackSelectionItemBinding, View>] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<DialogFutureTrackSelectionItemBinding, V>,
        callback: DialogFutureTrackSelectionItemBinding.(value: String, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<DialogFutureTrackSelectionItemBinding, View>] =
            callback
        return this
    }

    override fun canPresent(callback: String.() -> Boolean): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new presenter holding the current settings, so one builder can produce
     * presenters with different configurations.
     */
    override fun build(): ItemPresenter {
        return ItemPresenterDataBinding()
    }
}
