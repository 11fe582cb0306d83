/*
 * Collects callbacks, a lifecycle owner, binding-variable extras and variable ids through chained
 * setters that each store a value and return the builder, then build() copies them into an
 * anonymous ItemPresenter for SwitchListItem rows. That presenter inflates
 * ViewEllasSettingsItemSwitchBinding by reflection, applies the lifecycle owner and extras, and
 * stores the binding in the root view's R.id.tag_binding tag. Binding and unbinding read the
 * binding back from that tag, so onCreateView must have run for a view before onBindView or
 * onUnbindView is called with it. Each bind sets the item and item info variables, attaches click,
 * long-click and focus listeners, then runs the bound callback and the pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemSwitchBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class SwitchListItemPresenterBuilder : ItemPresenter.DataBindingBuilder<SwitchListItem,
        ViewEllasSettingsItemSwitchBinding> {

    /**
     * Runs once per inflated view, after the lifecycle owner and extras are applied; the default
     * does nothing.
     */
    private var mOnBindingCreated: (binding: ViewEllasSettingsItemSwitchBinding) -> Unit =
            BindingCreatedNoOp
    /**
     * Runs at the end of every bind, after all listeners are attached and before pending bindings
     * execute.
     */
    private var mOnBindingBound: (binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit =
            { _, _, _ -> }
    /**
     * Receives the binding read from the view's tag when a view is unbound; empty by default.
     */
    private var mOnBindingUnBound: (binding: ViewEllasSettingsItemSwitchBinding) -> Unit =
            { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps data binding variable ids to values set on every new binding; putting the same id again
     * replaces the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * Stays null unless set, and while null onBindView attaches no listener of this kind to the
     * root view.
     */
    private var mItemClickListener: ((binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
            null
    private var mItemLongClickListener: ((binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
            null
    private var mOnFocusChangeListener: ((binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
            null
    /**
     * Keyed by the binding property that yields a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasSettingsItemSwitchBinding, View?>, ((binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit)> =
            HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasSettingsItemSwitchBinding, View?>, ((binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit)> =
            HashMap()
    /**
     * Applied only after the item is known to be a SwitchListItem; accepts every such item by
     * default.
     */
    private var mCanPresent: (item: SwitchListItem) -> Boolean = { true }

    /**
     * Fallback variable ids, 0 unless set, used when the generated BR class or its item and
     * itemInfo fields are missing or the layout does not accept those ids.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: ViewEllasSettingsItemSwitchBinding) -> Unit): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewEllasSettingsItemSwitchBinding) -> Unit): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * The covariant return type keeps the concrete builder type for the next chained call.
     */
    override fun setOnFocusChangeListener(callback: (binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): SwitchListItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * The property is stored under a nullable-view key; onBindView calls it on each binding and
     * sets the click listener on the view it returns.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasSettingsItemSwitchBinding, V>,
        callback: (binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasSettingsItemSwitchBinding, V>,
        callback: (binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: SwitchListItem) -> Boolean): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Copies the builder's current values into the presenter, so later setter calls do not change
     * it. The two listener maps are the exception: they are wrapped as read-only views over the
     * builder's own maps, so listeners added to the builder later still show through.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val mOnBindingCreated: (binding: ViewEllasSettingsItemSwitchBinding) -> Unit =
                this@SwitchListItemPresenterBuilder.mOnBindingCreated
            private val mOnBindingBound: (binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit =
                this@SwitchListItemPresenterBuilder.mOnBindingBound
            private val mOnBindingUnBound: (binding: ViewEllasSettingsItemSwitchBinding) -> Unit =
                this@SwitchListItemPresenterBuilder.mOnBindingUnBound
            private val mLifecycleOwner: LifecycleOwner? = this@SwitchListItemPresenterBuilder.mLifecycleOwner
            private val mExtras: SparseArray<Any?> = this@SwitchListItemPresenterBuilder.mExtras.clone()
            private val mItemClickListener: ((binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
                this@SwitchListItemPresenterBuilder.mItemClickListener
            private val mItemLongClickListener: ((binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
                this@SwitchListItemPresenterBuilder.mItemLongClickListener
            private val mOnFocusChangeListener: ((binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
                this@SwitchListItemPresenterBuilder.mOnFocusChangeListener
            private val mItemViewClickListeners: Map<KProperty1<ViewEllasSettingsItemSwitchBinding, View?>, ((binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit)> =
                Collections.unmodifiableMap(this@SwitchListItemPresenterBuilder.mItemViewClickListeners)
            private val mItemViewLongClickListeners: Map<KProperty1<ViewEllasSettingsItemSwitchBinding, View?>, ((binding: ViewEllasSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit)> =
                Collections.unmodifiableMap(this@SwitchListItemPresenterBuilder.mItemViewLongClickListeners)
            private val mCanPresent: (item: SwitchListItem) -> Boolean = this@SwitchListItemPresenterBuilder.mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection with a null receiver and attachToParent false, so the container
                // supplies layout params but the view is not added to it.
                val binding = ViewEllasSettingsItemSwitchBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewEllasSettingsItemSwitchBinding
                // The lifecycle owner and extras are applied before the created callback, so the
                // callback sees a configured binding.
                binding.lifecycleOwner = mLifecycleOwner
                for (index in 0 until mExtras.size())
                    binding.setVariable(mExtras.keyAt(index), mExtras.valueAt(index))
                mOnBindingCreated(binding)
                // This tag is the only link from the root view back to its binding; onBindView and
                // onUnbindView cast it back.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                // Names the presenter for debugging with its item and binding types.
                return "${javaClass.simpleName}<SwitchListItem,ViewEllasSettingsItemSwitchBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for null or any other item type; canPresent below
                // performs the matching check.
                val typedItem = item as SwitchListItem
                val binding = view.getTag(R.id.tag_binding) as ViewEllasSettingsItemSwitchBinding
                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val brJavaClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Each lookup is wrapped so that a missing BR class or field yields null instead
                // of throwing; this reflection runs again on every bind.
                val itemVariableField = runCatching { brJavaClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariableField = runCatching { brJavaClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. For
                // example, a BR.item id the layout does not use falls through to itemVariableId,
                // and a missing field skips straight to the fallback.
                if (itemVariableField == null || !binding.setVariable(itemVariableField.getInt(null), typedItem))
                    binding.setVariable(itemVariableId, typedItem)
                if (itemInfoVariableField == null || !binding.setVariable(itemInfoVariableField.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)
                if (mItemClickListener != null)
                    // Listeners are reattached on every bind so that their lambdas capture the
                    // current item and item info of a recycled view.
                    binding.root.setOnClickListener { mItemClickListener(binding, typedItem, itemInfo) }
                if (mItemLongClickListener != null)
                    // Returning true marks the long click as consumed, so no regular click follows
                    // it.
                    binding.root.setOnLongClickListener {
                        mItemLongClickListener(binding, typedItem, itemInfo)
                        true
                    }
                if (mOnFocusChangeListener != null)
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        mOnFocusChangeListener(binding, typedItem, itemInfo, hasFocus)
                    }

                for (clickListener in mItemViewClickListeners)
                    // The property getter must return a non-null view for this binding, otherwise
                    // the !! throws a NullPointerException.
                    clickListener.key.get(binding)!!.setOnClickListener { clickListener.value(binding, typedItem, itemInfo) }

                for (longClickListener in mItemViewLongClickListeners)
                    longClickListener.key.get(binding)!!.setOnLongClickListener {
                        longClickListener.value(binding, typedItem, itemInfo)
                        true
                    }

                // The bound callback runs after all listeners are attached. executePendingBindings
                // then applies the variable changes to the views immediately instead of on the
                // next frame.
                mOnBindingBound(binding, typedItem, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Like onBindView, this requires the view to carry the binding tag set in
             * onCreateView; a view without the tag makes the cast fail.
             */
            override fun onUnbindView(view: View) {
                (view.getTag(R.id.tag_binding) as ViewEllasSettingsItemSwitchBinding).let { mOnBindingUnBound(it) }
            }

            /**
             * The type check runs first, so the configured filter only ever receives a
             * SwitchListItem and a null item yields false.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is SwitchListItem && mCanPresent(item)
            }
        }
    }
}
