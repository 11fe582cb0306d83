/*
 * Collects row callbacks, listener maps, binding extras, fallback variable ids, a lifecycle owner
 * and a presentation predicate through chained setters that each return the builder, then build()
 * turns them into an ItemPresenter for SwitchListItem rows. onCreateView inflates the binding,
 * applies the lifecycle owner and extras, runs the created callback and stores the binding in the
 * root view's R.id.tag_binding tag. onBindView and onUnbindView read the binding back from that
 * tag, so they only work on views that onCreateView produced. Binding sets the item and itemInfo
 * variables, wires listeners, runs the bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSwitchBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class SwitchListItemPresenterBuilder :
    ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Fallback variable id, used only when the reflective BR lookup in onBindView yields no "item"
     * id or setVariable rejects it; stays 0 unless set.
     */
    private var itemVariableId: Int = 0
    /**
     * Fallback for "itemInfo", used under the same conditions as itemVariableId.
     */
    private var itemInfoVariableId: Int = 0

    /**
     * The callbacks default to no-ops, so build() works even when none were set.
     */
    private var mOnBindingCreated: (ViewFutureSettingsItemSwitchBinding) -> Unit = { _ -> }
    private var mOnBindingBound: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureSettingsItemSwitchBinding) -> Unit = { _ -> }
    /**
     * Keyed by binding variable id; putting the same id again replaces the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    /**
     * When null, onBindView installs no listener and leaves any listener already on the root view
     * in place.
     */
    private var mItemClickListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property that yields the child view; registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureSettingsItemSwitchBinding, View>, (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureSettingsItemSwitchBinding, View>, (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    /**
     * By default every SwitchListItem is accepted.
     */
    private var mCanPresent: (SwitchListItem) -> Boolean = { _ -> true }

    override fun onBindingCreated(callback: (ViewFutureSettingsItemSwitchBinding) -> Unit): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureSettingsItemSwitchBinding) -> Unit): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Values are copied into a presenter only when build() runs, so extras put afterwards reach
     * only later presenters.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declares the narrower builder type as its return, which the override allows; chaining still
     * works the same.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo, Boolean) -> Unit): SwitchListItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * KProperty1 is covariant in its value type, so a property typed to V fits the map's View key.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureSettingsItemSwitchBinding, V>,
        callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureSettingsItemSwitchBinding, V>,
        callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (SwitchListItem) -> Boolean): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new presenter. The lambdas and lifecycle owner are captured as they
     * stand now, so later setter calls do not change presenters built earlier.
     */
    override fun build(): ItemPresenter {

        return object : ItemPresenter {
            private val onBindingCreated: (ViewFutureSettingsItemSwitchBinding) -> Unit =
                mOnBindingCreated
            private val onBindingBound: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit =
                mOnBindingBound
            private val onBindingUnBound: (ViewFutureSettingsItemSwitchBinding) -> Unit =
                mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? =
                mLifecycleOwner
            /**
             * Cloned, so extras put on the builder after build() do not reach this presenter.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit)? =
                mItemClickListener
            private val itemLongClickListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit)? =
                mItemLongClickListener
            private val onFocusChangeListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
                mOnFocusChangeListener
            /**
             * unmodifiableMap returns a read-only view over the builder's HashMap rather than a
             * copy, so listeners added or replaced on the builder later also show up in presenters
             * already built.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewFutureSettingsItemSwitchBinding, View>, (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewFutureSettingsItemSwitchBinding, View>, (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: (SwitchListItem) -> Boolean =
                mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Generated binding classes expose a static inflate(LayoutInflater, ViewGroup, boolean)
                val inflate = ViewFutureSettingsItemSwitchBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                // Makes the reflective invoke below succeed even if the method is not public.
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The receiver is null because the method is static; passing false returns the row
                // unattached so the caller can add it to the container.
                val binding: ViewFutureSettingsItemSwitchBinding =
                    inflate.invoke(null, inflater, container, false) as ViewFutureSettingsItemSwitchBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied in ascending id order. The return value of setVariable is
                // ignored, so any id the layout does not declare is dropped silently.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                // Runs after the lifecycle owner and extras are in place and before the view is
                // returned.
                onBindingCreated(binding)
                return binding.root.also {
                    // onBindView and onUnbindView find the binding only through this tag; a view
                    // without it makes their casts throw.
                    it.setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<SwitchListItem,ViewFutureSettingsItemSwitchBinding>"
            }

            /**
             * The cast throws for anything but a SwitchListItem, so callers are expected to check
             * canPresent first.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                val i = item as SwitchListItem
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSwitchBinding
                // BR is looked up by name on every bind; runCatching turns a missing class or
                // field into null instead of an exception.
                val BR = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                val itemVariableId: Int? =
                    kotlin.runCatching { BR?.getDeclaredField("item") }
                        .getOrNull()?.getInt(null)
                val itemInfoVariableId: Int? =
                    kotlin.runCatching { BR?.getDeclaredField("itemInfo") }
                        .getOrNull()?.getInt(null)
                // Tries BR.item first and uses the builder's id only if the lookup failed or
                // setVariable returned false because the layout lacks that variable. For example,
                // a layout declaring "item" takes the first call and skips the fallback.
                if (itemVariableId == null || !binding.setVariable(
                        itemVariableId,
                        i
                    )
                ) binding.setVariable(this@SwitchListItemPresenterBuilder.itemVariableId, i)
                if (itemInfoVariableId == null || !binding.setVariable(
                        itemInfoVariableId,
                        itemInfo
                    )
                ) binding.setVariable(
                    this@SwitchListItemPresenterBuilder.itemInfoVariableId,
                    itemInfo
                )

                // Each bind replaces the root listener with one that captures the current item and
                // itemInfo, so a recycled view reports its newest data.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener.invoke(binding, i, itemInfo)
                    }
                }

                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, i, itemInfo)
                        // Returning true marks the long press as handled.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, i, itemInfo, hasFocus)
                    }
                }

                // Each property reads its child view out of this binding, and that view gets a
                // listener bound to the current item.
                for (mutableEntry in itemViewClickListeners) {
                    mutableEntry.key.get(binding).setOnClickListener {
                        mutableEntry.value.invoke(binding, i, itemInfo)
                    }
                }

                for (mutableEntry in itemViewLongClickListeners) {
                    mutableEntry.key.get(binding).setOnLongClickListener {
                        mutableEntry.value.invoke(binding, i, itemInfo)
                        true
                    }
                }

                // Runs after variables and listeners are set, so it can override them.
                // executePendingBindings then applies the binding's changes at once instead of on
                // the next frame.
                onBindingBound(binding, i, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs; variables and listeners set during binding remain on the
                // view.
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSwitchBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the predicate only ever receives a
                // SwitchListItem, and null yields false.
                return item is SwitchListItem && canPresent.invoke(item)
            }
        }
    }
}
