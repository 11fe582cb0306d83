/*
 * Builds a presenter for Promo items shown through a ViewFuturePromoBinding. The fluent setters
 * store callbacks, listeners, extras and variable ids in mutable fields, and build() copies those
 * fields into an ItemPresenter object. That presenter inflates the binding in onCreateView,
 * applies the lifecycle owner and extras, and stores the binding in the root view's tag under
 * R.id.tag_binding. onBindView and onUnbindView read the binding back from that tag, so a view
 * must come from onCreateView before it is bound. Binding sets the item and item-info variables,
 * attaches listeners, runs onBindingBound, and then executes pending bindings.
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
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class PromoDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> {
    /**
     * Defaults are no-op lambdas, so the built presenter can call these hooks without null checks.
     */
    private var mOnBindingCreated: (ViewFuturePromoBinding) -> Unit =
        { }
    private var mOnBindingBound: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePromoBinding) -> Unit =
        { }

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extras are keyed by binding variable id, and putExtra replaces an earlier value stored under
     * the same id.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewFuturePromoBinding, Promo, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePromoBinding, Promo, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFuturePromoBinding, Promo, ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Listeners are keyed by binding property, so setting the same property again replaces its
     * earlier callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFuturePromoBinding, View>, ((ViewFuturePromoBinding, Promo, ItemInfo) -> Unit)> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFuturePromoBinding, View>, ((ViewFuturePromoBinding, Promo, ItemInfo) -> Unit)> =
        HashMap()

    /**
     * By default every Promo is accepted. The type check itself happens in the presenter's
     * canPresent.
     */
    private var mCanPresent: (Promo) -> Boolean = { true }

    /**
     * Change onBindingCreated callback.
     */
    override fun onBindingCreated(callback: (ViewFuturePromoBinding) -> Unit): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply {
            mOnBindingCreated = callback
        }

    /**
     * Change onBindingBound callback.
     */
    override fun onBindingBound(callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply {
            mOnBindingBound = callback
        }

    /**
     * Change onBindingUnBound callback.
     */
    override fun onBindingUnBound(callback: (ViewFuturePromoBinding) -> Unit): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply {
            mOnBindingUnBound = callback
        }

    /**
     * Change lifecycle owner that will be applied to all views.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply {
            mLifecycleOwner = lifecycleOwner
        }

    /**
     * Put extra data that should be bound to regardless of Item itself.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply {
            mExtras.put(variableId, value)
        }

    /**
     * Set click listener that will be set on the root [View] of binding's layout.
     */
    override fun setOnItemClickListener(callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply {
            mItemClickListener = callback
        }

    /**
     * Set long click listener that will be set on the root [View] of binding's layout.
     */
    override fun setOnItemLongClickListener(callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply {
            mItemLongClickListener = callback
        }

    /**
     * Set focus change listener that will be set on the root [View] of binding's layout.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePromoBinding, Promo, ItemInfo, Boolean) -> Unit): PromoDataBindingBuilder =
        apply {
            mOnFocusChangeListener = callback
        }

    /**
     * Add view click listener for a particular View (addressed by [property]) of binding's layout.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePromoBinding, V>, callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply {
            mItemViewClickListeners[property] = callback
        }

    /**
     * Add view long click listener for a particular View (addressed by [property]) of binding's layout.
     */
    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePromoBinding, V>, callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply {
            mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(callback: (item: Promo) -> Boolean): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply {
            mCanPresent = callback
        }

    /**
     * Both ids stay 0 unless set. onBindView uses them only when the BR field lookup fails or
     * setVariable with the BR id returns false.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Variable id used for the item when the BR class has no `item` field.
     */
    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply {
            itemVariableId = id
        }

    /**
     * Variable id used for the item info when the BR class has no `itemInfo` field.
     */
    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply {
            itemInfoVariableId = id
        }

    /**
     * Build [ItemPresenter] model with configured parameters
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound

        private val lifecycleOwner = mLifecycleOwner
        // The clone keeps later putExtra calls on the builder from changing extras of an already
        // built presenter.
        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener

        // Collections.unmodifiableMap wraps the builder's map without copying it. Listeners added
        // to the builder after build() therefore still show up in this presenter.
        private val itemViewClickListeners =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent = mCanPresent

        // Finds the static inflate(LayoutInflater, ViewGroup, boolean) method by reflection and
        // passes false, so the container does not attach the view. Extras and onBindingCreated run
        // before the binding is stored in the root tag, so the root is returned only after setup
        // is done.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
            ViewFuturePromoBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java,
                )
                .apply { if (!isAccessible) isAccessible = true }
                .invoke(null, inflater, container, false)
                .let { it as ViewFuturePromoBinding }
                .also { it.setLifecycleOwner(lifecycleOwner) }
                .apply {
                    val extras = extras
                    // A SparseArray is walked by index, and keyAt and valueAt give the variable id
                    // and its value.
                    for (i in 0 until extras.size()) {
                        this.setVariable(extras.keyAt(i), extras.valueAt(i))
                    }
                }
                .also(onBindingCreated)
                .let { it.root.apply { setTag(R.id.tag_binding, it) } }

        override fun toString(): String = "${javaClass.simpleName}<Promo,ViewFuturePromoBinding>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // The cast throws for anything that is not a Promo, so callers are expected to check
            // canPresent first.
            item as Promo
            // The tag is set only in onCreateView, so a view created any other way fails this
            // cast.
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePromoBinding

            // Prefer the BR ids found by reflection, falling back to the configured variable ids.
            val _item = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                .getOrNull()
                .run { runCatching { this?.getDeclaredField("item") }.getOrNull() }

            // Both lookups run again on every bind. A missing BR class or field becomes null
            // instead of an exception.
            val _itemInfo =
                runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                    .run { runCatching { this?.getDeclaredField("itemInfo") }.getOrNull() }

            // For example, if BR.item exists and the layout declares it, setVariable returns true
            // and the fallback is skipped. If the field is missing or setVariable returns false,
            // the item goes to itemVariableId instead, which is 0 unless it was set.
            if (_item == null || !binding.setVariable(_item.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }

            if (_itemInfo == null || !binding.setVariable(_itemInfo.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are reattached on every bind, so each lambda captures the item and
            // itemInfo of the current bind, not of an earlier one.
            itemClickListener?.let { binding.root.setOnClickListener { _ -> it(binding, item, itemInfo) } }
            itemLongClickListener?.let {
                binding.root.setOnLongClickListener { _ ->
                    it(binding, item, itemInfo)
                    // Returning true marks the long click as consumed.
                    true
                }
            }
            onFocusChangeListener?.let { binding.root.setOnFocusChangeListener { _, hasFocus -> it(binding, item, itemInfo, hasFocus) } }

            itemViewClickListeners.forEach {
                // The property getter reads the child view from this binding before the listener
                // is attached to it.
                it.key.get(binding).setOnClickListener { _ -> it.value(binding, item, itemInfo) }
            }

            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding)
                    .setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        // Returning true consumes the long click on this child view.
                        return@setOnLongClickListener true
                    }
            }

            // Runs after the variables and listeners are set, so the callback can override either
            // of them before the bindings are executed.
            onBindingBound(binding, item, itemInfo)

            // Applies pending binding changes now, so the view reflects this item when onBindView
            // returns.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Listeners attached during bind are left in place. Only the unbound callback runs.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePromoBinding)
        }

        // The type check runs first, so the configured callback only ever receives a Promo.
        override fun canPresent(item: Any?): Boolean = item is Promo && canPresent.invoke(item)
    }
}
