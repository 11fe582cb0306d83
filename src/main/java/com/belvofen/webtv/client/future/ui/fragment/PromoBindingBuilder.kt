/*
 * Builds an ItemPresenter that inflates ViewFuturePromoBinding layouts and binds Promo items to
 * them. Each builder setter records a callback, listener, data binding variable or filter and
 * returns the builder, so calls can be chained. build captures those settings in an anonymous
 * presenter. That presenter inflates the binding in onCreateView and stores it as a tag on the
 * root view. onBindView and onUnbindView read the binding back from that tag, so onCreateView must
 * run for a view before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class PromoBindingBuilder : ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> {
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: (ViewFuturePromoBinding) -> Unit = {}
    /**
     * Defaults to a no-op over any binding and item; a lambda over ViewDataBinding and Any fits
     * this narrower type because function parameters are contravariant.
     */
    private var mOnBindingBound: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit = RowPresenterBindingBound
    private var mOnBindingUnBound: (ViewFuturePromoBinding) -> Unit = {}
    /**
     * Variable ids mapped to values, applied to every binding the built presenter creates.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by binding property, so each child view keeps one listener; registering the same
     * property again replaces the earlier one.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePromoBinding, View>, (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePromoBinding, View>, (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * The default accepts every Promo.
     */
    private var mCanPresent: (Promo) -> Boolean = RowPresenterCanPresent
    /**
     * Fallback ids, used only when the generated BR class lacks an item or itemInfo field, or when
     * setting that id returns false.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewFuturePromoBinding) -> Unit) = this.apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit) = this.apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewFuturePromoBinding) -> Unit) = this.apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = this.apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = this.apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit) = this.apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit) = this.apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo, Boolean) -> Unit) = this.apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
            property: KProperty1<ViewFuturePromoBinding, V>,
            callback: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit
    ) = this.apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
            property: KProperty1<ViewFuturePromoBinding, V>,
            callback: (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit
    ) = this.apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (Promo) -> Boolean) = this.apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = this.apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = this.apply {
        itemInfoVariableId = id
    }

    override fun build(): ItemPresenter = object : ItemPresenter {
        private val bindingClass = ViewFuturePromoBinding::class.java
        // Builder values are read here once, so reassigning a callback on the builder after build
        // leaves this presenter unchanged.
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned, so later putExtra calls on the builder are not seen by this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // A read-only view of the builder's map rather than a copy, so listeners added to the
        // builder after build still reach this presenter.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun toString(): String = "${javaClass.simpleName}<Promo,ViewFuturePromoBinding>"

        // Finds the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection and
        // calls it with attachToParent false. The root view is then tagged with the binding under
        // R.id.tag_binding.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
                (bindingClass.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                ).let {
                    if (!it.isAccessible) it.isAccessible = true
                    it.invoke(null, inflater, container, false) as ViewFuturePromoBinding
                }).also { binding ->
                    binding.lifecycleOwner = lifecycleOwner
                    // Extras are applied once, at creation and before onBindingCreated, so the
                    // callback sees them already set.
                    for (index in 0 until extras.size()) binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                    onBindingCreated.invoke(binding)
                }.let { binding -> binding.root.also { view -> view.setTag(R.id.tag_binding, binding) } }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for anything but a Promo; canPresent below accepts only
            // Promo items.
            item as Promo
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePromoBinding
            // Prefer the generated BR.item / BR.itemInfo ids when they exist, else the configured ids
            val bRClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Each lookup yields null instead of throwing when the class or field is absent.
            val itemField = runCatching { bRClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { bRClass?.getDeclaredField("itemInfo") }.getOrNull()

            // The fallback id is tried when BR.item is absent or setVariable returns false. For
            // example, if the layout declares no variable under BR.item, the first call returns
            // false and itemVariableId is used next.
            itemField != null && binding.setVariable(itemField.getInt(null), item)
                    || binding.setVariable(itemVariableId, item)

            itemInfoField != null && binding.setVariable(itemInfoField.getInt(null), itemInfo)
                    || binding.setVariable(itemInfoVariableId, itemInfo)

            // Listeners are attached again on every bind, so on a reused view the lambdas capture
            // the current item and item info.
            itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, item, itemInfo) } }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true marks the long click as consumed.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
            }

            // Each key reads a child view from the binding, for example a property reference to a
            // button field, and the listener is attached to that view.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
            }

            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener {
                    entry.value(binding, item, itemInfo)
                    true
                }
            }

            // Runs after the variables and listeners are set, so the callback can override them.
            onBindingBound.invoke(binding, item, itemInfo)
            // Applies pending binding expressions now rather than on the next frame, so the view
            // shows this item straight away.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the callback runs; variables and listeners from the last bind stay on the view.
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFuturePromoBinding)
        }

        // Null and non-Promo items are rejected before the configured predicate is called.
        override fun canPresent(item: Any?) = item is Promo && canPresent.invoke(item)
    }
}
