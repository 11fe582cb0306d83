/*
 * Builds an item presenter that inflates a FutureRowPresenterBinding for OtherSeasonsRow items,
 * binds each row to it, and wires up click, long-click and focus callbacks. Each setter stores one
 * value in a builder field and returns the builder, so calls can be chained. build() then captures
 * those fields into an anonymous ItemPresenter. The presenter stores the binding on the root view
 * under R.id.tag_binding in onCreateView, and onBindView and onUnbindView read it back from there,
 * so onCreateView must run for a view before either of them.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.OtherSeasonsRow as SeasonsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

class SeasonsRowPresenterBuilder : ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {

    override fun build(): ItemPresenter {
        // The presenter copies the builder's fields as they are when build() runs, so reassigning
        // a callback on the builder afterwards does not affect an already built presenter.
        return object : ItemPresenter {

            private val onBindingCreated     = mOnBindingCreated
            private val onBindingBound       = mOnBindingBound
            private val onBindingUnBound     = mOnBindingUnBound
            private val lifecycleOwner       = mLifecycleOwner
            /**
             * A shallow clone, so a later putExtra on the builder does not add variables to this
             * presenter.
             */
            private val extras               = mExtras.clone()
            private val itemClickListener    = mItemClickListener
            private val itemLongClickListener= mItemLongClickListener
            private val onFocusChangeListener= mOnFocusChangeListener
            private val itemViewClickListeners = mItemViewClickListeners.unmodifiable()
            private val itemViewLongClickListeners = mItemViewLongClickListeners.unmodifiable()
            private val canPresent           = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding's static inflate(LayoutInflater, ViewGroup, boolean) is called reflectively
                val inflateMethod = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java, ViewGroup::class.java,
                        java.lang.Boolean.TYPE
                    ).also { if (!it.isAccessible) it.isAccessible = true }
                // The receiver is null because inflate is static. Passing false leaves attaching
                // the view to container to the caller.
                val binding = inflateMethod
                        .invoke(null, inflater, container, false) as FutureRowPresenterBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are set once per created view, by variable id, so every row later bound
                // to this view shares the same extra values.
                extras.rangeForEach { id, value ->
                    binding.setVariable(id, value)
                }
                // The callback runs after the lifecycle owner and extras are set, so it sees a
                // fully configured binding.
                onBindingCreated(binding)
                return binding.root.apply {
                    // This tag is the only link from a recycled view back to its binding; the bind
                    // and unbind steps cast it back.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This throws ClassCastException for any other item type, so callers are expected
                // to check canPresent first.
                val row = item as SeasonsRow
                val binding = view.getTag(R.id.tag_binding)
                        as FutureRowPresenterBinding
                // Prefer the "item"/"itemInfo" ids from the generated BR class; fall back to the configured ids
                val generatedBR = try {
                    Class.forName("com.belvofen.webtv.client.BR")
                } catch (e: Throwable) {
                    null
                }
                val itemField = generatedBR?.getFieldOrNull("item")
                val itemInfoField = generatedBR?.getFieldOrNull("itemInfo")
                // setVariable returns false when the layout has no variable with that id, so the
                // configured id is used only when the BR lookup fails or the binding rejects it.
                // For example, with no BR class on the classpath, both values go to itemVariableId
                // and itemInfoVariableId, which stay 0 unless set.
                if (itemField == null || !binding.setVariable(
                        itemField.getInt(null), row)) {
                    binding.setVariable(itemVariableId, row)
                }
                if (itemInfoField == null || !binding.setVariable(
                        itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // A listener is installed only when one was configured; otherwise whatever
                // listener the view already had is left in place.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener(binding, row, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener(binding, row, itemInfo)
                        // Returning true marks the long press as handled.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener(binding, row, itemInfo, hasFocus)
                    }
                }
                // Each property reads a child view off the binding and gives it its own listener,
                // which receives the whole binding, row and info.
                itemViewClickListeners.forEach { (viewProperty, listener) ->
                    viewProperty.get(binding).setOnClickListener {
                        listener(binding, row, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (viewProperty, listener) ->
                    viewProperty.get(binding).setOnLongClickListener {
                        listener(binding, row, itemInfo)
                        true
                    }
                }
                // This runs after all variables and listeners are in place, so the callback can
                // override any of them.
                onBindingBound(binding, row, itemInfo)
                // Runs the pending binding work now instead of on the next frame, so the views
                // show this row as soon as onBindView returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding)
                        as FutureRowPresenterBinding
                // Only the callback runs here; the listeners and variables set during binding stay
                // on the view.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the predicate is only ever called with a
                // SeasonsRow.
                return item is SeasonsRow && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Because of the import alias, this part prints OtherSeasonsRow.
                return "${this::class.java.simpleName}<" +
                        "${SeasonsRow::class.java.simpleName}," +
                        "FutureRowPresenterBinding>"
            }
        }
    }

    /**
     * Each setter overwrites its field, so if a setter is called twice, the later value wins.
     */
    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> = apply {
        // SparseArray.put replaces any earlier value stored under the same variableId.
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, SeasonsRow, ItemInfo, Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> = apply {
        // Keyed by property, so a second listener for the same child view replaces the first.
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (SeasonsRow) -> Boolean): ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> = apply {
        itemInfoVariableId = id
    }

    /**
     * These ids are used only as the fallback when the BR lookup in onBindView does not bind the
     * item or info.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    private var mItemClickListener: ((FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, SeasonsRow, ItemInfo, Boolean) -> Unit)? = null


    /**
     * Keys are data binding variable ids; values may be null and are passed to setVariable as they
     * are.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private val mItemViewClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>,
                ((FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit)> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>,
                ((FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit)> = HashMap()

    /**
     * The no-op defaults let the presenter call these hooks unconditionally, without null checks.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit        = { }
    private var mOnBindingBound  : (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit   = { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit        = { }
    /**
     * By default, every SeasonsRow is accepted.
     */
    private var mCanPresent      : (SeasonsRow) -> Boolean = { true }

    private var mLifecycleOwner  : LifecycleOwner? = null


    private companion object {

        /**
         * Walks entries by index; SparseArray keeps its keys sorted, so variables are set in
         * ascending id order.
         */
        inline fun SparseArray<Any?>.rangeForEach(action: (key: Int, value: Any?) -> Unit) {
            val length = size()
            for (index in 0 until length) {
                action(keyAt(index), valueAt(index))
            }
        }

        /**
         * Any lookup failure, including a missing field, yields null, so the caller falls back to
         * the configured id.
         */
        fun Class<*>.getFieldOrNull(fieldName: String): Field? = try {
            getDeclaredField(fieldName)
        } catch (e: Throwable) {
            null
        }

        /**
         * Returns a read-only wrapper from Collections.unmodifiableMap, so the presenter cannot
         * add or remove listeners through it.
         */
        fun <K, V> Map<K, V>.unmodifiable(): Map<K, V> = Collections.unmodifiableMap(this)
    }
}
