/*
 * Builds an ItemPresenter that inflates ViewFutureAppItemBinding views for App items and wires
 * data-binding variables and listeners onto them. Each setter stores a callback, id or extra in a
 * builder field and returns the builder for chaining, and build() then copies those fields into a
 * presenter object. The presenter's onCreateView inflates the binding, applies the lifecycle owner
 * and extras, and stores the binding in the root view's tag. onBindView and onUnbindView read that
 * tag back, so a view must come from onCreateView before it is bound or unbound. onBindView sets
 * the item variables, attaches listeners and then runs the bound callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureAppItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.DeviceRepository.App
import java.util.Collections
import kotlin.reflect.KProperty1

class AppDataBindingBuilder : ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: (ViewFutureAppItemBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureAppItemBinding) -> Unit = {}

    /**
     * Extra data-binding variables keyed by variable id; calling putExtra again with an id already
     * present replaces the earlier value, and every entry is set on each newly created binding.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * Fallback variable ids that onBindView uses when the BR class or its item/itemInfo field
     * cannot be found or the binding rejects that id; both stay 0 until set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    private var mItemClickListener: ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Click listeners for child views, keyed by the binding property that returns the view;
     * registering the same property again replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureAppItemBinding, View>, ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit)> =
        hashMapOf()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureAppItemBinding, View>, ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit)> =
        hashMapOf()

    /**
     * Extra filter applied after the App type check in the presenter's canPresent; by default
     * every App is accepted.
     */
    private var mCanPresent: (App) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFutureAppItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureAppItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo, Boolean) -> Unit): AppDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureAppItemBinding, V>,
        callback: ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit)
    ): ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureAppItemBinding, V>,
        callback: ((ViewFutureAppItemBinding, App, ItemPresenter.ItemInfo) -> Unit)
    ): ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (App) -> Boolean): ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<App, ViewFutureAppItemBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Snapshots the builder's current state into the presenter, so later setter calls that replace
     * a callback or add an extra do not reach it. The two listener maps are wrapped rather than
     * copied, so they stay read-only views of the builder's maps.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras: SparseArray<Any?> = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent: (App) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the binding class's static inflate(LayoutInflater, ViewGroup, boolean)
                // by reflection; invoking it with a null receiver and false inflates with the
                // container as parent without attaching the view to it.
                val method = ViewFutureAppItemBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    ).also { if (!it.isAccessible) it.isAccessible = true }
                val binding = method.invoke(null, inflater, container, false) as ViewFutureAppItemBinding
                binding.lifecycleOwner = lifecycleOwner

                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                // The tag is how onBindView and onUnbindView recover this binding from the root
                // view.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String =
                "${javaClass.simpleName}<${App::class.java.simpleName},ViewFutureAppItemBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Casts to App and throws ClassCastException for any other item; canPresent only
                // accepts App items.
                item as App

                // This cast fails for a view that was not created by onCreateView, because its tag
                // is then missing.
                val binding = view.getTag(R.id.tag_binding) as ViewFutureAppItemBinding

                // Prefer the generated BR ids when present, otherwise fall back to the configured ids
                val br =
                    runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // BR is looked up on every bind; a missing class or field yields null through
                // runCatching instead of throwing.
                val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val itemInfoField =
                    runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when this binding has no variable with that id, so a
                // BR.item id absent from the layout, for example, falls through to itemVariableId.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reattached on every bind so their closures capture the item and
                // itemInfo of the current bind.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                // Returning true marks the long click as consumed.
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            listener(binding, item, itemInfo, hasFocus)
                        }
                }
                // Each key reads a child view from the binding; the same per-bind reattachment
                // applies.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                onBindingBound(binding, item, itemInfo)

                // Applies the variables just set right away rather than on the next frame.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureAppItemBinding
                // Only runs the callback; listeners set in onBindView stay attached to the view.
                onBindingUnBound(binding)
            }

            /**
             * True only for an App that also passes the filter given to the builder's canPresent.
             */
            override fun canPresent(item: Any?) = item is App && canPresent.invoke(item)
        }
    }
}
