/*
 * Collects callbacks, data-binding variables and a filter for track-selection rows that hold a
 * Format, then turns them into an ItemPresenter. Each setter stores its argument and returns the
 * builder, so calls can be chained. build() captures the values current at that moment, except for
 * the two per-view listener maps, which it wraps rather than copies. The presenter inflates a row
 * binding in onCreateView and stores it as a tag on the root view. onBindView and onUnbindView
 * read that tag back, so onCreateView must have produced the view they receive.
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
import com.google.android.exoplayer2.Format
import java.lang.reflect.Method
import java.util.Collections
import kotlin.reflect.KProperty1

internal class TrackSelectionItemBindingBuilder :
    ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
    private var mOnBindingCreated: ((DialogFutureTrackSelectionItemBinding) -> Unit) = { }
    private var mOnBindingBound: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit) = { _, _, _ -> }
    private var mOnBindingUnBound: ((DialogFutureTrackSelectionItemBinding) -> Unit) = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps data-binding variable ids to values; each pair is set on every binding when it is
     * created.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields a child view; registering a second listener for
     * the same property replaces the first.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)> = HashMap()
    /**
     * Applied after the Format type check in canPresent; by default it accepts every Format.
     */
    private var mCanPresent: ((Format) -> Boolean) = { true }
    /**
     * Fallback ids used in onBindView when the BR lookup fails or the binding rejects the BR id;
     * both are 0 until set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    override fun onBindingCreated(callback: (DialogFutureTrackSelectionItemBinding) -> Unit) = this.also { mOnBindingCreated = callback }
    override fun onBindingBound(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit) = this.also { mOnBindingBound = callback }
    override fun onBindingUnBound(callback: (DialogFutureTrackSelectionItemBinding) -> Unit) = this.also { mOnBindingUnBound = callback }
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = this.also { mLifecycleOwner = lifecycleOwner }
    override fun putExtra(variableId: Int, value: Any?) = this.also { mExtras.put(variableId, value) }
    override fun setOnItemClickListener(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit) = this.also { mItemClickListener = callback }
    override fun setOnItemLongClickListener(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit) = this.also { mItemLongClickListener = callback }
    override fun setOnFocusChangeListener(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo, Boolean) -> Unit) = this.also { mOnFocusChangeListener = callback }
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<DialogFutureTrackSelectionItemBinding, V>, callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit) = this.also { mItemViewClickListeners[property] = callback }
    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<DialogFutureTrackSelectionItemBinding, V>, callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit) = this.also { mItemViewLongClickListeners[property] = callback }
    override fun canPresent(callback: (Format) -> Boolean) = this.also { mCanPresent = callback }
    override fun setItemVariableId(id: Int) = this.also { itemVariableId = id }
    override fun setItemInfoVariableId(id: Int) = this.also { itemInfoVariableId = id }
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned, so extras added to the builder after build() are not seen by this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // A read-only view over the builder's map, not a copy, so listeners registered on the
        // builder after build() still apply to later binds.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean) found by reflection
            val inflateMethod: Method = DialogFutureTrackSelectionItemBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // With access checks cleared, invoke can call the method regardless of its declared
            // visibility.
            if (!inflateMethod.isAccessible) {
                inflateMethod.isAccessible = true
            }
            // The receiver is null because inflate is static; passing false leaves attaching the
            // root to the container to the caller.
            val binding = inflateMethod.invoke(null, inflater, container, false) as DialogFutureTrackSelectionItemBinding
            binding.lifecycleOwner = lifecycleOwner
            // Extras are applied once per created view and before onBindingCreated, so that
            // callback already sees them set.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated.invoke(binding)
            // The binding is kept on the root view so later binds of a reused view can recover it
            // without inflating again.
            return binding.root.also { it.setTag(R.id.tag_binding, binding) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Throws ClassCastException if item is not a Format; canPresent is the check that
            // guards against this.
            val data = item as Format
            val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding
            // Prefer the generated BR "item"/"itemInfo" ids, falling back to the configured variable ids
            val cls = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemId = runCatching { cls?.getDeclaredField("item") }.getOrNull()
            val itemInfoId = runCatching { cls?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout has no variable with that id, so the
            // configured id is used only as a fallback. For example, with no BR class, cls is
            // null, itemId is null and itemVariableId is set directly.
            if (itemId == null || binding.setVariable(itemId.getInt(null), data).not())
                binding.setVariable(itemVariableId, data)
            if (itemInfoId == null || binding.setVariable(itemInfoId.getInt(null), itemInfo).not())
                binding.setVariable(itemInfoVariableId, itemInfo)
            // Each closure captures this bind's data and itemInfo, so rebinding a view replaces
            // the listener with one for the new item.
            if (itemClickListener != null) binding.root.setOnClickListener { itemClickListener.invoke(binding, data, itemInfo) }
            if (itemLongClickListener != null) binding.root.setOnLongClickListener {
                itemLongClickListener.invoke(binding, data, itemInfo)
                // Returning true marks the long click as consumed.
                true
            }
            if(onFocusChangeListener != null) binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                onFocusChangeListener.invoke(binding, data, itemInfo, hasFocus)
            }
            for ((property, callback) in itemViewClickListeners) {
                // The child view is resolved from this binding through the stored property each
                // time the view is bound.
                val view: View = property.get(binding)
                view.setOnClickListener { callback.invoke(binding, data, itemInfo) }
            }
            for ((property, callback) in itemViewLongClickListeners) {
                val view: View = property.get(binding)
                view.setOnLongClickListener {
                    callback.invoke(binding, data, itemInfo)
                    true
                }
            }
            // Runs after the variables and listeners are set, so the callback can override them.
            // executePendingBindings then applies the new values at once rather than on the next
            // frame.
            onBindingBound.invoke(binding, data, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Relies on the tag set in onCreateView; a view without that tag fails the cast.
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding)
        }

        // Non-Format items are rejected before the callback runs, so the callback only ever
        // receives a Format.
        override fun canPresent(item: Any?): Boolean = item is Format && canPresent.invoke(item)

        override fun toString(): String = "${javaClass.simpleName}<Format,DialogFutureTrackSelectionItemBinding>"
    }

}
