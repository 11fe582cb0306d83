/*
 * Sets up and builds an item presenter that inflates DialogFutureTrackSelectionItemBinding rows
 * and binds a String item plus its ItemInfo into them. Callers chain setters on the builder to
 * record hooks, listeners, extras and variable ids in mutable fields, then call build(). build()
 * captures those fields into an anonymous ItemPresenter. At runtime that presenter runs in a fixed
 * order: onCreateView inflates a row and stores the binding in a view tag, onBindView reads that
 * tag to set variables and wire listeners, and onUnbindView hands the tagged binding to the
 * unbound hook.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections

import kotlin.reflect.KProperty1

/**
 * The constructor is internal, so code outside this module cannot create the builder directly.
 * Every setter returns the same builder through apply, which lets calls be chained.
 */
class TrackSelectionItemPresenterBuilder internal constructor() :
    ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * The shared no-op object is typed for ViewDataBinding, and it still fits this narrower
     * parameter type because function parameters are contravariant. The same object also serves as
     * the default for mOnBindingUnBound.
     */
    private var mOnBindingCreated: (DialogFutureTrackSelectionItemBinding) -> Unit =
        EmptyBindingCreatedCallback
    private var mOnBindingBound: (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit =
        EmptyBindingBoundCallback
    private var mOnBindingUnBound: (DialogFutureTrackSelectionItemBinding) -> Unit =
        EmptyBindingCreatedCallback
    /**
     * Maps a data-binding variable id to a value. Each entry is applied to every row once, when
     * that row's view is created. Putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit)? =
        null
    /**
     * Keyed by the binding property that returns the child view. Registering a second listener for
     * the same property replaces the first one.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every String is accepted. Non-String items are rejected before this callback is
     * consulted.
     */
    private var mCanPresent: (String) -> Boolean = { true }
    /**
     * Both ids stay 0 until they are set. They are used only when the reflective BR lookup in
     * onBindView fails or the binding rejects that BR id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var mOnFocusChangeListener: ((DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    override fun onBindingCreated(callback: (DialogFutureTrackSelectionItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (DialogFutureTrackSelectionItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo, Boolean) -> Unit) =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<DialogFutureTrackSelectionItemBinding, V>,
        callback: (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> =
        apply {
            // The cast widens V to View so that properties for any view subtype can share one map
            // key type. Only get(binding) and its click setters are used later.
            mItemViewClickListeners[property as KProperty1<DialogFutureTrackSelectionItemBinding, View>] =
                callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<DialogFutureTrackSelectionItemBinding, V>,
        callback: (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> =
        apply {
            mItemViewLongClickListeners[property as KProperty1<DialogFutureTrackSelectionItemBinding, View>] =
                callback
        }

    override fun canPresent(callback: (String) -> Boolean): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<String, DialogFutureTrackSelectionItemBinding> =
        apply { itemInfoVariableId = id }

    /**
     * Each build() call snapshots the current lambdas and the lifecycle owner. Setters called on
     * the builder afterwards do not change those captured references.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // extras is cloned, so later putExtra calls on the builder do not reach this presenter.
        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap wraps the builder's map as a read-only view instead of copying it.
        // Listeners added to the builder after build() therefore still appear in this presenter's
        // loops.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent = mCanPresent

        override fun toString(): String {
            return "${javaClass.simpleName}<String,DialogFutureTrackSelectionItemBinding>"
        }

        // Returns false for null or non-String items without calling the user callback.
        override fun canPresent(item: Any?): Boolean {
            return item is String && canPresent.invoke(item)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val binding = DialogFutureTrackSelectionItemBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = lifecycleOwner
            // Extras are applied once per created row, not on each bind. Values that must change
            // per item belong in onBindingBound instead.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)

            // The tag is what later lets onBindView and onUnbindView recover the binding from a
            // bare View. A view that did not come from onCreateView would fail the cast there.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            val finalItem = item as String
            val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding

            // Prefer the generated BR ids; fall back to the configured variable ids
            val BR = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // The BR class and its fields are looked up by reflection on every bind. Any failure
            // becomes null through runCatching and getOrNull, which selects the fallback path
            // below.
            val BR_item = kotlin.runCatching { BR?.getDeclaredField("item") }.getOrNull()
            val BR_itemInfo = kotlin.runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout declares no variable with that id.
            // Example: if BR has no "item" field, or the layout rejects its id, the item is set
            // through itemVariableId instead.
            if (BR_item == null || binding.setVariable(BR_item.getInt(null), finalItem) == false) {
                binding.setVariable(itemVariableId, finalItem)
            }
            if (BR_itemInfo == null || binding.setVariable(BR_itemInfo.getInt(null), itemInfo) == false) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are set again on every bind, which replaces the ones from the previous
            // item. This matters because rows are reused and each lambda captures the current
            // finalItem and itemInfo.
            itemClickListener?.let { binding.root.setOnClickListener { _ -> it(binding, finalItem, itemInfo) } }
            itemLongClickListener?.let {
                binding.root.setOnLongClickListener { _ ->
                    it(binding, finalItem, itemInfo)
                    // Returning true marks the long press as consumed.
                    true
                }
            }
            onFocusChangeListener?.let {
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus -> it(binding, finalItem, itemInfo, hasFocus) }
            }

            // Each registered property is read from the binding to reach the child view, and that
            // view's click listener is replaced for the current item.
            for ((property, listener) in itemViewClickListeners) {
                property.get(binding).setOnClickListener { _ ->
                    listener(binding, finalItem, itemInfo)
                }
            }
            for ((property, listener) in itemViewLongClickListeners) {
                property.get(binding).setOnLongClickListener { _ ->
                    listener(binding, finalItem, itemInfo)
                    true
                }
            }

            // The bound hook runs after the variables and listeners are in place, so it can
            // override either of them.
            onBindingBound(binding, finalItem, itemInfo)

            // Forces the pending binding expressions to run now, so the row shows the new item
            // immediately rather than on the next frame.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Relies on the tag set in onCreateView. Listeners and variables from the last bind
            // are left in place.
            return onBindingUnBound(view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding)
        }
    }
}
