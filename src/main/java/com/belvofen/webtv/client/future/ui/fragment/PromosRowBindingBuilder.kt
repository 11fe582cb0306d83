/*
 * Collects callbacks and settings through chained setters, then build() snapshots them into an
 * ItemPresenter that inflates, binds and unbinds FutureRowPromosBinding rows for
 * HomeViewModel.PromosRow items. Each setter only stores its argument and returns the builder, so
 * calls can be chained in any order before build(). The presenter creates the binding in
 * onCreateView and stores it in the root view's tag. onBindView and onUnbindView read it back from
 * there, so both expect views that this same presenter created.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPromosBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class PromosRowBindingBuilder : ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {

    /**
     * Fallback data-binding variable ids that onBindView uses when the BR lookup finds no field or
     * setVariable reports the id as unused. Both stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * No-op defaults let build() succeed when a callback was never registered.
     */
    private var mOnBindingCreated: FutureRowPromosBinding.() -> Unit =
        {}
    private var mOnBindingBound: FutureRowPromosBinding.(HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _ -> }
    private var mOnBindingUnBound: FutureRowPromosBinding.() -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Pairs of variable id and value, applied to every binding when it is created, before
     * onBindingCreated runs.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * Null means no listener is installed on the row root for that event.
     */
    private var mItemClickListener: (FutureRowPromosBinding.(HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: (FutureRowPromosBinding.(HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: (FutureRowPromosBinding.(HomeViewModel.PromosRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPromosBinding, View>, FutureRowPromosBinding.(HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPromosBinding, View>, FutureRowPromosBinding.(HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Extra filter applied after the type check in canPresent. The default accepts every
     * PromosRow.
     */
    private var mCanPresent: (HomeViewModel.PromosRow) -> Boolean = { true }

    override fun onBindingCreated(callback: FutureRowPromosBinding.() -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: FutureRowPromosBinding.(HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: FutureRowPromosBinding.() -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: FutureRowPromosBinding.(HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: FutureRowPromosBinding.(HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: FutureRowPromosBinding.(HomeViewModel.PromosRow, ItemPresenter.ItemInfo, Boolean) -> Unit): PromosRowBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPromosBinding, V>, callback: FutureRowPromosBinding.(HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPromosBinding, V>, callback: FutureRowPromosBinding.(HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (HomeViewModel.PromosRow) -> Boolean): ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            /**
             * These values are read once here, so the presenter keeps whichever callbacks, owner
             * and filter were registered at build time.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone copies the entries, so putExtra calls made after build() do not
             * reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Read-only wrappers over the builder's listener maps, which the presenter only
             * iterates.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean)
                val inflateMethod = FutureRowPromosBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // Lets the reflective call succeed even if the method is not accessible by
                // default.
                if (!inflateMethod.isAccessible) inflateMethod.isAccessible = true
                // The method is static, so the receiver is null. Passing false leaves the view
                // unattached, so the container's owner adds it.
                val binding = inflateMethod.invoke(null, inflater, container, false) as FutureRowPromosBinding
                // Gives binding expressions a lifecycle to observe. This may be null if none was
                // set.
                binding.lifecycleOwner = lifecycleOwner

                // Extras are applied first so that onBindingCreated sees them already set.
                extras.forEach { key, value -> binding.setVariable(key, value) }
                onBindingCreated(binding)

                // The tag is the link from a recycled view back to its binding, and bind and
                // unbind cast it directly.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${HomeViewModel.PromosRow::class.java.simpleName},${FutureRowPromosBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Unchecked cast: callers are expected to pass only items for which canPresent
                // returned true.
                val viewModel = item as HomeViewModel.PromosRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPromosBinding
                // Prefer the app's BR ids for "item" and "itemInfo", falling back to the configured ids
                val bindingClass =
                    kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing class or field yields null here, which sends the code to the fallback
                // ids below.
                val itemField = kotlin.runCatching { bindingClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = kotlin.runCatching { bindingClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id. For
                // example, if BR is absent, itemField is null, so setItem is false and
                // itemVariableId is used instead.
                val setItem = itemField?.getInt(null)?.let { binding.setVariable(it, viewModel) } ?: false
                if (!setItem) binding.setVariable(itemVariableId, viewModel)
                val setItemInfo = itemInfoField?.getInt(null)?.let { binding.setVariable(it, itemInfo) } ?: false
                if (!setItemInfo) binding.setVariable(itemInfoVariableId, itemInfo)
                // Listeners are reinstalled on every bind so they capture the current item and
                // itemInfo, replacing the ones left over from the view's previous item.
                itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, viewModel, itemInfo) } }
                itemLongClickListener?.let { listener -> binding.root.setOnLongClickListener { listener(binding, viewModel, itemInfo); true } }
                onFocusChangeListener?.let { listener -> binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(binding, viewModel, itemInfo, hasFocus) } }
                // property(binding) reads the child view from the binding. Each entry overwrites
                // that child's click listener.
                itemViewClickListeners.forEach { (property, callback) -> property(binding).setOnClickListener { callback(binding, viewModel, itemInfo) } }
                itemViewLongClickListeners.forEach { (property, callback) -> property(binding).setOnLongClickListener { callback(binding, viewModel, itemInfo); true } }
                // Runs after the default variables and listeners are set, so the callback can
                // override either.
                onBindingBound(binding, viewModel, itemInfo)
                // Applies the new variables now rather than on the next frame, so the row shows
                // the new item immediately.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Listeners and variables are left in place; only the unbound callback runs.
                val binding = view.getTag(R.id.tag_binding) as FutureRowPromosBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first so the user predicate only ever receives a PromosRow.
                // Null and other types return false.
                return item is HomeViewModel.PromosRow && canPresent.invoke(item)
            }
        }
    }
}
