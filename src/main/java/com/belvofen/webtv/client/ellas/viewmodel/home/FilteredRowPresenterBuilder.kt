/*
 * Builds a data-binding presenter for the home filter row: the chained setters record callbacks,
 * extras and variable ids, and build() captures them into an ItemPresenter. That presenter
 * inflates ViewEllasHomeFilterRowBinding in onCreateView and stores the binding as a tag on its
 * root. onBindView and onUnbindView read the binding back from that tag, so they need views
 * produced by onCreateView. On each bind the item and item info are set as layout variables, and
 * click, long-click and focus listeners are attached to the root and to chosen child views. Then
 * the bound callback runs and pending bindings are executed.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeFilterRowBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter returns this builder so calls can chain, and calling a setter again replaces the
 * earlier value.
 */
class FilteredRowPresenterBuilder : ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
    /**
     * Fallback variable id, used in onBindView only when the BR class has no usable "item" field
     * or the layout does not accept that id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var mOnBindingCreated: (ViewEllasHomeFilterRowBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasHomeFilterRowBinding, Any?, ItemPresenter.ItemInfo) -> Unit =
            { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasHomeFilterRowBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extra layout variables keyed by variable id; putting the same id twice keeps the last value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewEllasHomeFilterRowBinding, Any?, ItemPresenter.ItemInfo) -> Unit)? =
            null
    private var mItemLongClickListener: ((ViewEllasHomeFilterRowBinding, Any?, ItemPresenter.ItemInfo) -> Unit)? =
            null
    private var mOnFocusChangeListener: ((ViewEllasHomeFilterRowBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
            null
    /**
     * Keyed by binding property, so a second listener for the same child view replaces the first.
     */
    private val mItemViewClickListeners =
            hashMapOf<KProperty1<ViewEllasHomeFilterRowBinding, *>, (ViewEllasHomeFilterRowBinding, Any?, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
            hashMapOf<KProperty1<ViewEllasHomeFilterRowBinding, *>, (ViewEllasHomeFilterRowBinding, Any?, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Default accepts any item, but the built presenter still rejects null before calling it.
     */
    private var mCanPresent: (Any?) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasHomeFilterRowBinding, Any?, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasHomeFilterRowBinding, Any?, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasHomeFilterRowBinding, Any?, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasHomeFilterRowBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit): FilteredRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasHomeFilterRowBinding, V>,
                                            callback: (ViewEllasHomeFilterRowBinding, Any?, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasHomeFilterRowBinding, V>,
                                                callback: (ViewEllasHomeFilterRowBinding, Any?, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Any?) -> Boolean): ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Any?, ViewEllasHomeFilterRowBinding> {
        itemInfoVariableId = id
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(): ItemPresenter = object : ItemPresenter {
        // The callbacks and lifecycle owner are read once here, so later builder calls do not
        // change this presenter's copies.
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // The extras are cloned so later putExtra calls on the builder do not change presenters
        // already built.
        private val extras: SparseArray<Any?> = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Copied to a local because inside the apply block below, lifecycleOwner resolves to
            // the binding's own property.
            val owner = lifecycleOwner
            // The binding is inflated through its generated static inflate(LayoutInflater, ViewGroup, boolean)
            with(ViewEllasHomeFilterRowBinding::class.java) {
                // In Kotlin, Boolean::class.java is the primitive boolean class, which matches the
                // parameter type of the generated inflate method.
                this.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                )
            }.let { method ->
                if (!method.isAccessible) method.isAccessible = true
                // Passing false for attachToParent leaves adding the root to container to the
                // caller; the static method is invoked with a null receiver.
                method.invoke(null, inflater, container, false) as ViewEllasHomeFilterRowBinding
            }.apply binding@{
                lifecycleOwner = owner
                // SparseArray iterates in ascending key order, so extras with ids 7 and 3 are set
                // as 3 then 7, whatever order putExtra received them in.
                repeat(extras.size()) {
                    this@binding.setVariable(extras.keyAt(it), extras.valueAt(it))
                }
                // Runs after the lifecycle owner and extras are set, so the callback sees a fully
                // configured binding.
                onBindingCreated(this@binding)
            }.let { binding: ViewEllasHomeFilterRowBinding ->
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }
        }

        // Renders the type arguments as Object and ViewEllasHomeFilterRowBinding, since Any maps
        // to java.lang.Object.
        override fun toString(): String = "${this::class.java.simpleName}<${Any::class.java.simpleName},${ViewEllasHomeFilterRowBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws if the view was not created by this presenter's onCreateView, since only that
            // method sets this tag.
            val binding: ViewEllasHomeFilterRowBinding = view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding
            // Prefer the generic "item"/"itemInfo" variables from BR when the layout declares them
            val brClass = runCatching {
                @Suppress("SpellCheckingInspection")
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()
            val item_Field = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfo_Field = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout declares no variable with that id, so for
            // a layout without an "item" variable the value falls back to itemVariableId. The same
            // rule applies to itemInfo below.
            if (item_Field == null || !binding.setVariable(item_Field.getInt(null), item))
                binding.setVariable(itemVariableId, item)
            if (itemInfo_Field == null || !binding.setVariable(itemInfo_Field.getInt(null), itemInfo))
                binding.setVariable(itemInfoVariableId, itemInfo)
            // Listeners are set anew on every bind, so a recycled view's lambdas capture the
            // current item and itemInfo rather than the previous ones.
            itemClickListener?.let {
                binding.root.setOnClickListener { _ -> it(binding, item, itemInfo) }
            }
            itemLongClickListener?.let {
                binding.root.setOnLongClickListener { _ ->
                    it(binding, item, itemInfo)
                    // Returning true marks the long click as consumed.
                    true
                }
            }
            onFocusChangeListener?.let {
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> it(binding, item, itemInfo, hasFocus) }
            }
            for ((property, listener) in itemViewClickListeners) {
                // The property must yield a View, and the View bound on the setter's type
                // parameter keeps this cast valid.
                val itemView = property.get(binding) as View
                itemView.setOnClickListener { _ -> listener(binding, item, itemInfo) }
            }
            for ((property, listener) in itemViewLongClickListeners) {
                val itemView = property.get(binding) as View
                itemView.setOnLongClickListener { _ ->
                    listener(binding, item, itemInfo)
                    true
                }
            }
            // Called after the variables and listeners are set, so the callback can override
            // either.
            onBindingBound(binding, item, itemInfo)
            // Applies the pending variable changes to the views now instead of on the next frame.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding: ViewEllasHomeFilterRowBinding =
                    view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding
            // Only the unbind callback runs here, so the listeners and variables set in onBindView
            // stay on the views until the next bind.
            onBindingUnBound(binding)
        }

        // Null items are rejected before the callback is invoked, so canPresent(null) returns
        // false even with the default callback.
        override fun canPresent(item: Any?): Boolean = item is Any && canPresent.invoke(item)
    }
}
