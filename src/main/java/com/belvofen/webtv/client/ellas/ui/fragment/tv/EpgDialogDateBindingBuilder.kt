/*
 * Builds a list-item presenter that inflates a date-row data binding, gives it a Date and its item
 * info, and wires click, long-click and focus callbacks. Chained setters store callbacks,
 * listeners, extras and variable ids in the builder's fields, and build() snapshots them into an
 * anonymous ItemPresenter. onCreateView inflates the binding and stores it as a tag on the root
 * view. onBindView and onUnbindView read that tag back, so a view must come from onCreateView
 * before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogDateBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import java.util.Date
import kotlin.reflect.KProperty1

/**
 * Every setter returns this, so calls can be chained before build() in any order.
 */
class EpgDialogDateBindingBuilder : ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {

    /**
     * Lifecycle hooks default to no-ops, so a presenter built without them still runs.
     */
    private var mOnBindingCreated: (ViewEllasEpgDialogDateBinding) -> Unit = { }
    private var mOnBindingBound: (ViewEllasEpgDialogDateBinding, Date, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasEpgDialogDateBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Extra binding variables keyed by variable id. A repeated id replaces the earlier value, and
     * every entry is set on each newly inflated binding.
     */
    private val mExtras = SparseArray<Any>()

    private var mItemClickListener: ((ViewEllasEpgDialogDateBinding, Date, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasEpgDialogDateBinding, Date, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasEpgDialogDateBinding, Date, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Per-child-view listeners keyed by the binding property that returns the view. Registering
     * the same property again replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasEpgDialogDateBinding, View>, (ViewEllasEpgDialogDateBinding, Date, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasEpgDialogDateBinding, View>, (ViewEllasEpgDialogDateBinding, Date, ItemPresenter.ItemInfo) -> Unit>()

    private var mCanPresent: (Date) -> Boolean = { true }

    /**
     * Fallback variable ids, used in onBindView only when the generated BR class lacks the
     * matching field or the binding rejects that id. Both start at 0.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewEllasEpgDialogDateBinding) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasEpgDialogDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasEpgDialogDateBinding) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasEpgDialogDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasEpgDialogDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasEpgDialogDateBinding, Date, ItemPresenter.ItemInfo, Boolean) -> Unit): EpgDialogDateBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasEpgDialogDateBinding, V>,
        callback: (ViewEllasEpgDialogDateBinding, Date, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {
        // The unchecked cast only widens the view type, so properties of different view types can
        // share one map.
        mItemViewClickListeners[property as KProperty1<ViewEllasEpgDialogDateBinding, View>] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasEpgDialogDateBinding, V>,
        callback: (ViewEllasEpgDialogDateBinding, Date, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {
        mItemViewLongClickListeners[property as KProperty1<ViewEllasEpgDialogDateBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (Date) -> Boolean): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDialogDateBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            /**
             * Each field captures the builder's value at build time, so later setter calls on the
             * builder do not change this presenter's callbacks.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone gives the presenter its own container of extras, so a putExtra after
             * build() does not reach it.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map rather than copying it, so per-view
             * listeners registered after build() are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Captured in a local because, inside the binding's apply block, the name
                // lifecycleOwner refers to the binding's own property.
                val owner = lifecycleOwner
                // The binding is inflated through its generated static inflate(LayoutInflater, ViewGroup, boolean)
                return ViewEllasEpgDialogDateBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false)
                    .let { binding ->
                        (binding as ViewEllasEpgDialogDateBinding).apply {
                            // Giving the binding an owner lets LiveData-backed expressions in the
                            // layout update while that owner is active.
                            lifecycleOwner = owner
                            // Extras are applied in ascending key order and before
                            // onBindingCreated, so the callback sees them already set.
                            for (i in 0 until extras.size()) {
                                setVariable(extras.keyAt(i), extras.valueAt(i))
                            }
                            onBindingCreated(this)
                        }.root.apply {
                            // onBindView and onUnbindView recover the binding from this tag on the
                            // root view.
                            setTag(R.id.tag_binding, binding)
                        }
                    }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // A non-Date item, including null, throws here, so canPresent has to be checked
                // before binding.
                item as Date
                (view.getTag(R.id.tag_binding) as ViewEllasEpgDialogDateBinding).apply binding@{
                    // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                    var field: Field? = null
                    // BR is looked up on every bind. If it cannot be loaded, br is null and both
                    // lookups below fall back to the configured ids.
                    val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()

                    field = runCatching { br?.getDeclaredField("item") }.getOrNull()
                    // setVariable returns false when the layout declares no variable with that id.
                    // That case also triggers the fallback to itemVariableId.
                    if (field == null || !setVariable(field.getInt(null), item)) {
                        setVariable(itemVariableId, item)
                    }

                    field = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                    if (field == null || !setVariable(field.getInt(null), itemInfo)) {
                        setVariable(itemInfoVariableId, itemInfo)
                    }

                    // Listeners are set again on each bind, so the lambdas capture the current
                    // item and itemInfo rather than those of an earlier position.
                    itemClickListener?.apply {
                        root.setOnClickListener {
                            invoke(this@binding, item, itemInfo)
                        }
                    }
                    itemLongClickListener?.apply {
                        root.setOnLongClickListener {
                            invoke(this@binding, item, itemInfo)
                            // Returning true consumes the long press, so no regular click follows
                            // it.
                            true
                        }
                    }
                    onFocusChangeListener?.apply {
                        root.setOnFocusChangeListener { _, hasFocus ->
                            invoke(this@binding, item, itemInfo, hasFocus)
                        }
                    }
                    // Each property is read from this binding to get the child view, so the
                    // listener attaches to this row's own view.
                    itemViewClickListeners.forEach { entry ->
                        entry.key.get(this).setOnClickListener {
                            entry.value(this@binding, item, itemInfo)
                        }
                    }
                    itemViewLongClickListeners.forEach { entry ->
                        entry.key.get(this).setOnLongClickListener {
                            entry.value(this@binding, item, itemInfo)
                            true
                        }
                    }

                    // The bound hook runs after all listeners are set and before
                    // executePendingBindings, so variables it changes are flushed in the same
                    // pass.
                    onBindingBound(this, item, itemInfo)
                    // Evaluates binding expressions now instead of on the next frame, so the row
                    // shows the new date at once.
                    executePendingBindings()
                }
            }

            override fun onUnbindView(view: View) {
                // Fails if the view carries no binding tag, that is, if it was not created by
                // onCreateView.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasEpgDialogDateBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the predicate is only ever given a Date, and null
                // yields false.
                return item is Date && canPresent.invoke(item)
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<Date,ViewEllasEpgDialogDateBinding>"
            }
        }
    }
}
