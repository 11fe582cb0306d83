/*
 * Collects callbacks, binding variables and a presentation predicate for filtered channel rows
 * through chained setters, then turns them into a presenter object with build(). The presenter
 * inflates the row's generated data binding reflectively, applies the lifecycle owner and extras,
 * and stores the binding as a tag on the root view so that later bind and unbind calls can get it
 * back. On each bind it sets the row and its item info as binding variables, wires click,
 * long-click and focus handlers, runs the bound callback and flushes pending bindings. Most values
 * are captured when build() runs, so later setter calls do not reach an existing presenter, except
 * the per-view listener maps and the two variable ids, which the presenter reads live.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeFilterRowBinding
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel.FilteredChannelsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class ChannelsFilterPresenterBuilder : ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
    /**
     * Fallback binding variable ids, used only when the BR lookup in onBindView finds no matching
     * field or setVariable rejects it; both stay zero until set.
     */
    private var itemInfoVariableId = 0
    private var itemVariableId = 0

    /**
     * Null means no handler, and the presenter then leaves the root view's listener as it was.
     */
    private var mItemClickListener: ((ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnFocusChangeListener: ((ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * The lifecycle callbacks default to no-ops so the presenter can invoke them without null
     * checks.
     */
    private var mOnBindingCreated: (ViewEllasHomeFilterRowBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasHomeFilterRowBinding) -> Unit = {}
    /**
     * Extra binding variables keyed by variable id; a second putExtra with the same id replaces
     * the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * Per-child-view handlers keyed by the binding property that returns the view; registering the
     * same property again replaces its handler.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasHomeFilterRowBinding, View>, (ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasHomeFilterRowBinding, View>, (ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every row of the right type is accepted.
     */
    private var mCanPresent: (FilteredChannelsRow) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface, which Kotlin allows as a
     * covariant override, so chaining still works.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): ChannelsFilterPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasHomeFilterRowBinding, V>,
        callback: (ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> = apply {
        // The cast only widens the view type parameter so that all properties share one map; at
        // bind time each property still returns its own View subtype.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<ViewEllasHomeFilterRowBinding, View>] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasHomeFilterRowBinding, V>,
        callback: (ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> = apply {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<ViewEllasHomeFilterRowBinding, View>] = callback
    }

    override fun canPresent(callback: (FilteredChannelsRow) -> Boolean): ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<FilteredChannelsRow, ViewEllasHomeFilterRowBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new, independent presenter from the builder's current state.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated: (ViewEllasHomeFilterRowBinding) -> Unit = mOnBindingCreated
        private val onBindingBound: (ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit = mOnBindingBound
        private val onBindingUnBound: (ViewEllasHomeFilterRowBinding) -> Unit = mOnBindingUnBound
        private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
        // clone makes a shallow copy, so putExtra calls after build() do not change this
        // presenter.
        private val extras: SparseArray<Any?> = mExtras.clone()
        private val itemClickListener: ((ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = mItemClickListener
        private val itemLongClickListener: ((ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = mItemLongClickListener
        private val onFocusChangeListener: ((ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = mOnFocusChangeListener
        // unmodifiableMap wraps the builder's map instead of copying it, so handlers registered
        // after build() still show up here.
        private val itemViewClickListeners: Map<KProperty1<ViewEllasHomeFilterRowBinding, View>, (ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit> = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners: Map<KProperty1<ViewEllasHomeFilterRowBinding, View>, (ViewEllasHomeFilterRowBinding, FilteredChannelsRow, ItemPresenter.ItemInfo) -> Unit> = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent: (FilteredChannelsRow) -> Boolean = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Finds the generated static inflate(LayoutInflater, ViewGroup, boolean) method by
            // reflection.
            val inflate = ViewEllasHomeFilterRowBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            if (!inflate.isAccessible) {
                inflate.isAccessible = true
            }
            // Passing false inflates with the container's layout params without adding the view to
            // the container.
            val binding = inflate.invoke(null, inflater, container, false) as ViewEllasHomeFilterRowBinding
            // This is set before any callback sees the binding so that LiveData-backed expressions
            // can observe with this owner; a null owner leaves them unobserved.
            binding.setLifecycleOwner(lifecycleOwner)
            // Extras are applied once per created view, not on every bind.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated.invoke(binding)
            return binding.root.apply {
                // The tag is the only link from a view back to its binding; onBindView and
                // onUnbindView cast it back and fail on a view not created here.
                setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<${FilteredChannelsRow::class.java.simpleName},ViewEllasHomeFilterRowBinding>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // A different item type throws ClassCastException here; canPresent is the check that
            // rejects such items.
            item as FilteredChannelsRow

            val binding = view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding

            // Prefer the generated BR ids; fall back to the ids configured on the builder
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns true only when the layout declares that variable. For example,
            // if BR.item exists but the layout does not use it, the result is false and the
            // builder's itemVariableId is tried instead.
            if (itemField?.getInt(null)?.let { binding.setVariable(it, item) } != true) {
                // Read from the builder at bind time, not captured at build().
                binding.setVariable(this@ChannelsFilterPresenterBuilder.itemVariableId, item)
            }
            if (itemInfoField?.getInt(null)?.let { binding.setVariable(it, itemInfo) } != true) {
                binding.setVariable(this@ChannelsFilterPresenterBuilder.itemInfoVariableId, itemInfo)
            }
            // Listeners are reassigned on every bind so that a reused view's handlers close over
            // the current item and itemInfo.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener {
                    listener(binding, item, itemInfo)
                }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true consumes the long press, so the click handler does not also
                    // fire.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(binding, item, itemInfo, hasFocus)
                }
            }
            // property.get resolves the child view from the binding, so each child view gets its
            // own click handler, separate from the root's.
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

            // This runs after the variables and listeners are set, so the callback can override
            // them; executePendingBindings then applies every change at once instead of on the
            // next frame.
            onBindingBound.invoke(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Uses the same tag lookup as onBindView; only the unbound callback runs, and the
            // listeners stay attached.
            val binding = view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding
            onBindingUnBound.invoke(binding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check comes first, so the predicate only ever sees a FilteredChannelsRow;
            // null returns false.
            return item is FilteredChannelsRow && canPresent.invoke(item)
        }
    }
}
