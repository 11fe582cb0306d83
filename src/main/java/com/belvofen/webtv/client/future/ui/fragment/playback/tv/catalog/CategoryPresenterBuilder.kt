/*
 * Collects callbacks, binding extras, variable ids and an item filter through chained setters,
 * then `build()` turns them into an anonymous `ItemPresenter` for `Category` items shown with
 * `ViewFuturePlaybackCatalogCategoryBinding`. `onCreateView` inflates the binding, applies the
 * lifecycle owner and extras once, and stores the binding in the root view's tag. `onBindView`
 * reads that tag back on every bind to set the item variables, attach the click, long-click and
 * focus listeners, and run the bound callback. Configure the builder before calling `build()`,
 * because the presenter reads values captured at that moment.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter stores one value and returns this builder, so calls can be chained before
 * `build()`.
 */
class CategoryPresenterBuilder : ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
    // region event listener
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit = {}
    /**
     * Runs after all variables and listeners are set on each bind, so it can override them.
     */
    private var mOnBindingBound: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit = { _, _, _ -> }
    /**
     * Receives the binding pulled back out of the view tag when a view is unbound.
     */
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit = {}
    // endregion

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id; calling `putExtra` again with the same id replaces the earlier
     * value.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * A listener left null is never attached, so the root view keeps whatever listener it already
     * had.
     */
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by the binding property that yields the target view; registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit>()
    /**
     * Accepts every `Category` unless `canPresent` replaces it.
     */
    private var mCanPresent: (Category) -> Boolean = { true }
    /**
     * Used only when the generated `item` or `itemInfo` id is missing or the layout rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, which a covariant override allows.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo, Boolean) -> Unit): CategoryPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * `KProperty1` is covariant in its result type, so a property returning any `View` subtype
     * fits the map keyed by `View` properties.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Category) -> Boolean): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Copies each field into a local so the presenter keeps those values even if builder setters
     * run later.
     */
    override fun build(): ItemPresenter {
        val onBindingCreated = mOnBindingCreated
        val onBindingBound = mOnBindingBound
        val onBindingUnBound = mOnBindingUnBound

        val lifecycleOwner = mLifecycleOwner
        // A cloned `SparseArray`, so `putExtra` calls after `build()` do not reach this presenter.
        val extras = mExtras.clone()

        val itemClickListener = mItemClickListener
        val itemLongClickListener = mItemLongClickListener
        val onFocusChangeListener = mOnFocusChangeListener

        // A read-only view over the builder's map rather than a copy, so entries registered after
        // `build()` still show up here.
        val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        val canPresent = mCanPresent

        return object : ItemPresenter {
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the binding's static `inflate(LayoutInflater, ViewGroup, boolean)`;
                // Kotlin's `Boolean::class.java` is the primitive `boolean`, which matches that
                // signature.
                val inflate = ViewFuturePlaybackCatalogCategoryBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).apply { if (!isAccessible) isAccessible = true }
                // The receiver is null because the method is static; false means the container
                // only supplies layout params, and the view is not attached to it here.
                val binding = inflate.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCategoryBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied only at creation, so they stay the same across every later
                // bind of this view.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                // The tag is the only link from a view to its binding, so `onBindView` and
                // `onUnbindView` fail the cast for any view not created here.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<Category,ViewFuturePlaybackCatalogCategoryBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws `ClassCastException` for a non-`Category` item, so callers must check
                // `canPresent` first.
                item as Category
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding
                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val brClass: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // `runCatching` turns a missing `BR` class or field into null, which sends binding
                // to the configured ids.
                val itemField: Field? = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField: Field? = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // `setVariable` returns false when the layout lacks that variable; for example, if
                // `BR.item` exists but this layout does not declare it, the item is set through
                // `itemVariableId` instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are attached again on every bind so that they capture the current item
                // and `itemInfo` rather than those from an earlier bind.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        // Returning true marks the long click as consumed.
                        listener(binding, item, itemInfo)
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                }

                for (entry: Map.Entry<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit> in itemViewClickListeners) {
                    // Resolves the target view from this particular binding on each bind.
                    val target = entry.key.get(binding)
                    target.setOnClickListener { entry.value(binding, item, itemInfo) }
                }
                for (entry: Map.Entry<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit> in itemViewLongClickListeners) {
                    val target = entry.key.get(binding)
                    target.setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after all listeners are attached, so anything it sets on the same views
                // replaces them.
                onBindingBound(binding, item, itemInfo)

                // Forces pending binding expressions to run now, so the view shows the new item
                // before it is next laid out.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Uses the binding stored by `onCreateView` and does not detach any listeners.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Null and non-`Category` items are rejected before the user filter runs.
                return item is Category && canPresent.invoke(item)
            }
        }
    }
}
