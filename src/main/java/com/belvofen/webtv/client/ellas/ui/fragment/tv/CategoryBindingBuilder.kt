/*
 * Builds an ItemPresenter that shows Category items in a data-binding layout. The builder setters
 * only record callbacks, variable ids, extras, a lifecycle owner and a predicate, and each returns
 * the builder so calls can be chained. build() copies those settings into an anonymous presenter.
 * In that presenter, onCreateView inflates the binding and stores it in the root view's
 * R.id.tag_binding tag. onBindView and onUnbindView read the binding back from that tag, so a view
 * must pass through onCreateView first.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

class CategoryBindingBuilder :
    ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {

    /**
     * Fallback variable ids, zero until set; onBindView uses them only when the generated BR
     * lookup fails or the layout rejects that variable.
     */
    private var itemInfoVariableId: Int = 0
    private var itemVariableId: Int = 0
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingBound: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit =
        { }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit =
        { }
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by data-binding variable id; putting the same id twice keeps only the last value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * Keyed by the binding property that yields the child view, so registering a second listener
     * for the same property replaces the first.
     */
    private val mItemViewClickListeners: HashMap<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: HashMap<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    /**
     * Accepts every Category until canPresent supplies another predicate.
     */
    private var mCanPresent: (Category) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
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

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declared to return the concrete builder type, so a chain continued from this call keeps
     * CategoryBindingBuilder as its type.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo, Boolean) -> Unit): CategoryBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit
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
     * Every call creates a new presenter; the callbacks, ids and lifecycle owner are read at this
     * moment, so later setter calls do not change presenters already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The extras are cloned here, so putExtra calls made after build do not reach this
             * presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Collections.unmodifiableMap wraps the builder's map rather than copying it, so view
             * listeners added to the builder after build are still seen by this presenter.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Finds the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; the null receiver in invoke below works because the method is
                // static.
                val method = ViewFuturePlaybackCatalogCategoryBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                if (!method.isAccessible) method.isAccessible = true
                // Passing false means the container only supplies layout parameters; the inflated
                // root is not added to it.
                val binding = method.invoke(null, inflater, container, false)
                    as ViewFuturePlaybackCatalogCategoryBinding
                // A null owner is allowed; LiveData-backed expressions in the layout then have no
                // lifecycle to observe.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once, when the view is created, not on every bind.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            /**
             * Names the presenter with its fixed type arguments, for example in logs.
             */
            override fun toString(): String {
                return (this.javaClass.simpleName + "<Category,ViewFuturePlaybackCatalogCategoryBinding>")
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Any item that is not a Category throws ClassCastException here; canPresent below
                // returns true only for Category items.
                item as Category

                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding
                // Each reflective step is wrapped in runCatching, so a missing BR class or field
                // becomes null instead of an exception.
                val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // Tries the generated BR.item id first and falls back to itemVariableId if the
                // field is absent or setVariable returns false because the layout lacks that
                // variable. For example, when the layout declares a variable named item, the BR
                // path succeeds and itemVariableId is never used.
                if (itemField == null || binding.setVariable(itemField.getInt(null), item).not()) {
                    binding.setVariable(itemVariableId, item)
                }
                // Same fallback for the ItemInfo variable, using BR.itemInfo and then
                // itemInfoVariableId.
                if (itemInfoField == null || binding.setVariable(itemInfoField.getInt(null), itemInfo).not()) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on each bind so that a recycled view's lambdas capture
                // the current item and itemInfo; each set call replaces the previous listener.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so the click listener does not
                        // also fire for it.
                        true
                    }
                }
                // Reports both gaining and losing focus, passing hasFocus through.
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }
                for (entry in itemViewClickListeners) {
                    // entry.key.get(binding) reads the child view from the binding through the
                    // stored property.
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }
                for (entry in itemViewLongClickListeners) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after all listeners are attached, so the callback can override any of them.
                onBindingBound(binding, item, itemInfo)
                // Applies the pending variable changes now instead of on the next frame, so the
                // view shows the new item before it is drawn.
                binding.executePendingBindings()
            }

            /**
             * Only forwards the binding to the unbound callback; the listeners set in onBindView
             * stay on the views.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding)
                onBindingUnBound(binding as ViewFuturePlaybackCatalogCategoryBinding)
            }

            /**
             * Null or any other type yields false, so only Category items reach the cast in
             * onBindView.
             */
            override fun canPresent(item: Any?): Boolean {
                if (item is Category) {
                    // invoke the stored predicate, not this method
                    return canPresent.invoke(item)
                }
                return false
            }
        }
    }
}
