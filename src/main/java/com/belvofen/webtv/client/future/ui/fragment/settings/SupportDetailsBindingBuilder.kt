/*
 * Builds an ItemPresenter that inflates the support-details data-binding layout, fills its
 * variables with each item and attaches user-supplied callbacks to the item's views. The fluent
 * setters only store lambdas, ids and extras in the builder's fields and return the builder for
 * chaining. build() hands those settings to an anonymous presenter. For each view, the presenter's
 * onCreateView must run before onBindView and onUnbindView, because it stores the binding in the
 * root view's R.id.tag_binding tag, which the other two read back and cast. canPresent decides
 * which items reach this presenter at all.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureSupportInfoBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class SupportDetailsBindingBuilder :
    ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> {
    /**
     * Lifecycle hooks default to no-op lambdas so the presenter can call them unconditionally;
     * each setter replaces the previous callback rather than adding another.
     */
    private var mOnBindingCreated: (FragmentFutureSupportInfoBinding) -> Unit = { }
    private var mOnBindingBound: (FragmentFutureSupportInfoBinding, SupportViewModel.SupportDetailsItem, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FragmentFutureSupportInfoBinding) -> Unit = { }

    /**
     * Passed as-is to every binding inflated in onCreateView; null is allowed and is the default.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extra binding variables keyed by generated variable id and applied once per inflated view;
     * putting the same id twice keeps only the last value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    /**
     * When left null, the presenter installs no listener of that kind on the root view.
     */
    private var mItemClickListener: ((FragmentFutureSupportInfoBinding, SupportViewModel.SupportDetailsItem, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FragmentFutureSupportInfoBinding, SupportViewModel.SupportDetailsItem, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FragmentFutureSupportInfoBinding, SupportViewModel.SupportDetailsItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Per-child listeners keyed by the binding property that returns the child view; registering
     * the same property again replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<FragmentFutureSupportInfoBinding, View>, ((FragmentFutureSupportInfoBinding, SupportViewModel.SupportDetailsItem, ItemPresenter.ItemInfo) -> Unit)> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<FragmentFutureSupportInfoBinding, View>, ((FragmentFutureSupportInfoBinding, SupportViewModel.SupportDetailsItem, ItemPresenter.ItemInfo) -> Unit)> =
        HashMap()

    /**
     * Extra filter applied after the type check in the presenter's canPresent; by default it
     * accepts every SupportDetailsItem.
     */
    private var mCanPresent: (SupportViewModel.SupportDetailsItem) -> Boolean = { true }
    /**
     * Fallback variable ids, used in onBindView only when the BR lookup for item or itemInfo fails
     * or the binding rejects it; both start at 0.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(
        callback: (FragmentFutureSupportInfoBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (FragmentFutureSupportInfoBinding, SupportViewModel.SupportDetailsItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (FragmentFutureSupportInfoBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        // Replaces any earlier value for variableId; a null value is stored as well and later
        // passed to setVariable.
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (FragmentFutureSupportInfoBinding, SupportViewModel.SupportDetailsItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (FragmentFutureSupportInfoBinding, SupportViewModel.SupportDetailsItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(
        callback: (FragmentFutureSupportInfoBinding, SupportViewModel.SupportDetailsItem, ItemPresenter.ItemInfo, Boolean) -> Unit
    ): SupportDetailsBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FragmentFutureSupportInfoBinding, V>,
        callback: (FragmentFutureSupportInfoBinding, SupportViewModel.SupportDetailsItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        // The cast widens V to View so that all properties share one map key type; the stored
        // property is only read through get in onBindView, and V is a subtype of View.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<FragmentFutureSupportInfoBinding, View>] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FragmentFutureSupportInfoBinding, V>,
        callback: (FragmentFutureSupportInfoBinding, SupportViewModel.SupportDetailsItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<FragmentFutureSupportInfoBinding, View>] =
            callback
        return this
    }

    override fun canPresent(
        callback: (SupportViewModel.SupportDetailsItem) -> Boolean
    ): ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> =
        this.apply { itemVariableId = id }
    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SupportViewModel.SupportDetailsItem, FragmentFutureSupportInfoBinding> =
        this.apply { itemInfoVariableId = id }

    /**
     * Each call creates a separate presenter. The callbacks, lifecycle owner and filter are read
     * into its fields here, and extras are cloned, so later setter or putExtra calls on the
     * builder do not change these values for an already built presenter.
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

            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
                // reflection with a null receiver; attachToParent is false, so the root takes
                // layout params from container but is not added to it, which is left to the
                // caller.
                val binding = FragmentFutureSupportInfoBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false)
                        as FragmentFutureSupportInfoBinding

                // Set before extras and the created hook, so onBindingCreated already sees the
                // owner.
                binding.lifecycleOwner = lifecycleOwner

                // Applies every extra once per inflated view; setVariable returns false for ids
                // the layout does not declare, and that result is ignored here.
                for (index in 0 until extras.size()) {
                    binding.setVariable(
                        extras.keyAt(index),
                        extras.valueAt(index)
                    )
                }

                onBindingCreated(binding)

                val view = binding.root
                // onBindView and onUnbindView read the binding back from this tag; a view not
                // produced by onCreateView has nothing there, and their casts would throw.
                view.setTag(R.id.tag_binding, binding)

                return view
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${SupportViewModel.SupportDetailsItem::class.java.simpleName},FragmentFutureSupportInfoBinding>"
            }

            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemPresenter.ItemInfo
            ) {
                // The cast fails for other item types; canPresent(item) returning true guarantees
                // it succeeds.
                val detailsItem = item as SupportViewModel.SupportDetailsItem
                val binding = view.getTag(R.id.tag_binding) as FragmentFutureSupportInfoBinding

                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val brClass = kotlin.runCatching {
                    // The BR class and its fields are looked up by name on every bind. runCatching
                    // turns a missing class or field into null, which sends the code to the
                    // configured ids below.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemBinding = kotlin.runCatching {
                    brClass?.getDeclaredField("item")
                }.getOrNull()
                val itemInfoBinding = kotlin.runCatching {
                    brClass?.getDeclaredField("itemInfo")
                }.getOrNull()

                // Example: if BR has an item field with value 5 and the layout declares that
                // variable, setVariable(5, detailsItem) returns true and the fallback is skipped;
                // if the field is missing or setVariable returns false, itemVariableId is tried
                // instead.
                if (itemBinding == null || !binding.setVariable(itemBinding.getInt(null), detailsItem)) {
                    binding.setVariable(itemVariableId, detailsItem)
                }

                if (itemInfoBinding == null || !binding.setVariable(itemInfoBinding.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reinstalled on every bind, replacing any from an earlier bind of
                // the same view, so each lambda captures the current item and itemInfo.
                itemClickListener?.let { callback ->
                    binding.root.setOnClickListener {
                        callback(binding, detailsItem, itemInfo)
                    }
                }

                itemLongClickListener?.let { callback ->
                    binding.root.setOnLongClickListener {
                        callback(binding, detailsItem, itemInfo)
                        // Returning true marks the long click as consumed, so no regular click
                        // follows it.
                        true
                    }
                }

                onFocusChangeListener?.let { callback ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            callback(binding, detailsItem, itemInfo, hasFocus)
                        }
                }

                // property.get reads the child view from the binding; each entry overwrites any
                // click listener already on that child.
                for ((property, callback) in itemViewClickListeners) {
                    val subView = property.get(binding)
                    subView.setOnClickListener {
                        callback(binding, detailsItem, itemInfo)
                    }
                }

                for ((property, callback) in itemViewLongClickListeners) {
                    val subView = property.get(binding)
                    subView.setOnLongClickListener {
                        callback(binding, detailsItem, itemInfo)
                        true
                    }
                }

                // Runs after the variables and listeners are set, so it can override either;
                // anything it changes is still applied by the executePendingBindings call that
                // follows.
                onBindingBound(binding, detailsItem, itemInfo)

                // Forces the binding expressions to evaluate now rather than on the next frame, so
                // the view shows this item's data right away.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only passes the tagged binding to the unbind hook; the variables and listeners
                // set in onBindView stay on the view.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FragmentFutureSupportInfoBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the user filter only ever receives
                // SupportDetailsItem instances; null yields false.
                return item is SupportViewModel.SupportDetailsItem && canPresent.invoke(item)
            }
        }
    }
}
