/*
 * Collects callbacks, listeners, extras and data-binding variable ids through chained setters,
 * then build() turns them into an ItemPresenter that inflates
 * ViewFuturePlaybackCatalogCategoryBinding views and binds Category items to them. onCreateView
 * inflates the binding, applies the lifecycle owner and extras, runs the created callback and
 * stores the binding in the root view's tag. onBindView and onUnbindView read that tag back, so
 * every view they receive must first come from onCreateView. build() copies the lambdas and clones
 * the extras, but the two per-view listener maps are wrapped rather than copied.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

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

class RadioCatalogCategoryDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {

    /**
     * Both ids stay 0 unless set, and onBindView uses them only as a fallback when the generated
     * BR field is missing or the binding rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Defaults are no-ops, so the presenter can call these callbacks without null checks.
     */
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCategoryBinding.() -> Unit) = { }
    private var mOnBindingBound: ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit =
        { _, _ -> }

    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCategoryBinding.() -> Unit) = { }

    /**
     * May stay null; it is passed unchanged to binding.lifecycleOwner for each created view.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data-binding variable id; a repeated putExtra with the same id replaces the earlier
     * value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Unlike the callbacks above, these three stay nullable; null means onBindView installs no
     * listener of that kind on the root.
     */
    private var mItemClickListener: (
        ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit
    )? = null
    private var mItemLongClickListener: (
        ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit
    )? = null
    private var mOnFocusChangeListener: (
            ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo, Boolean) -> Unit
    )? = null
    /**
     * Keyed by the binding property naming a child view, so setting the same property twice keeps
     * only the last callback.
     */
    private val mItemViewClickListeners = HashMap<
            KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>,
            ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<
            KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>,
            ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Default accepts every Category.
     */
    private var mCanPresent: (Category.() -> Boolean) = { true }

    override fun onBindingCreated(
        callback: ViewFuturePlaybackCatalogCategoryBinding.() -> Unit
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mOnBindingCreated = callback

        return this
    }

    override fun onBindingBound(
        callback: ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mOnBindingBound = callback

        return this
    }

    override fun onBindingUnBound(
        callback: ViewFuturePlaybackCatalogCategoryBinding.() -> Unit
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mOnBindingUnBound = callback

        return this
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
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

    override fun setOnItemClickListener(
        callback: ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemClickListener = callback

        return this
    }

    override fun setOnItemLongClickListener(
        callback: ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemLongClickListener = callback

        return this
    }

    /**
     * Returns the concrete builder type rather than the interface type, which still chains the
     * same way.
     */
    override fun setOnFocusChangeListener(
        callback: ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo, Boolean) -> Unit
    ): RadioCatalogCategoryDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * Because KProperty1 is covariant in its value type, a property of any View subtype V can be
     * stored under the map's View-typed key.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>,
        callback: ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemViewClickListeners[property] = callback

        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>,
        callback: ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemViewLongClickListeners[property] = callback

        return this
    }

    override fun canPresent(
        callback: Category.() -> Boolean
    ): ItemPresenter.DataBindingBuilder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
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
     * The presenter keeps its own copies of the builder's lambdas and ids at this moment, so later
     * setter calls on the builder do not change it.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {

        private val onBindingCreated: ViewFuturePlaybackCatalogCategoryBinding.() -> Unit =
            mOnBindingCreated

        private val onBindingBound: ViewFuturePlaybackCatalogCategoryBinding.(
                Category,
            ItemPresenter.ItemInfo) -> Unit = mOnBindingBound

        private val onBindingUnBound: ViewFuturePlaybackCatalogCategoryBinding.() -> Unit =
            mOnBindingUnBound

        private val lifecycleOwner = mLifecycleOwner

        // Cloned so that putExtra calls made after build() do not reach this presenter.
        private val extras: SparseArray<Any?> = mExtras.clone()

        private val itemClickListener: (
            ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit
        )? = mItemClickListener

        private val itemLongClickListener: (
            ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit
        )? = mItemLongClickListener

        private val onFocusChangeListener: (
                ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo, Boolean)
                -> Unit
        )? = mOnFocusChangeListener

        // unmodifiableMap is a read-only view of the builder's map, not a copy, so listeners added
        // to the builder after build() still appear here.
        private val itemViewClickListeners: Map<
                KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>,
                ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit> =
            Collections.unmodifiableMap(mItemViewClickListeners)

        private val itemViewLongClickListeners: Map<
                KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>,
                ViewFuturePlaybackCatalogCategoryBinding.(Category, ItemPresenter.ItemInfo) -> Unit> =
            Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent: (Category.() -> Boolean) = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val bindingClass = ViewFuturePlaybackCatalogCategoryBinding::class
            // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean);
            // Boolean::class.java resolves to the primitive boolean, which that signature needs.
            val inflate = bindingClass.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            if (!inflate.isAccessible) inflate.isAccessible = true
            // The receiver is null because inflate is static; false keeps the inflated view from
            // being attached to container here.
            val binding = inflate.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCategoryBinding

            binding.lifecycleOwner = lifecycleOwner

            // Extras are set once per created view, not on every bind.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }

            onBindingCreated(binding)

            // The tag is the only link from the view back to its binding for onBindView and
            // onUnbindView.
            val root = binding.root.apply { setTag(R.id.tag_binding, binding) }

            return root
        }

        override fun toString(): String {
            // Yields the anonymous class's simple name followed by the fixed type arguments.
            return "${this::class.java.simpleName}<Category,ViewFuturePlaybackCatalogCategoryBinding>"
        }

        override fun onBindView(
            view: View,
            item: Any?,
            itemInfo: ItemPresenter.ItemInfo
        ) {
            // Throws ClassCastException for anything that is not a Category, so callers are
            // expected to check canPresent first.
            item as Category

            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding

            // Prefer the generated BR.item / BR.itemInfo ids when the binding declares them
            val cItem = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing BR class or field into null instead of an exception;
            // this lookup is repeated on every bind.
            val fItem = runCatching { cItem?.getDeclaredField("item") }.getOrNull()
            val fItemInfo = runCatching { cItem?.getDeclaredField("itemInfo") }.getOrNull()

            // If BR.item exists and the layout declares it, setVariable returns true and
            // itemVariableId is never used; if the field is missing or setVariable returns false,
            // the item is set under itemVariableId instead.
            if (fItem == null || binding.setVariable(fItem.getInt(null), item).not()) {
                binding.setVariable(itemVariableId, item)
            }

            // Same fallback for itemInfo, which uses itemInfoVariableId.
            if (fItemInfo == null || binding.setVariable(fItemInfo.getInt(null), itemInfo).not()) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are reinstalled on each bind so they capture the current item and itemInfo
            // rather than those of an earlier bind.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }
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

            // property.get returns the child view from this binding, so each registered property
            // gets its own click handler.
            itemViewClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnClickListener { listener(binding, item, itemInfo) }
            }

            itemViewLongClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    true
                }
            }

            // Runs after variables and listeners are set, so this callback can read or replace
            // them.
            onBindingBound(binding, item, itemInfo)

            // Applies the pending variable changes at once rather than on the next frame.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Recovers the binding from the tag set in onCreateView; a view without that tag makes
            // the cast fail.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding)
        }

        // Checks the type before calling the predicate, so null or a non-Category item gives false
        // without running it.
        override fun canPresent(item: Any?): Boolean = (item is Category) && canPresent.invoke(item)
    }
}
