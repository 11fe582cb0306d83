/*
 * Collects row callbacks through chained setters, then builds an ItemPresenter that inflates
 * PresenterSimpleRowBinding views and wires those callbacks to them. Each setter stores its
 * callback and returns the builder, so a second call for the same slot replaces the first.
 * onCreateView inflates a binding and keeps it in a view tag. onBindView reads that tag back to
 * attach listeners carrying the row and its ItemInfo, and onUnbindView passes the same binding to
 * the unbound hook. A view must therefore go through onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.PresenterSimpleRowBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import com.belvofen.webtv.client.modern.model.data.Row

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

class RowPresenterBuilder : ItemPresenter.Builder<Row<*>, PresenterSimpleRowBinding> {

    /**
     * Optional whole-row handlers; when one is null, onBindView passes null to the root's click or
     * long-click setter, removing any listener left from an earlier bind.
     */
    private var mItemClickListener: ((PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Lifecycle hooks start as no-ops, so build works even if none is set.
     */
    private var mOnBindingCreated: (PresenterSimpleRowBinding) -> Unit = { }
    private var mOnBindingBound: (PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (PresenterSimpleRowBinding) -> Unit = { }

    /**
     * Per-child handlers keyed by the binding property that returns the child view; registering
     * the same property again replaces its handler.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<PresenterSimpleRowBinding, View>, (PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<PresenterSimpleRowBinding, View>, (PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Extra filter applied only after the Row type check; by default it accepts every row.
     */
    private var mCanPresent: (Row<*>) -> Boolean = { true }

    override fun onBindingCreated(callback: (PresenterSimpleRowBinding) -> Unit): ItemPresenter.Builder<Row<*>, PresenterSimpleRowBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Row<*>, PresenterSimpleRowBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (PresenterSimpleRowBinding) -> Unit): ItemPresenter.Builder<Row<*>, PresenterSimpleRowBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setOnItemClickListener(callback: (PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Row<*>, PresenterSimpleRowBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo, Boolean) -> Unit): ItemPresenter.Builder<Row<*>, PresenterSimpleRowBinding> {
        mOnFocusChangeListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Row<*>, PresenterSimpleRowBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * KProperty1 is covariant in its value type, so a property of any View subtype fits the
     * View-keyed map.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<PresenterSimpleRowBinding, V>,
        callback: (PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Row<*>, PresenterSimpleRowBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<PresenterSimpleRowBinding, V>,
        callback: (PresenterSimpleRowBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Row<*>, PresenterSimpleRowBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Row<*>) -> Boolean): ItemPresenter.Builder<Row<*>, PresenterSimpleRowBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Every call creates a new presenter. The plain callbacks are copied now, but both maps are
     * only read-only views of the builder's HashMaps, so per-child handlers registered on this
     * builder later still reach presenters already built.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener

        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)

        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent = mCanPresent

        // Inflates without attaching to container, tags the root with the binding so later binds
        // and unbinds reuse it instead of inflating again, then runs the creation hook once for
        // this view.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The binding is inflated through its generated static inflate method
            val declaredMethod = PresenterSimpleRowBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
            // Access is changed only when the reflective call would otherwise be refused.
            if (!declaredMethod.isAccessible) {
                declaredMethod.isAccessible = true
            }
            // The receiver is null because inflate is static; false leaves attaching the root to
            // whoever calls onCreateView.
            val binding =
                declaredMethod.invoke(null, inflater, container, false) as PresenterSimpleRowBinding
            val view = binding.root
            view.setTag(R.id.tag_binding, binding)
            onBindingCreated.invoke(binding)
            return view
        }

        // Assumes item is a Row and that the view came from onCreateView; otherwise a cast throws.
        // Listeners are rebuilt on every bind so they carry this row and itemInfo, not those of an
        // item shown earlier in the same view.
        @Suppress("UNCHECKED_CAST")
        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            val row = item as Row<Any?>
            val binding = view.getTag(R.id.tag_binding) as PresenterSimpleRowBinding
            // The typed callbacks are cast without a check to the ViewBinding/Any signature the
            // listener classes take; since the real binding and row are passed back, each callback
            // still receives the types it declared.
            binding.root.setOnClickListener(
                itemClickListener?.let {
                    ItemClickListener(
                        it as (ViewBinding, Any, ItemInfo) -> Unit,
                        binding,
                        row,
                        itemInfo
                    )
                }
            )
            binding.root.setOnLongClickListener(
                itemLongClickListener?.let {
                    ItemLongClickListener(
                        it as (ViewBinding, Any, ItemInfo) -> Unit,
                        binding,
                        row,
                        itemInfo
                    )
                }
            )
            // Unlike click and long click, the focus listener is set only when one was configured.
            onFocusChangeListener?.let {
                binding.root.onFocusChangeListener =
                    FocusChangeListener(
                        it as (ViewBinding, Any, ItemInfo, Boolean) -> Unit,
                        binding,
                        row,
                        itemInfo
                    )
            }
            // For each registered property, reads the child view from this binding and gives it a
            // listener holding the map entry, whose handler is looked up when the click happens.
            for (entry in itemViewClickListeners) {
                entry.key.get(binding).setOnClickListener(
                    ItemViewClickListener(entry, binding, row, itemInfo)
                )
            }
            for (entry in itemViewLongClickListeners) {
                entry.key.get(binding).setOnLongClickListener(
                    ItemViewLongClickListener(entry, binding, row, itemInfo)
                )
            }
            // Runs after every listener is attached, so the hook can see them or replace any of
            // them.
            onBindingBound.invoke(binding, row, itemInfo)
        }

        override fun onUnbindView(view: View) {
            // Uses the tag set in onCreateView; listeners from the last bind stay attached until
            // the next bind replaces them.
            val binding = view.getTag(R.id.tag_binding) as PresenterSimpleRowBinding
            onBindingUnBound.invoke(binding)
        }

        // The type check rejects null and non-Row items and smart-casts item, so the user filter
        // is only ever called with a row.
        override fun canPresent(item: Any?): Boolean = item is Row<*> && canPresent.invoke(item)
    }
}
