/*
 * Builds an ItemPresenter that inflates, binds and unbinds the genre catalog layout for a Genre
 * item. The builder's setters record callbacks, listeners, data-binding extras and variable ids,
 * and build() captures them into the presenter. The presenter stores the binding as a tag on the
 * root view in onCreateView. Later, onBindView and onUnbindView read that binding back from the
 * tag, so a view must go through onCreateView before either of them.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class GenreDataBindingBuilder: DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
    // Default callbacks do nothing; every genre can be presented unless told otherwise
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogGenreBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogGenreBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo, Boolean) -> Unit)? = null
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit>()
    private var mCanPresent: (Genre) -> Boolean = { true }
    /**
     * Variable ids are used only as fallbacks, when the BR field lookup in onBindView fails or
     * setVariable rejects that id; they stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Every setter returns this builder through apply, so calls can be chained, and calling a
     * setter again replaces the earlier value.
     */
    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogGenreBinding) -> Unit) = apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit) = apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogGenreBinding) -> Unit) = apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply { mLifecycleOwner = lifecycleOwner }

    /**
     * Putting the same variableId twice keeps only the last value; extras are applied once per
     * inflated view, not on every bind.
     */
    override fun putExtra(variableId: Int, value: Any?) = apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit) = apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit) = apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo, Boolean) -> Unit) = apply { mOnFocusChangeListener = callback }

    /**
     * Listeners are keyed by the binding property, so registering the same child view again
     * replaces its callback.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>, callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit) =
        apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>, callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit) =
        apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (Genre) -> Boolean) = apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    /**
     * The presenter takes the builder's values as they are now; later setter calls on the builder
     * do not reach presenters already built.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // SparseArray.clone is shallow: the presenter gets its own array, but the extra values
        // themselves are shared.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap wraps a copy of the builder's map, so view listeners added
        // after build() do not show up here.
        private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
        private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
        private val canPresent = mCanPresent

        // The view is inflated without attaching it to container. The lifecycle owner and extras
        // are set before onBindingCreated runs, so that callback sees them on the binding.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val binding = ViewFuturePlaybackCatalogGenreBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = lifecycleOwner
            // Extras are applied by index; for two extras, keyAt(0) and keyAt(1) give their
            // variable ids.
            repeat(extras.size()) { binding.setVariable(extras.keyAt(it), extras.valueAt(it)) }
            onBindingCreated(binding)
            return binding.root.apply {
                setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString(): String {
            return "${this::class.java.simpleName}<Genre,ViewFuturePlaybackCatalogGenreBinding>"
        }

        // Casts fail with ClassCastException if item is not a Genre or if the view lacks the
        // binding tag set in onCreateView.
        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            val value = item as Genre
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogGenreBinding
            // The generated BR fields are looked up by name on each bind; a missing class or field
            // turns into null through runCatching instead of throwing.
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout declares no variable with that id. For
            // example, if the item field is missing, the value goes to itemVariableId instead.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), value))
                binding.setVariable(itemVariableId, value)
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo))
                binding.setVariable(itemInfoVariableId, itemInfo)
            // Listeners are set again on every bind so that a recycled view's callbacks capture
            // the current item and itemInfo.
            itemClickListener?.let { callback -> binding.root.setOnClickListener(View.OnClickListener { callback(binding, value, itemInfo) }) }
            // Returning true marks the long click as consumed.
            itemLongClickListener?.let { callback -> binding.root.setOnLongClickListener(View.OnLongClickListener { callback(binding, value, itemInfo); true }) }
            onFocusChangeListener?.let { callback -> binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> callback(binding, value, itemInfo, hasFocus) } }
            // property.get reads the child view out of the binding, and that child receives the
            // listener.
            itemViewClickListeners.forEach { (property, callback) -> property.get(binding).setOnClickListener(View.OnClickListener { callback(binding, value, itemInfo) }) }
            itemViewLongClickListeners.forEach { (property, callback) -> property.get(binding).setOnLongClickListener(View.OnLongClickListener { callback(binding, value, itemInfo); true }) }
            // onBindingBound runs after the listeners are set, so it can replace them.
            // executePendingBindings then applies the variable changes at once, not on the next
            // frame.
            onBindingBound(binding, value, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogGenreBinding
            // Unbinding only notifies the callback; variables and listeners stay on the view until
            // the next bind.
            onBindingUnBound(binding)
        }

        // Null or a non-Genre item yields false before the user callback is invoked.
        override fun canPresent(item: Any?): Boolean {
            return item is Genre && canPresent.invoke(item)
        }
    }
}
