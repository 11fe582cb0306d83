/*
 * Builds an item presenter that shows a HomeViewModel.ChannelsRow through a
 * FutureRowPresenterBinding. The chained setters store callbacks, listeners, binding extras and
 * fallback variable ids in mutable fields, and build() copies them into an anonymous
 * ItemPresenter. That presenter inflates the binding in onCreateView and keeps it on the root view
 * under R.id.tag_binding. onBindView and onUnbindView read the binding back from that tag, so
 * onCreateView must have produced the view they receive.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Every setter returns this, so configuration is a chain of calls ending in build().
 */
class ChannelsRowPresenterBuilder : ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> {

    private var mOnBindingCreated: (binding: FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (binding: FutureRowPresenterBinding, item: HomeViewModel.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (binding: FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Binding variables keyed by variable id. Putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((binding: FutureRowPresenterBinding, item: HomeViewModel.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((binding: FutureRowPresenterBinding, item: HomeViewModel.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((binding: FutureRowPresenterBinding, item: HomeViewModel.ChannelsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (binding: FutureRowPresenterBinding, item: HomeViewModel.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (binding: FutureRowPresenterBinding, item: HomeViewModel.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every ChannelsRow is accepted.
     */
    private var mCanPresent: (item: HomeViewModel.ChannelsRow) -> Boolean = { _ -> true }
    /**
     * These ids are used only when the BR field lookup in onBindView fails or the binding rejects
     * that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        this.also { mOnBindingCreated = callback }

    override fun onBindingBound(
        callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> = this.also { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        this.also { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        this.also { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        this.also { mExtras.put(variableId, value) }


    override fun setOnItemClickListener(callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        this.also { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        this.also { mItemLongClickListener = callback }

    /**
     * This override narrows the return type to the concrete builder; chaining works the same way.
     */
    override fun setOnFocusChangeListener(callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.ChannelsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): ChannelsRowPresenterBuilder =
        this.also { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        this.also { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        this.also { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (item: HomeViewModel.ChannelsRow) -> Boolean): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        this.also { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> = this.also { itemVariableId = id }
    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> = this.also { itemInfoVariableId = id }

    /**
     * Most settings are read into vals here, so later setter calls on the builder do not change a
     * presenter that was already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The extras are cloned, so a later putExtra on the builder does not reach this
             * presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map without copying it. Entries added to the
             * builder after build() are therefore still visible here.
             */
            private val itemViewClickListeners = mItemViewClickListeners.let { Collections.unmodifiableMap(it) }
            private val itemViewLongClickListeners = mItemViewLongClickListeners.let { Collections.unmodifiableMap(it) }
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding's static inflate method is called reflectively
                val inflate = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // The generated inflate method is public static, so making it accessible only
                // matters if reflection reports otherwise.
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The receiver is null because inflate is static. Passing false inflates against
                // the container's layout params without attaching the view, so the caller is free
                // to add it.
                val binding = inflate.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not on each bind.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)
                val root = binding.root
                // The binding is stored on the root so bind and unbind can recover it without
                // inflating again.
                root.setTag(R.id.tag_binding, binding)
                return root
            }

            override fun toString(): String {
                return javaClass.simpleName + "<" + HomeViewModel.ChannelsRow::class.java.simpleName +
                        ",FutureRowPresenterBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // This cast throws for any other type. Callers are expected to check canPresent
                // before binding.
                val row = item as HomeViewModel.ChannelsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the "item"/"itemInfo" ids from the generated BR class, falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. For
                // example, if BR.item exists but the layout names its variable differently, the
                // first call returns false and itemVariableId is tried instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), row)) {
                    binding.setVariable(itemVariableId, row)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Each bind installs new closures over the current row and itemInfo. A recycled
                // view therefore reports its latest item, not the one it first showed.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, row, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, row, itemInfo)
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, row, itemInfo, hasFocus) }
                }
                // Each registered property is read from the binding to reach a child view, which
                // gets its own click handler for this row.
                for (entry in itemViewClickListeners.entries) {
                    entry.key.get(binding).setOnClickListener { entry.value(binding, row, itemInfo) }
                }
                for (entry in itemViewLongClickListeners.entries) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, row, itemInfo)
                        true
                    }
                }
                // This runs after the variables and listeners are in place but before the flush
                // below. Any variable it changes is therefore applied in the same pass.
                onBindingBound.invoke(binding, row, itemInfo)
                // Forces the binding expressions to update the views now rather than on the next
                // frame, so a recycled row never briefly shows the previous item.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbound callback runs here. Listeners and variables stay on the view
                // until the next bind replaces them.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the user callback only ever receives a
                // ChannelsRow, and null yields false.
                return item is HomeViewModel.ChannelsRow && this.canPresent.invoke(item)
            }
        }
    }
}
