/*
 * Collects callbacks, extras, data-binding variable ids and an item filter for subtitles list rows
 * through chained setters, then freezes them into an ItemPresenter in build(). The presenter
 * inflates the row in onCreateView, applies the lifecycle owner and extras, and stores the binding
 * in the root view's tag. onBindView and onUnbindView read the binding back from that tag, so a
 * view must come from onCreateView before it is bound or unbound. Binding sets the item and item
 * info variables, wires listeners, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasSettingsSubtitlesItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Each setter stores its argument and returns this for chaining; calling one twice keeps only the
 * last value.
 */
class SubtitlesListItemItemPresenterBuilder internal constructor() :
    ItemPresenter.DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
    /**
     * The three lifecycle callbacks default to no-ops so the presenter can invoke them without
     * null checks.
     */
    private var mOnBindingCreated: (ViewEllasSettingsSubtitlesItemBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasSettingsSubtitlesItemBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id; putExtra with an id already present replaces the earlier
     * value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    /**
     * Nullable, unlike the lifecycle callbacks, so a root click listener is only installed when
     * one was set.
     */
    private var mItemClickListener: ((ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Boolean) -> Unit)? = null
    /**
     * One listener per binding property; registering the same property again replaces its
     * listener.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasSettingsSubtitlesItemBinding, View>, (ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasSettingsSubtitlesItemBinding, View>, (ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo) -> Unit> =
        HashMap()
    /**
     * By default every SubtitlesListItem is accepted.
     */
    private var mCanPresent: (SubtitlesListItem) -> Boolean = { true }

    /**
     * Both ids stay 0 unless set, and are used only when setting the variable through the
     * generated BR field fails.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasSettingsSubtitlesItemBinding) -> Unit): DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo) -> Unit): DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasSettingsSubtitlesItemBinding) -> Unit): DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo) -> Unit): DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo) -> Unit): DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface type the other setters declare.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Boolean) -> Unit): SubtitlesListItemItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * KProperty1 is covariant in its value type, so a property of any View subtype fits the map
     * keyed by View properties.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasSettingsSubtitlesItemBinding, V>,
        callback: (ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo) -> Unit
    ): DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasSettingsSubtitlesItemBinding, V>,
        callback: (ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo) -> Unit
    ): DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (SubtitlesListItem) -> Boolean): ItemPresenter.DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Lambdas and the lifecycle owner are copied by reference at this point, so setter calls after
     * build() do not reach this presenter.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned, so putExtra after build() does not change the extras this presenter applies.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map instead of copying it, so listeners added to
             * the builder later still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Not attached to the container; the caller adds the returned root itself.
                val binding = ViewEllasSettingsSubtitlesItemBinding.inflate(inflater, container, false)
                binding.lifecycleOwner = lifecycleOwner
                // SparseArray keeps keys sorted, so extras are set in ascending variable id order.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                return binding.root.apply {
                    // The tag is the only link from the view back to its binding for later bind
                    // and unbind calls.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws if item is null or of another type; canPresent is the check that keeps
                // such items away.
                item as SubtitlesListItem
                val binding = view.getTag(R.id.tag_binding) as ViewEllasSettingsSubtitlesItemBinding
                // Prefer the generated BR ids, falling back to the configured variable ids
                val brClazz =
                    runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Any failure, such as a missing class or field, becomes null and leads to the
                // fallback ids below. The reflective lookup runs on every bind.
                val itemId = runCatching { brClazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoId = runCatching { brClazz?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no such variable; e.g. if BR.item
                // exists but the layout does not use it, the item is set again under
                // itemVariableId.
                if (itemId == null || !binding.setVariable(itemId.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoId == null || !binding.setVariable(itemInfoId.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set on each bind so their lambdas capture the item and item info
                // of this bind.
                itemClickListener?.also { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.also { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }
                onFocusChangeListener?.also { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            listener(binding, item, itemInfo, hasFocus)
                        }
                }

                // property.get(binding) reads the child view from the binding, and its own click
                // listener is set there.
                itemViewClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after variables and listeners are in place, so the callback sees a fully
                // wired binding and can override any of it.
                onBindingBound(binding, item, itemInfo)

                // Applies the new variable values now instead of on the next frame, so the row
                // shows the item as soon as binding returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasSettingsSubtitlesItemBinding
                // Only the unbind callback runs; variables and listeners stay on the view until
                // the next bind replaces them.
                onBindingUnBound(binding)
            }

            /**
             * The type check runs first, so the configured filter only ever sees
             * SubtitlesListItem; null gives false.
             */
            override fun canPresent(item: Any?): Boolean =
                item is SubtitlesListItem && canPresent.invoke(item)

            override fun toString(): String {
                // The anonymous class has an empty simple name, so the result starts directly with
                // the type arguments.
                return "${this::class.java.simpleName}<SubtitlesListItem,ViewEllasSettingsSubtitlesItemBinding>"
            }
        }
    }
}
