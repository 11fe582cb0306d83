/*
 * Gathers the setup for a genre row through chained setters: callbacks, listeners, data-binding
 * variable ids and extras. build() then turns them into an ItemPresenter. That presenter inflates
 * the genre binding, keeps it in the root view's tag, and on each bind pushes the Genre and its
 * ItemInfo into the binding. It also wires click, long-click and focus listeners on the root and
 * on selected child views. onCreateView has to run for a view before onBindView or onUnbindView,
 * because both read the binding back from that tag.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter overwrites the value stored earlier, so the last call wins, and returns this so
 * calls can be chained before build().
 */
class GenrePresenterBindingBuilder : ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogGenreBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogGenreBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; a second putExtra with the same id replaces the earlier
     * value, and all entries are applied to each newly inflated binding.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((@ParameterName(name = "binding")ViewFuturePlaybackCatalogGenreBinding, @ParameterName(name = "item")Genre, @ParameterName(name = "itemInfo")ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((@ParameterName(name = "binding")ViewFuturePlaybackCatalogGenreBinding, @ParameterName(name = "item")Genre, @ParameterName(name = "itemInfo")ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((@ParameterName(name = "binding")ViewFuturePlaybackCatalogGenreBinding, @ParameterName(name = "item")Genre, @ParameterName(name = "itemInfo")ItemPresenter.ItemInfo, @ParameterName(name = "hasFocus")Boolean) -> Unit)? = null
    /**
     * Keys are binding properties that pick out a child view; registering the same property again
     * replaces its callback instead of adding a second one.
     */
    private val mItemViewClickListeners: HashMap<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, ((@ParameterName(name = "binding")ViewFuturePlaybackCatalogGenreBinding, @ParameterName(name = "item")Genre, @ParameterName(name = "itemInfo")ItemPresenter.ItemInfo) -> Unit)> = HashMap()
    private val mItemViewLongClickListeners: HashMap<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, ((@ParameterName(name = "binding")ViewFuturePlaybackCatalogGenreBinding, @ParameterName(name = "item")Genre, @ParameterName(name = "itemInfo")ItemPresenter.ItemInfo) -> Unit)> = HashMap()
    /**
     * The default predicate accepts every Genre, so without a canPresent call the presenter takes
     * any Genre item.
     */
    private var mCanPresent: ((@ParameterName(name = "item")Genre) -> Boolean) = { true }
    /**
     * These ids are used only when the BR class or its item/itemInfo field is missing, or when
     * setVariable rejects the BR id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    open override fun onBindingCreated(callback: (binding: ViewFuturePlaybackCatalogGenreBinding) -> Unit): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mOnBindingCreated = callback
        return this
    }

    open override fun onBindingBound(callback: (binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mOnBindingBound = callback
        return this
    }

    open override fun onBindingUnBound(callback: (binding: ViewFuturePlaybackCatalogGenreBinding) -> Unit): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mOnBindingUnBound = callback
        return this
    }

    open override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    open override fun putExtra(variableId: kotlin.Int, value: Any?): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mExtras.put(variableId, value)
        return this
    }

    open override fun setOnItemClickListener(callback: (binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mItemClickListener = callback
        return this
    }

    open override fun setOnItemLongClickListener(callback: (binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mItemLongClickListener = callback
        return this
    }

    open override fun setOnFocusChangeListener(callback: (binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): GenrePresenterBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    open override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>, callback: (binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        // V is erased at runtime and is bounded by View, so the cast lets properties of any view
        // subtype share one map.
        mItemViewClickListeners[property as KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>] = callback
        return this
    }

    open override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>, callback: (binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mItemViewLongClickListeners[property as KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>] = callback
        return this
    }

    open override fun canPresent(callback: (item: Genre) -> Boolean): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mCanPresent = callback
        return this
    }

    open override fun setItemVariableId(id: kotlin.Int): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        itemVariableId = id
        return this
    }

    open override fun setItemInfoVariableId(id: kotlin.Int): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call builds a new presenter holding the values set so far; the lambdas and the
     * lifecycle owner are shared by reference, not copied.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated: (binding: ViewFuturePlaybackCatalogGenreBinding) -> Unit = mOnBindingCreated
        private val onBindingBound: (binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo) -> Unit = mOnBindingBound
        private val onBindingUnBound: (binding: ViewFuturePlaybackCatalogGenreBinding) -> Unit = mOnBindingUnBound
        private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
        // Cloning means that putExtra calls made on the builder after build() do not change this
        // presenter.
        private val extras: SparseArray<Any?> = mExtras.clone()
        private val itemClickListener: ((binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = mItemClickListener
        private val itemLongClickListener: ((binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = mItemLongClickListener
        private val onFocusChangeListener: ((binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = mOnFocusChangeListener
        // These are read-only views over the builder's HashMaps, not copies, so entries added to
        // the builder after build() are still seen here.
        private val itemViewClickListeners: Map<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, ((binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo) -> Unit)> = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners: Map<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, ((binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo) -> Unit)> = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent: ((item: Genre) -> Boolean) = mCanPresent


        open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
            // reflection; Boolean::class.java is the primitive boolean type, which matches that
            // signature.
            val method = ViewFuturePlaybackCatalogGenreBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).apply {
                if(!isAccessible) isAccessible = true
            }
            // The receiver is null because inflate is static; attachToParent is false, so the root
            // is returned unattached for the caller to add.
            val binding: ViewFuturePlaybackCatalogGenreBinding = method.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogGenreBinding
            // A non-null owner lets LiveData used in the layout update the views; with null, no
            // lifecycle is attached.
            binding.setLifecycleOwner(lifecycleOwner)
            // Extras are applied once per inflated view and before onBindingCreated, so that
            // callback already sees them set.
            repeat(extras.size()) { i ->
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)
            // Storing the binding in the tag lets onBindView and onUnbindView reuse it for
            // recycled views without inflating again.
            return binding.root.also { view ->
                view.setTag(R.id.tag_binding, binding)
            }
        }

        open override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for anything other than a Genre; callers are expected to
            // check canPresent first.
            val genre = item as Genre
            val binding: ViewFuturePlaybackCatalogGenreBinding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogGenreBinding
            // Prefer the generated BR ids when available, otherwise fall back to the configured variable ids
            val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val _item = runCatching{ BR?.getDeclaredField("item") }.getOrNull()
            val _itemInfo = runCatching{ BR?.getDeclaredField("itemInfo") }.getOrNull()
            if (_item != null) {
                // setVariable returns false when the layout declares no variable with that id, and
                // the configured itemVariableId is then tried instead.
                if(!binding.setVariable(_item.getInt(null), genre)) {
                    binding.setVariable(itemVariableId, genre)
                }
            } else {
                binding.setVariable(itemVariableId, genre)
            }
            if (_itemInfo != null) {
                if(!binding.setVariable(_itemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
            } else {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are installed again on every bind so that a recycled view reports the
            // genre and itemInfo it currently shows.
            itemClickListener?.let { listener ->
                binding.getRoot().setOnClickListener { listener(binding, genre, itemInfo) }
            }
            itemLongClickListener?.let { listener ->
                binding.getRoot().setOnLongClickListener {
                    listener(binding, genre, itemInfo)
                    // Returning true consumes the long press, so no click is delivered after it.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.getRoot().setOnFocusChangeListener { _, hasFocus -> listener(binding, genre, itemInfo, hasFocus) }
            }
            // entry.key.get(binding) reads the child view from the binding, and the listener set
            // on it captures this bind's values.
            itemViewClickListeners.entries.forEach { entry ->
                entry.key.get(binding).setOnClickListener { entry.value(binding, genre, itemInfo) }
            }
            itemViewLongClickListeners.entries.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener {
                    entry.value(binding, genre, itemInfo)
                    true
                }
            }
            // Runs after the variables and listeners are in place, so the callback can override
            // them; anything it changes is flushed by the next line.
            onBindingBound(binding, genre, itemInfo)
            // Applies pending binding changes at once instead of on the next frame, so a recycled
            // view shows the new genre straight away.
            binding.executePendingBindings()
        }

        open override fun onUnbindView(view: View) {
            val binding: ViewFuturePlaybackCatalogGenreBinding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogGenreBinding
            // Only calls the unbind callback; the variables and listeners set during bind stay on
            // the views.
            onBindingUnBound(binding)
        }

        // The type check runs first, so the builder's predicate only ever receives a Genre, and
        // null gives false.
        open override fun canPresent(item: Any?): Boolean = item is Genre && canPresent.invoke(item)

        // Yields the presenter class's simple name followed by the item and binding type names in
        // angle brackets, for logging and debugging.
        override fun toString(): String = "${this::class.java.simpleName}<${Genre::class.java.simpleName},${ViewFuturePlaybackCatalogGenreBinding::class.java.simpleName}>"
    }
}
