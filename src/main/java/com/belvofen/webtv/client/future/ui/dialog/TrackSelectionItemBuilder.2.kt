/*
 * Collects callbacks, data binding extras, a lifecycle owner and a filter through chained setters,
 * then build() turns them into an ItemPresenter that shows exoplayer Format items with
 * DialogFutureTrackSelectionItemBinding. onCreateView inflates the binding, applies the lifecycle
 * owner and extras, runs the created callback and stores the binding in the root view's tag.
 * onBindView and onUnbindView read the binding back from that tag, so each view must come from
 * onCreateView first. Binding sets the item and itemInfo variables, wires click, long-click, focus
 * and per-child listeners, then runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.google.android.exoplayer2.Format
import java.util.Collections
import kotlin.reflect.KProperty1

class TrackSelectionItemBuilder : ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
    /**
     * These callbacks default to no-ops so the presenter can call them unconditionally; the
     * optional listeners below default to null and are only attached when set.
     */
    private var mOnBindingCreated: (DialogFutureTrackSelectionItemBinding) -> Unit =
        { }
    private var mOnBindingBound: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (DialogFutureTrackSelectionItemBinding) -> Unit =
        { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keys are data binding variable ids, and a repeated id replaces the earlier value; extras are
     * applied once per inflated binding, not on every bind.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by a binding property that yields a child view, so registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)>()
    /**
     * Accepts every Format by default; the presenter checks that the item is a Format before
     * calling this.
     */
    private var mCanPresent: (Format) -> Boolean = { true }
    /**
     * Fallback variable ids, used only when the BR lookup fails or the binding rejects the BR id;
     * they stay 0 until set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Each setter stores its argument and returns this builder so calls can be chained before
     * build().
     */
    override fun onBindingCreated(callback: (DialogFutureTrackSelectionItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (DialogFutureTrackSelectionItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?,
    ): ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo, Boolean) -> Unit)): TrackSelectionItemBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<DialogFutureTrackSelectionItemBinding, V>,
        callback: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit),
    ): ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<DialogFutureTrackSelectionItemBinding, V>,
        callback: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit),
    ): ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: ((Format) -> Boolean)): ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Format, DialogFutureTrackSelectionItemBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * Values are read from the builder once, so setter calls after build() do not reach
             * this presenter, apart from the two listener maps.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * clone copies the SparseArray, so later putExtra calls on the builder do not change
             * this presenter's extras.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap is a read-only view of the builder's HashMap, not a copy, so
             * per-child listeners added to the builder after build() are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Finds the generated static inflate(LayoutInflater, ViewGroup, boolean) and
                // invokes it with a null receiver; false leaves the root unattached to container,
                // for the caller to add.
                val method = DialogFutureTrackSelectionItemBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                val dataBinding = method.invoke(
                    null,
                    inflater,
                    container,
                    false
                ) as DialogFutureTrackSelectionItemBinding
                dataBinding.lifecycleOwner = lifecycleOwner

                // A SparseArray is walked by index; setVariable returns false for an id the layout
                // does not declare, and that result is ignored here.
                for (index in 0 until extras.size()) {
                    dataBinding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                onBindingCreated(dataBinding)

                // Binding and view are tied only through this tag; the later casts of it have no
                // null check.
                return dataBinding.root.apply { setTag(R.id.tag_binding, dataBinding) }
            }

            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemInfo,
            ) {
                // Smart-casts item to Format; a non-Format item throws here, which is why
                // canPresent checks the type.
                item as Format
                val dataBinding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding

                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                val klass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing BR class or field into null instead of an exception;
                // these reflective lookups run again on every bind.
                val itemFieldId = runCatching { klass?.getDeclaredField("item") }.getOrNull()
                val itemInfoFieldId = runCatching { klass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id, so if
                // BR.item exists but the layout uses another id, itemVariableId is tried next.
                if (itemFieldId == null || !dataBinding.setVariable(
                        itemFieldId.getInt(null),
                        item
                    )
                ) {
                    dataBinding.setVariable(itemVariableId, item)
                }
                if (itemInfoFieldId == null || !dataBinding.setVariable(
                        itemInfoFieldId.getInt(null),
                        itemInfo
                    )
                ) {
                    dataBinding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind so the lambdas capture the current item
                // and itemInfo; a recycled view would otherwise report the item it showed before.
                itemClickListener?.let { listener ->
                    dataBinding.root.setOnClickListener(
                        View.OnClickListener {
                            listener(dataBinding, item, itemInfo)
                        }
                    )
                }
                itemLongClickListener?.let { listener ->
                    dataBinding.root.setOnLongClickListener(
                        View.OnLongClickListener {
                            listener(dataBinding, item, itemInfo)
                            // Returning true consumes the long click, so no ordinary click follows
                            // on release.
                            true
                        }
                    )
                }
                onFocusChangeListener?.let { listener ->
                    dataBinding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> listener(dataBinding, item, itemInfo, hasFocus) }
                }

                // entry.key.get reads the child view from the binding through the stored property,
                // and its listener is replaced on each bind with one for the current item.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(dataBinding).setOnClickListener(
                        View.OnClickListener {
                            entry.value(dataBinding, item, itemInfo)
                        }
                    )
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(dataBinding).setOnLongClickListener(
                        View.OnLongClickListener {
                            entry.value(dataBinding, item, itemInfo)
                            true
                        }
                    )
                }
                // The bound callback runs after the variables and listeners are set, so it can
                // change them; executePendingBindings then applies the binding changes at once
                // instead of on the next frame.
                onBindingBound(dataBinding, item, itemInfo)
                dataBinding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbound callback runs; variables and listeners stay on the view until
                // it is bound again.
                onBindingUnBound(view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first so the configured filter only ever receives a Format.
                return item is Format && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Gives the anonymous presenter a readable name with its item and binding types.
                return javaClass.simpleName + "<Format,DialogFutureTrackSelectionItemBinding>"
            }
        }
    }
}
