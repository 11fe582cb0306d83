/*
 * Inflates a category row's data-binding layout for a list and binds `Category` items into it,
 * following the `ItemPresenter` contract. The fluent setters collect callbacks, listeners, extras
 * and variable ids in the builder. `build()` copies them into an anonymous presenter. That
 * presenter's `onCreateView` inflates the binding, applies extras and stores the binding in the
 * root view's tag. `onBindView` and `onUnbindView` read the binding back from that tag, so they
 * need views created by `onCreateView`.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections

import kotlin.reflect.KProperty1

/**
 * Every setter stores its argument and returns this same builder, so calls can be chained before a
 * final `build()`.
 */
class CategoryBindingBuilder : DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
    /**
     * The created, bound and unbound hooks default to no-op lambdas, so the presenter can call
     * them without null checks.
     */
    private var mOnBindingCreated: (binding: ViewFuturePlaybackCatalogCategoryBinding) -> Unit = {}
    private var mOnBindingBound: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewFuturePlaybackCatalogCategoryBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Binding variable values keyed by variable id; putting the same id twice keeps only the last
     * value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemInfo) -> Unit>()
    
    /**
     * Defaults to accepting every `Category`.
     */
    private var mCanPresent: (item: Category) -> Boolean = { true }
    /**
     * Both ids start at 0 and are used only when the `BR` lookup in `onBindView` fails or is
     * refused.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: ViewFuturePlaybackCatalogCategoryBinding) -> Unit) =
        this.also { this.mOnBindingCreated = callback }

    override fun onBindingBound(callback: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemInfo) -> Unit) =
        this.also { this.mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (binding: ViewFuturePlaybackCatalogCategoryBinding) -> Unit) =
        this.also { this.mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) =
        this.also { this.mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) = this.also { this.mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemInfo) -> Unit) =
        this.also { this.mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemInfo) -> Unit) =
        this.also { this.mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit) =
        this.also { this.mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>,
        callback: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemInfo) -> Unit
    ) = this.also { this.mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>,
        callback: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemInfo) -> Unit
    ) = this.also { this.mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (item: Category) -> Boolean) = this.also { this.mCanPresent = callback }

    override fun setItemVariableId(id: Int) = this.also { this.itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) = this.also { this.itemInfoVariableId = id }

    /**
     * Captures the builder's current settings into fields of the returned presenter.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // `SparseArray.clone()` makes a shallow copy, so `putExtra` calls on the builder after
        // `build()` don't reach this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        @Suppress("UNCHECKED_CAST")
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Finds the generated static `inflate(LayoutInflater, ViewGroup, boolean)` by
            // reflection; `Boolean::class.java` resolves to the primitive boolean type that this
            // signature needs.
            val inflateMethod = ViewFuturePlaybackCatalogCategoryBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            if (!inflateMethod.isAccessible) {
                inflateMethod.isAccessible = true
            }
            // The receiver is null because the method is static; `false` leaves attaching the root
            // to the container to the caller.
            val binding = inflateMethod.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCategoryBinding

            binding.lifecycleOwner = lifecycleOwner

            // Set extra variables
            for (i in 0 until extras.size()) {
                // Extras are applied once per created view, not on every bind.
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }

            // Runs after the lifecycle owner and extras are set, so the callback sees a fully
            // configured binding.
            onBindingCreated(binding)

            return binding.root.also {
                // The binding stored here is what `onBindView` and `onUnbindView` cast back from
                // the tag.
                it.setTag(R.id.tag_binding, binding)
            }
        }

        // Non-`Category` items and nulls are rejected before the user predicate runs, so the
        // predicate only ever receives a `Category`.
        override fun canPresent(item: Any?): Boolean = item is Category && canPresent.invoke(item)

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Throws `ClassCastException` for any other type, so callers are expected to check
            // `canPresent` first.
            item as Category
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding

            @Suppress("PrivateApi")
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val brItemVariable = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val brItemInfoVariable = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

            // `setVariable` returns false when the layout doesn't declare that variable. For
            // example, a missing `BR.item` field, or a layout without an `item` variable, sends
            // the item to `itemVariableId`.
            if (brItemVariable == null || !binding.setVariable(brItemVariable.getInt(null), item)) {
                // Fall back to the configured variable id
                binding.setVariable(itemVariableId, item)
            }
            if (brItemInfoVariable == null || !binding.setVariable(brItemInfoVariable.getInt(null), itemInfo)) {
                // Fall back to the configured variable id
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Set click listeners
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }
            // Returning true marks the long press as handled, so it doesn't also trigger a normal
            // click.
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    true
                }
            }
            // The listeners are set again on every bind, so a recycled view reports the item it
            // currently shows rather than an earlier one.
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(binding, item, itemInfo, hasFocus)
                }
            }
            // Set ItemView click listeners
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
            }
            // `entry.key.get(binding)` resolves the child view on this particular binding, so one
            // map serves every created row.
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener {
                    entry.value(binding, item, itemInfo)
                    true
                }
            }

            // Called after the variables and listeners are set, so this callback can override
            // them.
            onBindingBound(binding, item, itemInfo)

            // Applies the new variable values right away instead of at the next frame, so the view
            // shows this item as soon as the method returns.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Passes the binding stored in the tag by `onCreateView` to the unbound hook.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding)
        }

        override fun toString(): String = "${javaClass.simpleName}<Category,ViewFuturePlaybackCatalogCategoryBinding>"
    }
}
