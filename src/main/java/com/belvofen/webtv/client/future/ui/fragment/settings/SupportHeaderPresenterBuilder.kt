/*
 * Builds an ItemPresenter for SupportViewModel.HeaderItem rows backed by
 * FragmentFutureSupportHeaderBinding. Callers chain the setters, each storing one callback, id or
 * extra on the builder and returning it. They then call build(), which captures the current
 * settings into an anonymous presenter. That presenter inflates the binding in onCreateView and
 * keeps it in the root view's tag. onBindView and onUnbindView read it back from that tag, so
 * onCreateView must have run for each view first, while canPresent decides which items may reach
 * onBindView at all.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureSupportHeaderBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class SupportHeaderPresenterBuilder :
    ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {

    /**
     * The default callbacks do nothing, so build() works even when a hook is never set.
     */
    private var mOnBindingCreated: (FragmentFutureSupportHeaderBinding) -> Unit =
        { }
    private var mOnBindingBound: (FragmentFutureSupportHeaderBinding, SupportViewModel.HeaderItem, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FragmentFutureSupportHeaderBinding) -> Unit =
        { }
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Extra data-binding variables keyed by variable id. putExtra with an existing id overwrites
     * it, and every entry is pushed into each newly inflated binding in onCreateView.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * Null means no listener is installed on the root view for that event.
     */
    private var mItemClickListener: ((FragmentFutureSupportHeaderBinding, SupportViewModel.HeaderItem, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FragmentFutureSupportHeaderBinding, SupportViewModel.HeaderItem, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FragmentFutureSupportHeaderBinding, SupportViewModel.HeaderItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Per-child-view listeners keyed by the binding property that yields the view. A second
     * registration for the same property replaces the first.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FragmentFutureSupportHeaderBinding, View>, (FragmentFutureSupportHeaderBinding, SupportViewModel.HeaderItem, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FragmentFutureSupportHeaderBinding, View>, (FragmentFutureSupportHeaderBinding, SupportViewModel.HeaderItem, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Extra filter applied after the type check in the presenter's canPresent. The default accepts
     * every HeaderItem.
     */
    private var mCanPresent: (SupportViewModel.HeaderItem) -> Boolean =
        { true }

    /**
     * Fallback variable ids that onBindView uses when the BR fields item or itemInfo are missing
     * or rejected by this layout. They stay 0 until their setters are called.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Each setter replaces the earlier value and returns this builder, so calls can be chained
     * before build().
     */
    override fun onBindingCreated(callback: (FragmentFutureSupportHeaderBinding) -> Unit): ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FragmentFutureSupportHeaderBinding, SupportViewModel.HeaderItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FragmentFutureSupportHeaderBinding) -> Unit): ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * value may be null; it is stored as given and later passed unchanged to setVariable.
     */
    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FragmentFutureSupportHeaderBinding, SupportViewModel.HeaderItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FragmentFutureSupportHeaderBinding, SupportViewModel.HeaderItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (FragmentFutureSupportHeaderBinding, SupportViewModel.HeaderItem, ItemPresenter.ItemInfo, Boolean) -> Unit): SupportHeaderPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FragmentFutureSupportHeaderBinding, V>,
        callback: (FragmentFutureSupportHeaderBinding, SupportViewModel.HeaderItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {
        // The cast only widens V to View, so every property shares one map key type. Reading the
        // property still yields the same view object.
        mItemViewClickListeners
            .put(property as KProperty1<FragmentFutureSupportHeaderBinding, View>, callback)
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FragmentFutureSupportHeaderBinding, V>,
        callback: (FragmentFutureSupportHeaderBinding, SupportViewModel.HeaderItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {
        mItemViewLongClickListeners
            .put(property as KProperty1<FragmentFutureSupportHeaderBinding, View>, callback)
        return this
    }
    override fun canPresent(callback: (SupportViewModel.HeaderItem) -> Boolean): ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SupportViewModel.HeaderItem, FragmentFutureSupportHeaderBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Every field is read once here, so setters called on the builder after build() do not change
     * this presenter, apart from the two listener maps noted below.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner

            /**
             * SparseArray.clone gives this presenter its own shallow copy, so later putExtra calls
             * on the builder are not seen here.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * unmodifiableMap wraps the map rather than copying it. The presenter cannot change
             * the map, but item-view listeners added to the builder later still show up here.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding's static inflate(LayoutInflater, ViewGroup, boolean) is called reflectively
                val binding = FragmentFutureSupportHeaderBinding::class.java.run {
                    // Looks up the static inflate(LayoutInflater, ViewGroup, boolean). The false
                    // passed below inflates against the container without adding the view to it.
                    getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType!!
                    ).apply {
                        if (!isAccessible) {
                            isAccessible = true
                        }
                    }.invoke(null, inflater, container, false) as FragmentFutureSupportHeaderBinding
                }
                // With an owner set, LiveData used in the layout's expressions is observed. With
                // null, those expressions are not updated from LiveData.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied before onBindingCreated, so the callback already sees them
                // set.
                for (i in 0 until extras.size()) {
                    val key = extras.keyAt(i)
                    binding.setVariable(key, extras[key])
                }
                onBindingCreated(binding)
                // Storing the binding under R.id.tag_binding lets onBindView and onUnbindView
                // recover it from a reused view without inflating again.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            /**
             * Reports the anonymous class name together with the item and binding type names.
             */
            override fun toString(): String {
                return "${javaClass.simpleName}<${SupportViewModel.HeaderItem::class.java.simpleName},FragmentFutureSupportHeaderBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // A non-HeaderItem throws ClassCastException here, so callers must check
                // canPresent first.
                item as SupportViewModel.HeaderItem
                val binding = view.getTag(R.id.tag_binding) as FragmentFutureSupportHeaderBinding
                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                val bindingClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                // getDeclaredField throws when the field is absent. runCatching turns that into
                // null, which leads to the configured-id fallback below.
                val itemVariable = runCatching { bindingClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariable =
                    runCatching { bindingClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id,
                // which also triggers the fallback. For example, if the BR item field exists but
                // this layout names its variable differently, itemVariableId is used instead.
                if (itemVariable == null || !binding.setVariable(itemVariable.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoVariable == null || !binding.setVariable(
                        itemInfoVariable.getInt(
                            null
                        ), itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // The listeners capture this bind's item and itemInfo. Setting them again on every
                // bind replaces the ones left from the view's previous item.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click follows it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            listener(binding, item, itemInfo, hasFocus)
                        }
                }
                // key.get(binding) reads the child view out of the binding through the registered
                // property.
                itemViewClickListeners.forEach { (key, listener) ->
                    key.get(binding).setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (key, listener) ->
                    key.get(binding).setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        true
                    }
                }
                // The bound callback runs before executePendingBindings, so variables it changes
                // are applied in this same pass rather than on a later frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbound callback runs here. The listeners set in onBindView stay on the
                // view until the next bind replaces them.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FragmentFutureSupportHeaderBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the stored predicate only ever receives HeaderItem
                // instances.
                return item is SupportViewModel.HeaderItem && canPresent.invoke(item)
            }
        }
    }
}
