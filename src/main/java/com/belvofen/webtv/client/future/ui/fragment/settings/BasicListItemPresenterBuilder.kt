/*
 * Gathers callbacks, a lifecycle owner, data-binding extras and per-view listeners through chained
 * setters, and build() copies them into an ItemPresenter for BasicListItem rows backed by
 * ViewFutureSettingsItemBinding. onCreateView inflates the binding, applies the owner and extras,
 * runs the created callback and stores the binding on the root view under R.id.tag_binding.
 * onBindView and onUnbindView read the binding back from that tag, so they only work on views that
 * came from onCreateView. onBindView sets the item variables, wires listeners, runs the bound
 * callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class BasicListItemPresenterBuilder : ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
    /**
     * A callback typed for any ViewDataBinding fits here because function parameters are
     * contravariant.
     */
    private var mOnBindingCreated: (ViewFutureSettingsItemBinding) -> Unit = EmptyBindingCallback
    private var mOnBindingBound: (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureSettingsItemBinding) -> Unit = EmptyBindingCallback

    private var mLifecycleOwner: LifecycleOwner? = null
    private var mItemClickListener: ((ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureSettingsItemBinding, BasicListItem, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by data-binding variable id; calling putExtra again with the same id replaces the
     * earlier value.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * Keyed by the binding property, so registering the same property again replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureSettingsItemBinding, View>, ((ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureSettingsItemBinding, View>, ((ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit)>()
    /**
     * The default accepts every BasicListItem; the presenter's canPresent rejects other types
     * before this runs.
     */
    private var mCanPresent: (BasicListItem) -> Boolean = { true }
    /**
     * Fallback variable ids, stay 0 unless set, and are used only when the BR lookup in onBindView
     * fails or the binding rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0


    override fun onBindingCreated(callback: (ViewFutureSettingsItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewFutureSettingsItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo, Boolean) -> Unit): BasicListItemPresenterBuilder =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureSettingsItemBinding, V>,
        callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> =
        apply {
            // The cast only widens the view type so every property fits one map; get still returns
            // the real view, which only needs setOnClickListener.
            @Suppress("UNCHECKED_CAST")
            property as KProperty1<ViewFutureSettingsItemBinding, View>
            mItemViewClickListeners[property] =
                callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureSettingsItemBinding, V>,
        callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> =
        apply {
            @Suppress("UNCHECKED_CAST")
            property as KProperty1<ViewFutureSettingsItemBinding, View>
            mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(callback: (BasicListItem) -> Boolean):
            ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> =
        apply { itemInfoVariableId = id }

    /**
     * Fields copy the builder state at build time, so later setter calls don't change a built
     * presenter; extras and both listener maps are copied, while the callbacks themselves are
     * shared.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners: Map<out KProperty1<ViewFutureSettingsItemBinding, View>, (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit> =
            Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
        private val itemViewLongClickListeners: Map<out KProperty1<ViewFutureSettingsItemBinding, View>, (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit> =
            Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
            // with attach set to false, so the container only supplies layout params and the
            // caller adds the view.
            val binding = ViewFutureSettingsItemBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                .apply { if (!isAccessible) isAccessible = true }
                .invoke(null, inflater, container, false) as ViewFutureSettingsItemBinding

            binding.lifecycleOwner = lifecycleOwner

            // Extras are applied in ascending id order; setVariable returns false for ids the
            // layout doesn't declare, and that result is ignored.
            run {
                val size = extras.size()
                for (i in 0 until size) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
            }

            // Runs after the owner and extras are set, so the callback sees an already configured
            // binding.
            onBindingCreated(binding)

            // Without this tag, onBindView and onUnbindView could not find the binding and their
            // casts would fail.
            return binding.root.also { it.setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<BasicListItem,ViewFutureSettingsItemBinding>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            item as BasicListItem  // presented class
            val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding

            // BR is resolved by name on every bind; runCatching turns a missing class or field
            // into null, which sends both variables to the fallback ids.
            val brClass = runCatching {
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()
            val fieldItem = runCatching {
                brClass?.getDeclaredField("item")
            }.getOrNull()
            val fieldItemInfo = runCatching {
                brClass?.getDeclaredField("itemInfo")
            }.getOrNull()
            // BR.item is tried first; if the field is missing or setVariable returns false,
            // itemVariableId is used instead.
            if (fieldItem == null
                || !binding.setVariable(fieldItem.getInt(null), item)
            ) {
                binding.setVariable(itemVariableId, item)
            }
            if (fieldItemInfo == null
                || !binding.setVariable(fieldItemInfo.getInt(null), itemInfo)
            ) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are reattached on each bind so a reused row view captures the current item
            // and itemInfo rather than the previous ones.
            itemClickListener?.also { listener ->
                binding.root.setOnClickListener {
                    listener(binding, item, itemInfo)
                }
            }
            itemLongClickListener?.also { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
            onFocusChangeListener?.also { listener ->
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
            }
            // Each property reads its child view from this binding, and a click handler for the
            // current item is attached to that view.
            itemViewClickListeners.forEach { entry ->
                entry.key
                    .get(binding)
                    .setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key
                    .get(binding)
                    .setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        // Consumes the long press on that child view, as on the root.
                        true
                    }
            }

            // Runs after variables and listeners are in place but before the flush, so variables
            // it sets are applied in the same pass.
            onBindingBound(binding, item, itemInfo)

            // Evaluates binding expressions now rather than on the next frame, so the reused view
            // shows the new item immediately.
            binding.executePendingBindings()
        }

        // Only hands the tagged binding to the unbound callback; variables and listeners stay
        // attached until the next bind.
        override fun onUnbindView(view: View) {
            (view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding).also(onBindingUnBound)
        }

        // The type check comes first, so the predicate only receives a BasicListItem; null and
        // other types give false.
        override fun canPresent(item: Any?): Boolean {
            return item is BasicListItem && canPresent.invoke(item)
        }
    }
}
