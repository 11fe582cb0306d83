/*
 * Collects callbacks, binding variables and a lifecycle owner for rows that show a State.Action,
 * then turns them into an ItemPresenter through build. The builder is mutable, and each setter
 * returns it so calls can be chained. build captures the current settings in an anonymous
 * presenter. Its onCreateView inflates a ViewEllasActionBinding and stores it in the root view's
 * tag. onBindView and onUnbindView read the binding back from that tag, so both expect views made
 * by that onCreateView.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasActionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Callbacks default to no-ops or null, and canPresent defaults to accepting every action. An
 * unconfigured builder therefore gives a presenter that binds actions without reacting to clicks
 * or focus.
 */
class ActionPresenterBuilder : ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
    // region fields
    private var mOnBindingCreated: (ViewEllasActionBinding) -> Unit = { }
    private var mOnBindingBound: (ViewEllasActionBinding, State.Action, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasActionBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Binding variables keyed by variable id. A later putExtra with the same id replaces the
     * earlier value. They are applied once per inflated view, not on every bind.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewEllasActionBinding, State.Action, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasActionBinding, State.Action, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasActionBinding, State.Action, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Per-child click callbacks keyed by the binding property that returns the child view. A
     * second callback for the same property replaces the first.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasActionBinding, View>, (ViewEllasActionBinding, State.Action, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasActionBinding, View>, (ViewEllasActionBinding, State.Action, ItemPresenter.ItemInfo) -> Unit>()
    private var mCanPresent: ((State.Action) -> Boolean) = { true }
    /**
     * Fallback variable ids. onBindView uses them only when the BR lookup for item or itemInfo
     * fails, or when the binding rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    // endregion

    // region functions
    override fun onBindingCreated(callback: (ViewEllasActionBinding) -> Unit): ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasActionBinding, State.Action, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasActionBinding) -> Unit): ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasActionBinding, State.Action, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasActionBinding, State.Action, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declares the concrete builder as its return type, which an override may do because it is a
     * subtype of the interface's return type.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasActionBinding, State.Action, ItemPresenter.ItemInfo, Boolean) -> Unit): ActionPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasActionBinding, V>, callback: (ViewEllasActionBinding, State.Action, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
        // The map's key type is fixed to View. The cast holds for reads because property.get
        // returns a V, which is a View.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<ViewEllasActionBinding, View>] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasActionBinding, V>, callback: (ViewEllasActionBinding, State.Action, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<ViewEllasActionBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (State.Action) -> Boolean): ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<State.Action, ViewEllasActionBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call makes a new presenter from the settings at that moment. Callbacks and the
     * lifecycle owner are captured by reference, and extras are cloned. The two view-listener maps
     * are wrapped with Collections.unmodifiableMap, which is a live view of the builder's maps.
     * Later setOnItemViewClickListener or setOnItemViewLongClickListener calls on this builder
     * therefore still reach presenters already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners: Map<KProperty1<ViewEllasActionBinding, View>, (ViewEllasActionBinding, State.Action, ItemInfo) -> Unit> = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewEllasActionBinding, View>, (ViewEllasActionBinding, State.Action, ItemInfo) -> Unit> = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            // region functions
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, Boolean) by
                // reflection, with attachToRoot false so the caller decides where the view goes.
                val inflateMethod = ViewEllasActionBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                if (!inflateMethod.isAccessible) {
                    inflateMethod.isAccessible = true
                }
                val binding = inflateMethod.invoke(null, inflater, container, false) as ViewEllasActionBinding
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                // Runs after the lifecycle owner and extras are set, so the callback receives a
                // prepared binding.
                onBindingCreated(binding)
                val itemView = binding.root
                // onBindView and onUnbindView fetch the binding from this tag instead of inflating
                // again.
                itemView.setTag(R.id.tag_binding, binding)
                return itemView
            }

            /**
             * Throws ClassCastException if item is not a State.Action or if the view lacks the tag
             * set by onCreateView. canPresent reports whether an item is a State.Action that
             * passes the predicate.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                item as State.Action
                val binding = view.getTag(R.id.tag_binding) as ViewEllasActionBinding
                // Looks up the generated BR class and its item and itemInfo fields by reflection
                // on every bind. A missing class or field becomes null instead of throwing.
                val brClass = runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val fieldItem = runCatching {
                    brClass?.getDeclaredField("item")
                }
                    .getOrNull()
                val fieldItemInfo = runCatching {
                    brClass?.getDeclaredField("itemInfo")
                }
                    .getOrNull()
                // setVariable returns false when the layout has no variable with that id. Example:
                // if BR.item exists but this layout does not declare it, the call returns false
                // and the item is set again under itemVariableId.
                if (fieldItem == null || !binding.setVariable(fieldItem.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (fieldItemInfo == null || !binding.setVariable(fieldItemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are replaced on every bind so the lambdas capture the current item and
                // itemInfo. When a listener is not configured, any listener the root already has
                // is left in place.
                itemClickListener?.also { listener -> binding.root.setOnClickListener { listener(binding, item, itemInfo) } }
                // Returning true consumes the long press, so no click follows it.
                itemLongClickListener?.also { listener -> binding.root.setOnLongClickListener { listener(binding, item, itemInfo); true } }
                onFocusChangeListener?.also { listener -> binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) } }
                // property.get(binding) returns a child view from the binding, and that child's
                // own click listener is replaced.
                itemViewClickListeners.forEach { (property, action) ->
                    val view = property.get(binding)
                    view.setOnClickListener { action(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { (property, action) ->
                    val view = property.get(binding)
                    view.setOnLongClickListener { action(binding, item, itemInfo); true }
                }
                // The bound callback runs after every variable and listener is set.
                // executePendingBindings then applies the binding expressions at once instead of
                // on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Only forwards to the unbound callback. Listeners set in onBindView stay attached to
             * the views.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasActionBinding
                this.onBindingUnBound(binding)
            }

            override fun toString(): String {
                // Names the item and binding types this presenter handles.
                return "${javaClass.simpleName}<${State.Action::class.java.simpleName},ViewEllasActionBinding>"
            }

            /**
             * Accepts only State.Action items that also pass the predicate given to the builder's
             * canPresent, which accepts all items unless replaced.
             */
            override fun canPresent(item: Any?): Boolean = item is State.Action && canPresent.invoke(item)
            // endregion
        }
    }
    // endregion
}
