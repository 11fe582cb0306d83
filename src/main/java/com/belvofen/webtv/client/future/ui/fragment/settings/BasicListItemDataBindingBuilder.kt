/*
 * Collects callbacks, listeners, extra binding variables and variable ids through chained setters,
 * each returning the builder. build() then captures that state in an ItemPresenter for
 * BasicListItem rows shown with ViewEllasSettingsItemBinding. The presenter's onCreateView
 * inflates the binding, applies the lifecycle owner and extras, and stores the binding in the root
 * view's R.id.tag_binding tag. onBindView and onUnbindView read that tag back, so a view must pass
 * through onCreateView before either of them is called on it. onBindView sets the item variables,
 * attaches the listeners, runs the bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class BasicListItemDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {

    /**
     * Defaults to a no-op so the presenter can invoke the created and unbound callbacks without
     * null checks.
     */
    private var mOnBindingCreated: (ViewEllasSettingsItemBinding) -> Unit = EmptyBindingCallback
    private var mOnBindingBound: (ViewEllasSettingsItemBinding, BasicListItem, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasSettingsItemBinding) -> Unit = EmptyBindingCallback
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id, so calling putExtra twice with the same id keeps only the
     * later value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewEllasSettingsItemBinding, BasicListItem, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasSettingsItemBinding, BasicListItem, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasSettingsItemBinding, BasicListItem, ItemInfo, hasFocus: Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners = hashMapOf<KProperty1<ViewEllasSettingsItemBinding, View>, (ViewEllasSettingsItemBinding, BasicListItem, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = hashMapOf<KProperty1<ViewEllasSettingsItemBinding, View>, (ViewEllasSettingsItemBinding, BasicListItem, ItemInfo) -> Unit>()
    /**
     * The default accepts every BasicListItem, so only the type check in the presenter's
     * canPresent filters items.
     */
    private var mCanPresent: (BasicListItem) -> Boolean = { true }
    /**
     * Both ids are used only as fallbacks when the BR field lookup in onBindView fails or
     * setVariable rejects the BR id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewEllasSettingsItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasSettingsItemBinding, BasicListItem, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasSettingsItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasSettingsItemBinding, BasicListItem, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasSettingsItemBinding, BasicListItem, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasSettingsItemBinding, BasicListItem, ItemInfo, hasFocus: Boolean) -> Unit): BasicListItemDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasSettingsItemBinding, V>, callback: (ViewEllasSettingsItemBinding, BasicListItem, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasSettingsItemBinding, V>, callback: (ViewEllasSettingsItemBinding, BasicListItem, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (BasicListItem) -> Boolean): ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<BasicListItem, ViewEllasSettingsItemBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter = object : ItemPresenter {
        // Fields are read once at build time, so later setter calls on the builder do not change
        // the callbacks or listeners of an already built presenter.
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned so that putExtra calls on the builder after build() do not change the extras this
        // presenter applies.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Inflates with attachToRoot false, which leaves adding the root to the container to
            // the caller.
            val clazz = ViewEllasSettingsItemBinding::class.java
            // Generated binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean)
            val binding = clazz
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                .apply { isAccessible = true }
                .invoke(null, inflater, container, false) as ViewEllasSettingsItemBinding
            binding.lifecycleOwner = lifecycleOwner
            // Extras are applied once per created view rather than on every bind, so values that
            // depend on the item belong in onBindView.
            for (index in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(index), extras.valueAt(index))
            }
            // Runs after the lifecycle owner and extras are set, so the callback sees a fully
            // configured binding.
            onBindingCreated.invoke(binding)
            // The tag is what lets onBindView and onUnbindView recover the binding from a recycled
            // view; without it their casts fail.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String {
            return javaClass.simpleName + "<BasicListItem,ViewEllasSettingsItemBinding>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Throws ClassCastException for anything else, so callers are expected to check
            // canPresent first.
            val mapItem = item as BasicListItem
            val binding =
                view.getTag(R.id.tag_binding) as ViewEllasSettingsItemBinding

            // Prefer the BR ids named "item" / "itemInfo", falling back to the configured variable ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // A null brClass gives null through the safe call, and a missing field throws
            // NoSuchFieldException, which runCatching also turns into null.
            val idItem = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val idItemInfo = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout declares no variable with that id. For
            // example, if BR has no "item" field, idItem is null and the item is set under
            // itemVariableId instead.
            if (idItem == null || !binding.setVariable(idItem.getInt(null), mapItem)) {
                binding.setVariable(itemVariableId, mapItem)
            }
            if (idItemInfo == null || !binding.setVariable(idItemInfo.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are set again on every bind so that a recycled view's lambdas capture the
            // current item and itemInfo rather than earlier ones.
            if (itemClickListener != null) binding.root.setOnClickListener {
                itemClickListener.invoke(
                    binding,
                    mapItem,
                    itemInfo
                )
            }
            if (itemLongClickListener != null) binding.root.setOnLongClickListener {
                itemLongClickListener.invoke(
                    binding,
                    mapItem,
                    itemInfo
                )
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
            if (onFocusChangeListener != null) binding.root.setOnFocusChangeListener { _, hasFocus ->
                onFocusChangeListener.invoke(
                    binding,
                    mapItem,
                    itemInfo,
                    hasFocus
                )
            }
            for (entry in itemViewClickListeners.entries) {
                // The property getter takes the child view out of this binding instance before its
                // listener is attached.
                entry.key.get(binding)
                    .setOnClickListener { entry.value.invoke(binding, mapItem, itemInfo) }
            }
            for (entry in itemViewLongClickListeners.entries) {
                entry.key.get(binding).setOnLongClickListener {
                    entry.value.invoke(
                        binding,
                        mapItem,
                        itemInfo
                    )
                    true
                }
            }
            // Runs after the variables and listeners are in place, so the callback can override
            // either of them.
            onBindingBound.invoke(binding, mapItem, itemInfo)
            // Evaluates the binding expressions immediately instead of on the next frame, so the
            // view shows the new item before it is displayed or measured.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding =
                view.getTag(R.id.tag_binding) as ViewEllasSettingsItemBinding
            // Uses the same tagged binding, so a view that onCreateView did not create fails here
            // with a cast error.
            onBindingUnBound.invoke(binding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check comes first, so the configured callback only ever receives a
            // BasicListItem; null yields false.
            return item is BasicListItem && canPresent.invoke(item)
        }
    }
}
