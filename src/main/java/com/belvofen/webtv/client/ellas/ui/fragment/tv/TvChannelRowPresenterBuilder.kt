/*
 * Builds a presenter that inflates a `FutureRowPresenterBinding` for `Row<TvChannel>` items and
 * binds each row to that view. The chained setters only store callbacks, data-binding variable ids
 * and extras in mutable fields. `build()` reads those fields into an anonymous `ItemPresenter`.
 * That presenter inflates and tags the binding once per view in `onCreateView`, and sets the item,
 * the listeners and pending bindings on every `onBindView`. The binding stored under
 * `R.id.tag_binding` is how `onBindView` and `onUnbindView` find it again, so `onCreateView` must
 * run first for each view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.lang.reflect.Method
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter returns the builder itself so calls can be chained, and nothing takes effect until
 * `build()` is called.
 */
class TvChannelRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
    /**
     * The default callbacks are no-ops, so the presenter can call them without null checks.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keys are data-binding variable ids; each one is applied to a new binding in `onCreateView`.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * Both ids default to 0 and are only used when the `BR` lookup in `onBindView` does not set
     * the variable.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    /**
     * Listeners left null are skipped while binding, so the matching view listener is not set on
     * that bind.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Each key is a binding property that selects a child view; the callback runs when that child
     * is clicked.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * The default accepts every `Row`, so only the type check in `canPresent(item)` decides.
     */
    private var mCanPresent: (Row<TvChannel>) -> Boolean = { true }
    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * The return type is the concrete builder, which is a covariant override of the interface
     * method.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo, Boolean) -> Unit): TvChannelRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        // Setting the same property twice replaces the earlier callback, because the map holds one
        // entry per key.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Row<TvChannel>) -> Boolean): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Callbacks and the lifecycle owner are read once here, so builder calls made afterwards do
     * not change this presenter. The two listener maps are read-only views over the builder's own
     * maps, though, so later view-listener registrations do show through.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloning means later `putExtra` calls on the builder do not reach presenters that
             * were already built.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent
            /**
             * The view is inflated with `attachToRoot` set to false, so `container` is used only
             * for layout params and the caller attaches the view itself.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding is inflated through its generated static inflate(LayoutInflater, ViewGroup, boolean)
                val inflate: Method = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                )
                // The reflected method may not be public, so access is granted before `invoke`
                // with a null receiver, which is how a static method is called.
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                val binding = inflate.invoke(null, inflater, container, false) as FutureRowPresenterBinding

                // With a lifecycle owner set, `LiveData` used in the layout's expressions is
                // observed only while that owner is active. A null owner leaves it unobserved.
                binding.lifecycleOwner = lifecycleOwner

                // Extras are set once per inflated view and not on every bind, so they hold values
                // shared by all rows.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                // The callback runs after the extras are set, so it sees the binding already set
                // up.
                onBindingCreated(binding)

                binding.root.apply {
                    // The tag is the only link from the returned root view back to its binding.
                    // Without it, the casts in `onBindView` and `onUnbindView` throw.
                    setTag(R.id.tag_binding, binding)
                }

                return binding.root
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<Row,FutureRowPresenterBinding>"
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Because of type erasure, only the `Row` type is checked, and a null or non-`Row`
                // item throws here.
                item as Row<TvChannel>
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                // Prefer the generated BR ids; fall back to the configured variable ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // If the `BR` class or a field is missing, `runCatching` yields null and the code
                // falls back to the configured id.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // `setVariable` returns false when the layout declares no variable with that id.
                // In that case, or when no `BR` field was found, the item is set under
                // `itemVariableId` instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on each bind, so each closure captures the item and
                // position of the current bind and not those of a recycled view's earlier row.
                itemClickListener?.let { callback ->
                    binding.root.setOnClickListener {
                        callback(binding, item, itemInfo)
                    }
                }

                itemLongClickListener?.let { callback ->
                    binding.root.setOnLongClickListener {
                        callback(binding, item, itemInfo)
                        // Returning true consumes the long press, so no normal click follows it.
                        true
                    }
                }

                onFocusChangeListener?.let { callback ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        callback(binding, item, itemInfo, hasFocus)
                    }
                }

                // Each property is read from this binding to get the child view, and the click
                // closes over the current item.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // The callback runs after the variables and listeners are set, so it can override
                // either of them.
                onBindingBound(binding, item, itemInfo)

                // Binding expressions are run now and not on the next frame, so the view shows
                // this item right away when it is reused.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // The binding is found again through the tag set in `onCreateView` and passed to
                // the unbind callback.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            @Suppress("UNCHECKED_CAST")
            override fun canPresent(item: Any?): Boolean {
                // Only the raw `Row` type can be checked at runtime, so a row of any element type
                // reaches the predicate. For example, with the default predicate any `Row` returns
                // true and a `TvChannel` returns false.
                if (item is Row<*> &&
                    canPresent.invoke(item as Row<TvChannel>)
                ) {
                    return true
                }
                return false
            }
        }
    }
}
