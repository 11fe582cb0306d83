/*
 * Builds data-binding item presenters for VideoTitle rows that inflate ViewFutureMovieBinding
 * layouts. The builder's fluent setters record hooks, listeners, per-view click handlers, extra
 * variables and a present filter, and each call replaces the earlier value for the same slot.
 * build() copies this configuration into an anonymous ItemPresenter. onCreateView inflates the
 * binding and stores it in the root view's tag, onBindView reads it back to set variables and
 * listeners, and onUnbindView reads it back to run the unbound hook.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections

import kotlin.reflect.KProperty1

internal class MoviesPresenterBuilder :
    ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
    /**
     * The default hooks are empty lambdas, so build() works even when none of them is registered.
     */
    private var mOnBindingCreated: ViewFutureMovieBinding.() -> Unit = {}
    private var mOnBindingBound: ViewFutureMovieBinding.(VideoTitle, ItemPresenter.ItemInfo) -> Unit =
        { _, _ -> }
    private var mOnBindingUnBound: ViewFutureMovieBinding.() -> Unit = {}
    /**
     * Each created binding receives this owner; while it is null, the binding does not observe
     * LiveData used in its expressions.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extra variables are keyed by binding variable id, and putting the same id again overwrites
     * the earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Both ids stay 0 unless set, and onBindView uses them only when the BR lookup fails or the
     * layout rejects that id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: ViewFutureMovieBinding.() -> Unit): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: ViewFutureMovieBinding.(VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: ViewFutureMovieBinding.() -> Unit): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    private var mItemClickListener: (ViewFutureMovieBinding.(VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null

    override fun setOnItemClickListener(callback: ViewFutureMovieBinding.(VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mItemClickListener = callback
        return this
    }

    private var mItemLongClickListener: (ViewFutureMovieBinding.(VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null

    override fun setOnItemLongClickListener(callback: ViewFutureMovieBinding.(VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    private var mOnFocusChangeListener: (ViewFutureMovieBinding.(VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * This override declares the concrete builder as its return type, which Kotlin allows because
     * return types are covariant.
     */
    override fun setOnFocusChangeListener(callback: ViewFutureMovieBinding.(VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit): MoviesPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * Keyed by the binding property that yields the view, so registering the same property twice
     * keeps only the last callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureMovieBinding, View>, ViewFutureMovieBinding.(VideoTitle, ItemPresenter.ItemInfo) -> Unit>()

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: ViewFutureMovieBinding.(VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        // KProperty1 is covariant in its value type, so a property yielding V can be stored under
        // a View-typed key.
        mItemViewClickListeners[property] = callback
        return this
    }

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureMovieBinding, View>, ViewFutureMovieBinding.(VideoTitle, ItemPresenter.ItemInfo) -> Unit>()

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: ViewFutureMovieBinding.(VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    private var mCanPresent: (VideoTitle) -> Boolean = { true }

    override fun canPresent(callback: (VideoTitle) -> Boolean): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Each call snapshots the builder's current hooks and ids into a new presenter.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // SparseArray.clone gives the presenter its own array, so later putExtra calls on the
        // builder do not reach presenters that are already built.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap wraps the builder's map as a read-only view rather than copying it, so
        // entries added to the builder after build() are still seen here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) through
            // reflection, with a null receiver because the method is static, and false so the view
            // is not attached to the container.
            val binding:ViewFutureMovieBinding =
                ViewFutureMovieBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).apply {
                    isAccessible = true
                }.invoke(null, inflater, container, false) as ViewFutureMovieBinding
            binding.lifecycleOwner = lifecycleOwner
            // Extras are applied in ascending id order, because SparseArray keeps its keys sorted;
            // setVariable ignores any id the layout does not declare.
            repeat(extras.size()) {
                binding.setVariable(extras.keyAt(it), extras.valueAt(it))
            }
            binding.onBindingCreated()
            // onBindView and onUnbindView find this binding again through the tag; a view not
            // created here fails their cast.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String =
            "${this::class.java.simpleName}<VideoTitle,ViewFutureMovieBinding>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Any other item type throws ClassCastException here; canPresent returns false for
            // such items.
            item as VideoTitle
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
            // Use the generated BR ids when present, otherwise the configured variable ids
            val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemId = runCatching { br?.getDeclaredField("item") }.getOrNull()
            val itemInfoId = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
            // Example: if BR.item exists and the layout declares it, setVariable returns true and
            // the fallback is skipped; if the layout lacks it, setVariable returns false and
            // itemVariableId is tried instead.
            if (itemId == null || !binding.setVariable(itemId.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            if (itemInfoId == null || !binding.setVariable(itemInfoId.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are set again on every bind so their lambdas capture the current item and
            // itemInfo, replacing the ones from the view's previous item.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    listener(binding, item, itemInfo, hasFocus)
                }
            }

            // Reading the property on the binding yields the child view that receives the handler.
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
            // Runs after the variables and listeners are in place and before the flush, so any
            // changes it makes to the binding are applied too.
            binding.onBindingBound(item, itemInfo)
            // Forces pending expressions to evaluate now, so a recycled view shows this item
            // before the method returns rather than on the next frame.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
            binding.onBindingUnBound()
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check runs first, so the stored callback only ever sees a VideoTitle; null
            // and other types give false.
            return item is VideoTitle && canPresent.invoke(item)
        }
    }
}
