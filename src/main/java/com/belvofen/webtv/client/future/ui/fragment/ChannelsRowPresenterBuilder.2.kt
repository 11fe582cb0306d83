/*
 * Builds an ItemPresenter that inflates and binds FutureRowPresenterBinding views for ChannelsRow
 * items. Each builder setter stores a callback, extra or variable id in a mutable field and
 * returns the builder for chaining. build() copies those fields into an anonymous presenter. The
 * presenter's onCreateView inflates the binding, applies the lifecycle owner and extras, and keeps
 * the binding in the root view's tag. onBindView and onUnbindView read it back from that tag, so
 * onCreateView must run first for each view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.fragment.SearchFragment.ChannelsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class ChannelsRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<ChannelsRow, FutureRowPresenterBinding> {

    /**
     * The no-op defaults let the presenter call these hooks without null checks.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, ChannelsRow, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Values are keyed by data-binding variable id and applied to every binding this presenter
     * inflates.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Null means no root click listener is set during binding.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, ChannelsRow, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, ChannelsRow, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, ChannelsRow, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by binding property, so registering the same property again replaces its earlier
     * callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, ChannelsRow, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, ChannelsRow, ItemInfo) -> Unit>()
    /**
     * The default accepts every ChannelsRow.
     */
    private var mCanPresent: ((ChannelsRow) -> Boolean) = { true }
    /**
     * These ids are used only when the BR lookup in onBindView finds no usable field.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Each setter overwrites the stored value, so the last call wins.
     */
    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, ChannelsRow, ItemInfo) -> Unit) = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    /**
     * Calling this twice with the same id keeps only the later value.
     */
    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, ChannelsRow, ItemInfo) -> Unit) = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, ChannelsRow, ItemInfo) -> Unit) = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, ChannelsRow, ItemInfo, Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, ChannelsRow, ItemInfo) -> Unit
    ) = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, ChannelsRow, ItemInfo) -> Unit
    ) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (ChannelsRow) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    /**
     * The presenter reads the builder's fields once, here, so later setter calls do not change
     * presenters already built.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
        // Cloned so later putExtra calls do not reach this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap is a read-only view of the builder's map, not a copy, so listeners
        // registered on the builder after build() still show up here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        @SuppressLint("PrivateApi")
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by reflection
            // with a null receiver. With false, the view is returned unattached and the container
            // only supplies layout params.
            val binding = FutureRowPresenterBinding::class.java
                .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .apply {
                    if (!isAccessible) isAccessible = true
                }
                .invoke(null, inflater, container, false) as FutureRowPresenterBinding
            // A null owner leaves the binding with no lifecycle owner.
            binding.lifecycleOwner = lifecycleOwner
            // setVariable returns false for ids the layout does not declare, so extras the layout
            // lacks are skipped.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)
            return binding.root.apply {
                // This tag is the only link that onBindView and onUnbindView use to find the
                // binding.
                setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<${ChannelsRow::class.java.simpleName},FutureRowPresenterBinding>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Throws ClassCastException if this is called with an item that canPresent would
            // reject.
            item as ChannelsRow
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

            // Try the generated BR.item / BR.itemInfo ids first, falling back to the configured variable ids
            @SuppressLint("DiscouragedPrivateApi")
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Each lookup yields null if BR or the field is missing, instead of throwing.
            val brItem = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val brItemInfo = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // Example: if BR.item exists but this layout declares no item variable, setVariable
            // returns false and the configured itemVariableId is tried instead.
            if (brItem == null || !binding.setVariable(brItem.getInt(null), item)) {
                // If this layout doesn't include BR.item then we'll try to use the custom variable
                // item
                binding.setVariable(itemVariableId, item)
            }
            if (brItemInfo == null || !binding.setVariable(brItemInfo.getInt(null), itemInfo)) {
                // If this layout doesn't include BR.itemInfo then we'll try to use
                // the custom variable itemInfo
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Click listeners on the root view
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener(View.OnClickListener { listener(binding, item, itemInfo) })
            }
            // Returning true consumes the long press.
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener(View.OnLongClickListener {
                    listener(binding, item, itemInfo)
                    true
                })
            }
            // Listeners are re-set on every bind, so they capture the item and itemInfo now being
            // shown.
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(binding, item, itemInfo, hasFocus)
                }
            }
            // Click listeners on the inner views
            for ((property, callback) in itemViewClickListeners) {
                // Each property is read from this binding, so every registered callback is
                // attached to the matching inner view.
                property.get(binding).setOnClickListener(View.OnClickListener { callback(binding, item, itemInfo) })
            }
            for ((property, callback) in itemViewLongClickListeners) {
                property.get(binding).setOnLongClickListener(View.OnLongClickListener {
                    callback(binding, item, itemInfo)
                    true
                })
            }

            // Runs after variables and listeners are set, so the callback can override them.
            onBindingBound(binding, item, itemInfo)
            // Applies pending variable changes now rather than on the next frame, before the view
            // is shown.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Receives the same binding that onCreateView stored in the tag.
            onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check comes first, so the configured callback only ever receives a
            // ChannelsRow.
            return item is ChannelsRow && canPresent.invoke(item)
        }
    }
}
