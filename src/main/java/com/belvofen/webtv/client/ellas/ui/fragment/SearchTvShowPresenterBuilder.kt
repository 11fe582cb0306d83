/*
 * Collects per-item callbacks, binding variables and a filter through chained setters, then
 * build() turns the current settings into an ItemPresenter for TV show rows in search results. The
 * built presenter inflates a ViewEllasMovieBinding in onCreateView, applies the lifecycle owner
 * and extras, and stores the binding in the root view's tag. onBindView reads that tag back, sets
 * the item and item info variables, reattaches click, long-click and focus listeners for the
 * current item, then flushes bindings. onCreateView must have produced a view before onBindView or
 * onUnbindView get it, since both cast the tag.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Builds the data-binding item presenter for TV shows in search results.
 */
class SearchTvShowPresenterBuilder : DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
    /**
     * Callbacks default to empty lambdas so the presenter can invoke them unconditionally; the
     * listener fields below are nullable instead and are attached only when set.
     */
    private var mOnBindingCreated: (ViewEllasMovieBinding) -> Unit = { }
    private var mOnBindingBound: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit =
        { _: ViewEllasMovieBinding, _: TvShow, _: ItemPresenter.ItemInfo -> }
    private var mOnBindingUnBound: (ViewEllasMovieBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Binding variables applied to every inflated row, keyed by variable id; putting the same id
     * twice keeps the last value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * One callback per binding property that names a child view; setting the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Accepts every TvShow until canPresent is configured.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }
    /**
     * Fallback variable ids, used only when the BR lookup in onBindView cannot bind the variable;
     * both stay 0 until set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasMovieBinding) -> Unit): DataBindingBuilder<TvShow, ViewEllasMovieBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): DataBindingBuilder<TvShow, ViewEllasMovieBinding> =
        apply {
            mOnBindingBound = callback
        }

    override fun onBindingUnBound(callback: (ViewEllasMovieBinding) -> Unit): DataBindingBuilder<TvShow, ViewEllasMovieBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<TvShow, ViewEllasMovieBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): DataBindingBuilder<TvShow, ViewEllasMovieBinding> = apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<TvShow, ViewEllasMovieBinding> =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<TvShow, ViewEllasMovieBinding> =
        apply {
            mItemLongClickListener = callback
        }

    /**
     * The return type narrows to this builder class, which still satisfies the interface's
     * chaining contract.
     */
    override fun setOnFocusChangeListener(
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit
    ): SearchTvShowPresenterBuilder =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<TvShow, ViewEllasMovieBinding> =
        apply {
            // The cast widens V to View so properties of every view type share one map; reading
            // the property still yields a View because V is bounded by View.
            @Suppress("UNCHECKED_CAST")
            mItemViewClickListeners[property as KProperty1<ViewEllasMovieBinding, View>] =
                callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<TvShow, ViewEllasMovieBinding> =
        apply {
            @Suppress("UNCHECKED_CAST")
            mItemViewLongClickListeners[property as KProperty1<ViewEllasMovieBinding, View>] =
                callback
        }

    override fun canPresent(callback: (TvShow) -> Boolean): DataBindingBuilder<TvShow, ViewEllasMovieBinding> =
        apply {
            mCanPresent = callback
        }

    override fun setItemVariableId(id: Int): DataBindingBuilder<TvShow, ViewEllasMovieBinding> =
        apply {
            itemVariableId = id
        }

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<TvShow, ViewEllasMovieBinding> =
        apply {
            itemInfoVariableId = id
        }

    /**
     * Values are captured at build time, so later setter calls don't reach this presenter, except
     * for the two listener maps, which are read-only views of the builder's live maps.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated: (ViewEllasMovieBinding) -> Unit =
                mOnBindingCreated
            private val onBindingBound: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit =
                mOnBindingBound
            private val onBindingUnBound: (ViewEllasMovieBinding) -> Unit =
                mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * Cloned so extras put after build() aren't applied to this presenter's rows.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
                mItemClickListener
            private val itemLongClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
                mItemLongClickListener
            private val onFocusChangeListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
                mOnFocusChangeListener
            private val itemViewClickListeners: Map<KProperty1<ViewEllasMovieBinding, View>, ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)> =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewEllasMovieBinding, View>, ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: (TvShow) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // attachToParent is false, so the returned root is left for the caller to add to
                // its container.
                val viewBinding =
                    ViewEllasMovieBinding.inflate(inflater, container, false)
                        .also { binding ->
                            binding.setLifecycleOwner(lifecycleOwner)
                            // Extras are applied before onBindingCreated, so the callback sees
                            // them already set.
                            for (i in 0 until extras.size()) {
                                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                            }
                            onBindingCreated(binding)
                        }

                // The tag is how onBindView and onUnbindView recover the binding from a recycled
                // view.
                viewBinding.root.setTag(R.id.tag_binding, viewBinding)
                return viewBinding.root
            }

            override fun toString(): String = "${this::class.java.simpleName}<TvShow,ViewEllasMovieBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws if item is null or not a TvShow; canPresent returning true for the item
                // guarantees this cast succeeds.
                val typedItem: TvShow = item as TvShow
                val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding
                // Prefer the generated BR ids for "item"/"itemInfo", fall back to the configured ids
                val brClass =
                    kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                        .getOrNull()
                // getInt(null) later reads the static field; if BR or the field is missing,
                // runCatching yields null.
                val itemField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField =
                    kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no such variable, so a missing
                // field or an unknown id falls through to itemVariableId.
                val isBound =
                    itemField?.let { binding.setVariable(it.getInt(null), typedItem) } ?: false
                if (!isBound) binding.setVariable(itemVariableId, typedItem)
                // Same fallback for item info: e.g. a BR without itemInfo makes the let yield
                // null, null != true holds, and itemInfoVariableId is used.
                if (itemInfoField?.let { binding.setVariable(it.getInt(null), itemInfo) } != true) binding.setVariable(
                    itemInfoVariableId,
                    itemInfo
                )

                // Listeners are set again on every bind so their closures capture this item and
                // itemInfo rather than those of the view's previous item.
                itemClickListener?.let {
                    binding.root.setOnClickListener { _ ->
                        it(binding, typedItem, itemInfo)
                    }
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener { _ ->
                        it(binding, typedItem, itemInfo)
                        // Returning true consumes the long press.
                        true
                    }
                }
                onFocusChangeListener?.let {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        it(binding, typedItem, itemInfo, hasFocus)
                    }
                }
                // Each key reads a child view off the binding; the new listener replaces any
                // earlier one on that view.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding)
                        .setOnClickListener { _ -> entry.value(binding, typedItem, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener { _ ->
                        entry.value(binding, typedItem, itemInfo)
                        true
                    }
                }
                // The bound callback runs after variables and listeners are set;
                // executePendingBindings then applies pending changes now rather than on the next
                // frame.
                onBindingBound(binding, typedItem, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbound callback runs; listeners and variables stay on the view until
                // the next bind.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasMovieBinding)
            }

            /**
             * The type check runs first, so the configured filter only ever sees a TvShow.
             */
            override fun canPresent(item: Any?): Boolean =
                item is TvShow && canPresent.invoke(item)
        }
    }
}
