/*
 * Assembles an item presenter that inflates ViewFuturePromoBinding views and binds Promo items to
 * them through data binding. The builder's setters store callbacks, extras and variable ids, and
 * build() copies them into an anonymous presenter. That presenter's onCreateView inflates the
 * binding, applies the extras and stores the binding in the root view's tag. onBindView and
 * onUnbindView read the binding back from that tag, so they only work on views that onCreateView
 * produced. onBindView sets the item and item info variables, attaches the configured listeners,
 * runs the bound callback, then flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.annotation.SuppressLint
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

import kotlin.reflect.KProperty1

/**
 * Each setter returns the builder itself via apply, so calls can be chained before build().
 */
class PromoDataBindingBuilder : ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> {
    private var mOnBindingCreated: (binding: ViewFuturePromoBinding) -> Unit = {
    }

    /**
     * Defaults to a no-op, so build() works when no callback is registered; the created and
     * unbound callbacks default the same way.
     */
    private var mOnBindingBound: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit = { _, _, _ ->
    }

    private var mOnBindingUnBound: (binding: ViewFuturePromoBinding) -> Unit = {
    }

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data binding variable id, so putting the same id twice keeps only the last value;
     * every entry is passed to setVariable on each newly inflated binding.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    private var mItemClickListener: ((binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener: ((binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property that yields the child view, so registering a second callback
     * for the same property replaces the first.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFuturePromoBinding, View>, (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit> =
        HashMap()

    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFuturePromoBinding, View>, (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit> =
        HashMap()

    /**
     * Accepts every Promo unless replaced; the presenter checks the item's type before consulting
     * this predicate.
     */
    private var mCanPresent: (item: Promo) -> Boolean = {
        true
    }

    /**
     * Fallback ids, used only when the BR lookup fails or the binding rejects that id; both stay 0
     * when never set.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (binding: ViewFuturePromoBinding) -> Unit) =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit) =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (binding: ViewFuturePromoBinding) -> Unit) =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit) =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit) =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit) =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePromoBinding, V>,
        callback: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit
    ) = apply {
        mItemViewClickListeners[property] =
            callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePromoBinding, V>,
        callback: (binding: ViewFuturePromoBinding, item: Promo, itemInfo: ItemInfo) -> Unit
    ) = apply {
        mItemViewLongClickListeners[property] =
            callback
    }

    override fun canPresent(callback: (item: Promo) -> Boolean) =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) =
        apply { itemInfoVariableId = id }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            /**
             * Values are read once here, so setter calls made on the builder after build() do not
             * change this presenter's callbacks, lifecycle owner or predicate.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so that later putExtra calls on the builder do not add entries to this
             * presenter's extras.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflated without attaching, so adding the root to the container is left to the
                // caller.
                val binding = ViewFuturePromoBinding.inflate(inflater, container, false)
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                // Runs after the lifecycle owner and extras are applied, so the callback sees a
                // fully configured binding.
                onBindingCreated(binding)
                // The tag is how onBindView and onUnbindView recover the binding from a recycled
                // root view.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            @Suppress("ReplaceCallWithBinaryOperator")
            @SuppressLint("PrivateApi")
            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemInfo
            ) {
                // Throws ClassCastException for a non-Promo item, or for a view whose tag does not
                // hold a ViewFuturePromoBinding; canPresent returns true only for Promo items.
                val typedItem: Promo = item as Promo
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePromoBinding

                /**
                 * Data binding for item: BR.item if bound, otherwise [itemVariableId]
                 */
                val itemField = runCatching {
                    // The BR class is looked up by name on every bind; any failure, such as a
                    // missing class or field, yields null rather than an exception.
                    val clazz = Class.forName("com.belvofen.webtv.client.BR")
                    return@runCatching clazz.getDeclaredField("item")
                }.getOrElse {
                    return@getOrElse null
                }
                // setVariable returns false when the layout declares no variable with that id, so
                // the item falls back to itemVariableId. For example, a layout without an item
                // variable receives the Promo through the id passed to setItemVariableId.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), typedItem)) {
                    binding.setVariable(itemVariableId, typedItem)
                }

                /**
                 * Data binding for item info: BR.itemInfo if bound, otherwise [itemInfoVariableId]
                 */
                val itemInfoField = runCatching {
                    val brClass = Class.forName("com.belvofen.webtv.client.BR")
                    return@runCatching brClass.getDeclaredField("itemInfo")
                }.getOrElse {
                    return@getOrElse null
                }
                // Same fallback as for the item, using itemInfoVariableId.
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                /**
                 * Main click listeners
                 */
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, typedItem, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, typedItem, itemInfo)
                        // Returning true consumes the long press, so a click is not also
                        // delivered.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            listener(binding, typedItem, itemInfo, hasFocus)
                        }
                }

                /**
                 * Specific click listeners
                 */
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        // The property getter fetches the child view from this binding. The lambda
                        // captures this bind's item and itemInfo, and the next bind replaces it.
                        entry.value(binding, typedItem, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, typedItem, itemInfo)
                        true
                    }
                }
                // Called after all variables and listeners are set, so the callback can override
                // either.
                onBindingBound(binding, typedItem, itemInfo)
                // Applies the new variable values immediately instead of on the next frame, so the
                // view shows the current Promo before it is measured or drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Reads the binding from the tag set in onCreateView; a view that was not created
                // by this presenter fails the cast.
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePromoBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // A null or non-Promo item returns false without invoking the predicate, so the
                // predicate only ever receives Promo values.
                return item is Promo && canPresent.invoke(item)
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<Promo,ViewFuturePromoBinding>"
            }
        }
    }
}
