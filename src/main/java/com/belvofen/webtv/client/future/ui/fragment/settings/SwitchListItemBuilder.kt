/*
 * Builds a list item presenter for switch settings rows backed by a data-binding layout. The
 * configuration methods store callbacks, extras and variable ids in the builder's fields and
 * return the builder for chaining. build() then captures those values into an anonymous
 * ItemPresenter. That presenter inflates the binding in onCreateView and keeps it in the root
 * view's tag, and onBindView and onUnbindView read it back from there, so a view must come from
 * onCreateView before it is bound. Binding sets the item and item info variables, attaches the
 * configured listeners, runs the bound callback and flushes pending bindings.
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
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * build() does not reset the builder, so one builder can produce several presenters, and each
 * setter replaces any value set earlier.
 */
class SwitchListItemBuilder : DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {

    override fun onBindingCreated(callback: (ViewFutureSettingsItemSwitchBinding) -> Unit): DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureSettingsItemSwitchBinding) -> Unit): DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Extras are keyed by binding variable id, so putting the same id twice keeps only the last
     * value. Every stored extra is applied once to each inflated view.
     */
    override fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters, this one declares the concrete builder type as its return, so a
     * chain continues with SwitchListItemBuilder.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo, Boolean) -> Unit): SwitchListItemBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * Listeners are keyed by the binding property that yields the child view, so registering the
     * same property again replaces its callback.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureSettingsItemSwitchBinding, V>, callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureSettingsItemSwitchBinding, V>, callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    /**
     * The filter is consulted only for values that are already SwitchListItem instances, as
     * checked in the built presenter's canPresent.
     */
    override fun canPresent(callback: (item: SwitchListItem) -> Boolean): DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * This id is the fallback when the generated BR class gives no usable item field, and it is 0
     * unless set here.
     */
    override fun setItemVariableId(id: Int): DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            /**
             * Callbacks and the lifecycle owner are read once here, so changes made to the builder
             * after build() do not reach this presenter.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner
            /**
             * The extras array is cloned, so putExtra calls made after build() leave this
             * presenter unchanged.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * unmodifiableMap wraps the builder's maps without copying them, so per-view listeners
             * added to the builder after build() are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            /**
             * Inflates with attachToParent set to false, leaving the container's owner to attach
             * the root. The lifecycle owner and extras are applied before onBindingCreated, so the
             * callback sees a fully configured binding.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding's static inflate method is looked up and invoked reflectively
                val binding = (ViewFutureSettingsItemSwitchBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewFutureSettingsItemSwitchBinding).apply {
                    setLifecycleOwner(lifecycleOwner)

                    for (i in 0 until extras.size()) {
                        setVariable(extras.keyAt(i), extras.valueAt(i))
                    }

                    onBindingCreated(this)
                }

                return binding.root.apply {
                    // The binding is stored on the root under tag_binding, and onBindView and
                    // onUnbindView cast it back from this tag, so they work only on views returned
                    // here.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                val listItem = item as SwitchListItem
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSwitchBinding

                // The generated BR class and its item and itemInfo fields are looked up by name on
                // every bind, and any failed lookup yields null instead of throwing.
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()

                val itemBR = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoBR = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout declares no variable with that id, so
                // the configured id is tried next. For example, if BR.item is absent or rejected,
                // the item goes to itemVariableId, which is 0 unless setItemVariableId was called.
                if (itemBR == null || !binding.setVariable(itemBR.getInt(null), listItem)) {
                    binding.setVariable(itemVariableId, listItem)
                }
                if (itemInfoBR == null || !binding.setVariable(itemInfoBR.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Root listeners are installed only when configured, and each bind sets them again
                // so the lambdas capture this bind's item and itemInfo.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener(binding, listItem, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener(binding, listItem, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }

                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener(binding, listItem, itemInfo, hasFocus)
                    }
                }

                // Each property is read from the binding to reach its child view, which then gets
                // a click listener tied to the current item.
                for (entry in itemViewClickListeners.entries) {
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, listItem, itemInfo)
                    }
                }

                for (entry in itemViewLongClickListeners.entries) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, listItem, itemInfo)
                        true
                    }
                }

                // The bound callback runs after all listeners are attached, so it can replace any
                // of them.
                onBindingBound(binding, listItem, itemInfo)

                // Applies the variable changes now, so the row shows the new item right away
                // instead of on the next frame.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Reads the binding back from the tag set in onCreateView and passes it to the
                // unbound callback; no listener or variable is cleared here.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSwitchBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Returns false for null or any non-SwitchListItem value without calling the
                // filter; otherwise the filter decides, and by default it accepts everything.
                return item is SwitchListItem && canPresent.invoke(item)
            }

            override fun toString(): String = "${javaClass.simpleName}<${SwitchListItem::class.java.simpleName},${ViewFutureSettingsItemSwitchBinding::class.java.simpleName}>"
        }
    }

    /**
     * The created and unbound callbacks default to the shared no-op object and the bound callback
     * defaults to an empty lambda, so the presenter calls them without null checks.
     */
    private var mOnBindingCreated: (ViewFutureSettingsItemSwitchBinding) -> Unit = NoOpBindingCallback
    private var mOnBindingBound: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureSettingsItemSwitchBinding) -> Unit = NoOpBindingCallback

    private var mLifecycleOwner: LifecycleOwner? = null
    private val mExtras = SparseArray<Any>()

    /**
     * A null listener means onBindView installs nothing on the root view for that event.
     */
    private var mItemClickListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureSettingsItemSwitchBinding, out View>, (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureSettingsItemSwitchBinding, out View>, (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit>()

    private var mCanPresent: (SwitchListItem) -> Boolean = { true }

    private var itemVariableId = 0

    private var itemInfoVariableId = 0
}
