/*
 * Collects callbacks, a lifecycle owner, binding extras and variable ids for the account option
 * row, then build() turns them into an ItemPresenter that inflates, binds and unbinds that row.
 * onCreateView inflates the binding and stores it on the root view under R.id.tag_binding.
 * onBindView and onUnbindView read the binding back from that tag, so a view must come from this
 * presenter's onCreateView before it is bound or unbound. Each setter returns the builder for
 * chaining. Later setter calls do not reach an existing presenter, except for the per-view
 * listener maps, which the presenter reads live.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureAccountDetailsOptionBinding
import com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

class MyAccountOptionPresenterBuilder : ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> {
    private var mOnBindingCreated: (ViewFutureAccountDetailsOptionBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureAccountDetailsOptionBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a binding variable id to its value, and every new binding receives each pair. A second
     * putExtra with the same id replaces the earlier value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()
    private var mItemClickListener: ((ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields a child view. Registering the same property again
     * replaces its callback. At bind time, each key is read from the binding and given a click
     * listener.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureAccountDetailsOptionBinding, View>,
            ((ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit)> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureAccountDetailsOptionBinding, View>,
            ((ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit)> = HashMap()
    /**
     * By default every Option is accepted. canPresent(item) has already checked the type before
     * this runs.
     */
    private var mCanPresent: (MyAccountViewModel.Option) -> Boolean = { true }
    /**
     * Both ids start at 0 and are used only as a fallback, when the generated BR field is missing
     * or the layout rejects it.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(
        callback: (ViewFutureAccountDetailsOptionBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(
        callback: (ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(
        callback: (ViewFutureAccountDetailsOptionBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(
        callback: (ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(
        callback: (ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(
        callback: (ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo, Boolean) -> Unit
    ): MyAccountOptionPresenterBuilder = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V: View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureAccountDetailsOptionBinding, V>,
        callback: (ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureAccountDetailsOptionBinding, V>,
        callback: (ViewFutureAccountDetailsOptionBinding, MyAccountViewModel.Option, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(
        callback: (MyAccountViewModel.Option) -> Boolean
    ): ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(
        id: Int
    ): ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(
        id: Int
    ): ItemPresenter.DataBindingBuilder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding> = apply {
        itemInfoVariableId = id
    }

    /**
     * Copies the builder's current callbacks and settings into the presenter, so setter calls
     * after build() leave this presenter unchanged, apart from the two listener maps.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // SparseArray.clone gives the presenter its own key/value arrays, so a putExtra after
        // build() does not reach it.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // Read-only views of the builder's maps, not copies
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            return ViewFutureAccountDetailsOptionBinding.inflate(inflater, container, false)
                .let binding@{
                    it.lifecycleOwner = lifecycleOwner
                    // Extras are set before onBindingCreated runs, so the callback already sees
                    // those variables on the binding.
                    for (index in 0 until extras.size()) {
                        it.setVariable(extras.keyAt(index), extras.valueAt(index))
                    }
                    onBindingCreated(it)
                    // The tag lets onBindView and onUnbindView find the binding again. apply
                    // returns the root view, which is what onCreateView returns.
                    it.root.apply {
                        setTag(R.id.tag_binding, it)
                    }
                }
        }

        // Joins the simple names of the presenter class, item type and binding type, for logging.
        override fun toString(): String {
            return this::class.java.simpleName + "<" +
                    MyAccountViewModel.Option::class.java.simpleName + "," +
                    ViewFutureAccountDetailsOptionBinding::class.java.simpleName + ">"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for anything other than an Option, so callers should check
            // canPresent first.
            val option = item as MyAccountViewModel.Option
            val binding = (view.getTag(R.id.tag_binding) as ViewFutureAccountDetailsOptionBinding).apply {
                // Prefer the generated BR ids when present, otherwise fall back to the configured ids
                val bindingClass: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField: Field? = runCatching { bindingClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField: Field? = runCatching { bindingClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id. For
                // example, if BR.item exists but the layout does not declare it, the first call
                // returns false and itemVariableId is tried next. If BR.item is accepted, the
                // fallback id is never used.
                if (itemField == null || !setVariable(itemField.getInt(null), option))
                    setVariable(itemVariableId, option)
                if (itemInfoField == null || !setVariable(itemInfoField.getInt(null), itemInfo))
                    setVariable(itemInfoVariableId, itemInfo)
            }
            // The root click, long-click and focus listeners are set only when they were
            // configured, and each one captures this bind's option and itemInfo.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, option, itemInfo) }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, option, itemInfo)
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, option, itemInfo, hasFocus) }
            }
            // The property getter runs on each bind, so the listener goes to whatever child view
            // the binding holds now. Entries added to the builder after build() also apply here.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener { entry.value(binding, option, itemInfo) }
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener {
                    entry.value(binding, option, itemInfo)
                    true
                }
            }
            // Runs after the variables and listeners are in place and before
            // executePendingBindings. Any variables this callback sets are therefore applied right
            // away rather than on the next frame.
            onBindingBound(binding, option, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Passes only the stored binding to the unbound callback. The listeners set in
            // onBindView stay on the views until the next bind replaces them.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureAccountDetailsOptionBinding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check comes first, so null or a non-Option item returns false without
            // calling the configured filter.
            return item is MyAccountViewModel.Option && canPresent.invoke(item)
        }
    }

}
