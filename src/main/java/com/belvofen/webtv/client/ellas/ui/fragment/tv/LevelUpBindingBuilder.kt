/*
 * Builds an item presenter that inflates a catalog back view through data binding and binds a
 * LevelUp item to it. Setter calls on the builder only store callbacks, ids and extras; build()
 * turns that configuration into a presenter object. That presenter creates the binding in
 * onCreateView, keeps it in the root view's tag, reads it back in onBindView and onUnbindView, and
 * uses canPresent to decide which items it accepts. Setters should be called before build(), since
 * most values are read only once at that point.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1


/**
 * Fluent builder in which every setter stores its argument and returns this, so calls can be
 * chained and the last value set wins.
 */
class LevelUpBindingBuilder : ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {

    /**
     * Fallback variable ids for the item and its ItemInfo; they stay 0 unless set, and are used
     * only when the generated BR field is missing or the binding rejects it.
     */
    private var itemInfoVariableId = 0
    private var itemVariableId = 0

    /**
     * Optional listeners on the root view; when null, onBindView registers no listener for that
     * event.
     */
    private var mItemClickListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * The binding lifecycle callbacks default to no-ops, so the presenter can call them without
     * null checks.
     */
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogBackBinding) -> Unit = {}

    private var mOnBindingBound: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogBackBinding) -> Unit = {}

    /**
     * Extra binding variables keyed by variable id; putting the same id twice keeps only the later
     * value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    /**
     * Per-child-view click handlers keyed by the binding property that returns the view; a second
     * registration for the same property replaces the first.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogBackBinding, View>, (
            ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo
    ) -> Unit>()

    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogBackBinding, View>, (
            ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo
    ) -> Unit>()

    /**
     * By default every LevelUp item is accepted.
     */
    private var mCanPresent: (LevelUp) -> Boolean = { true }

    override fun onBindingCreated(
            callback: (ViewFuturePlaybackCatalogBackBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
            callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp,
                       ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
            callback: (ViewFuturePlaybackCatalogBackBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(
            lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
            variableId: Int,
            value: Any?
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
            callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp,
                       ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
            callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp,
                       ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters, this one declares the concrete builder type as its return type.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp,
                                                     ItemPresenter.ItemInfo, Boolean) -> Unit): LevelUpBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
            property: KProperty1<ViewFuturePlaybackCatalogBackBinding, V>,
            callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        // A property typed with any View subtype fits the map's View key, because KProperty1 is
        // covariant in its value type.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
            property: KProperty1<ViewFuturePlaybackCatalogBackBinding, V>,
            callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(
            callback: (LevelUp) -> Boolean
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new presenter from the builder's current state.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated: (ViewFuturePlaybackCatalogBackBinding) -> Unit

            private val onBindingBound: (ViewFuturePlaybackCatalogBackBinding, LevelUp,
                                         ItemInfo) -> Unit

            private val onBindingUnBound: (ViewFuturePlaybackCatalogBackBinding) -> Unit

            private val lifecycleOwner: LifecycleOwner?

            private val extras: SparseArray<Any?> = mExtras.clone()

            private val itemClickListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp,
                                             ItemInfo) -> Unit)?

            private val itemLongClickListener:
                    ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit)?

            private val onFocusChangeListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp,
                                             ItemInfo, Boolean) -> Unit)?

            private val itemViewClickListeners: Map<
                    KProperty1<ViewFuturePlaybackCatalogBackBinding, View>,
                    (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit
            >

            private val itemViewLongClickListeners: Map<
                    KProperty1<ViewFuturePlaybackCatalogBackBinding, View>,
                    (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit
            >

            private val canPresent: (LevelUp) -> Boolean

            /**
             * Callbacks, the lifecycle owner and the predicate are copied here, so setter calls
             * made after build() do not change them. The two view-listener maps are only wrapped,
             * though: Collections.unmodifiableMap returns a read-only view of the builder's
             * HashMap, so entries added later through the builder are still visible to this
             * presenter.
             */
            init {
                onBindingCreated = this@LevelUpBindingBuilder.mOnBindingCreated
                onBindingBound = this@LevelUpBindingBuilder.mOnBindingBound
                onBindingUnBound = this@LevelUpBindingBuilder.mOnBindingUnBound
                lifecycleOwner = this@LevelUpBindingBuilder.mLifecycleOwner
                itemClickListener = this@LevelUpBindingBuilder.mItemClickListener
                itemLongClickListener = this@LevelUpBindingBuilder.mItemLongClickListener
                onFocusChangeListener = this@LevelUpBindingBuilder.mOnFocusChangeListener
                itemViewClickListeners = this@LevelUpBindingBuilder.mItemViewClickListeners
                    .let { Collections.unmodifiableMap(it) }
                itemViewLongClickListeners = this@LevelUpBindingBuilder.mItemViewLongClickListeners
                    .let { Collections.unmodifiableMap(it) }
                canPresent = this@LevelUpBindingBuilder.mCanPresent
            }

            /**
             * Creates the view for one item: inflates the binding, applies the lifecycle owner and
             * extras, runs the created callback, then stores the binding on the root view.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Copied to a local because inside the apply block below, a bare lifecycleOwner
                // refers to the binding's own property and not to this presenter's field.
                val owner = lifecycleOwner
                // The static inflate(LayoutInflater, ViewGroup, boolean) of the generated binding
                // is looked up by reflection on every call; passing false means the view gets
                // layout params from the container but is not attached to it.
                val binding = ViewFuturePlaybackCatalogBackBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java,
                                       ViewGroup::class.java, Boolean::class.java)
                    .run {
                        isAccessible = true
                        invoke(null, inflater, container, false)!!
                    }.let { it as ViewFuturePlaybackCatalogBackBinding }.apply {
                        lifecycleOwner = owner
                        // Extras are set in ascending key order and before onBindingCreated, so
                        // that callback already sees them.
                        for (idx in 0 until extras.size()) {
                            setVariable(extras.keyAt(idx), extras.valueAt(idx))
                        }
                        onBindingCreated(this)
                    }
                // onBindView and onUnbindView recover the binding from this tag, so they work only
                // on views created here.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            /**
             * The label names the item and binding types for logging.
             */
            override fun toString(): String {
                return "${javaClass.simpleName}<LevelUp,ViewFuturePlaybackCatalogBackBinding>"
            }

            /**
             * Binds one item: sets the item and ItemInfo variables, sets up listeners that capture
             * this item, runs the bound callback, then flushes bindings.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast throws if the item is not a LevelUp, so callers must pass only items
                // for which canPresent returned true.
                val castedItem = item as LevelUp
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogBackBinding

                // Prefer the generated BR variable ids; fall back to the configured ones
                val br = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // If BR is missing, br is null and the safe call yields null; a missing field
                // throws inside runCatching and also becomes null.
                val itemVariableId = kotlin.runCatching { br?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariableId = kotlin.runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout declares no variable with that id. For
                // example, if BR.item exists but this layout does not use it, the item is set
                // again with the configured fallback id.
                if (itemVariableId == null || !binding.setVariable(itemVariableId.getInt(null), castedItem)) {
                    binding.setVariable(this@LevelUpBindingBuilder.itemVariableId, castedItem)
                }

                if (itemInfoVariableId == null || !binding.setVariable(itemInfoVariableId.getInt(null), itemInfo)) {
                    binding.setVariable(this@LevelUpBindingBuilder.itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind because a reused view would otherwise
                // still call back with the previous item.
                itemClickListener?.run {
                    binding.root.setOnClickListener {
                        invoke(binding, castedItem, itemInfo)
                    }
                }
                itemLongClickListener?.run {
                    binding.root.setOnLongClickListener {
                        invoke(binding, castedItem, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                onFocusChangeListener?.run {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        invoke(binding, castedItem, itemInfo, hasFocus)
                    }
                }

                // Each key property is read from the binding to get the child view; that view
                // receives a listener capturing the current item.
                for (entry in itemViewClickListeners.entries) {
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, castedItem, itemInfo)
                    }
                }
                for (entry in itemViewLongClickListeners.entries) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, castedItem, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are set, so the callback can override any
                // of them.
                onBindingBound(binding, castedItem, itemInfo)

                // Applies the pending variable changes at once, so the view shows the new item
                // before it is measured and drawn.
                binding.executePendingBindings()
            }

            /**
             * Only the unbound callback runs; the variables and listeners stay on the view until
             * the next bind replaces them.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogBackBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check also rejects null, and the user predicate is called only with a
                // real LevelUp.
                return item is LevelUp && canPresent.invoke(item)
            }
        }
    }
}
