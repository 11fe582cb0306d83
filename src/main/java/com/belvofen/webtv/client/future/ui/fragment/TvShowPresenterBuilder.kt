/*
 * Gathers data-binding settings for showing TvShow items in the ViewFutureMovieBinding layout and
 * turns them into an ItemPresenter. Each setter stores one callback, id or extra in the builder's
 * fields and returns the builder, so calls can be chained before build(). build() then captures
 * those fields in an anonymous presenter. That presenter's onCreateView inflates the layout,
 * applies the extras and tags the root view with the binding. onBindView and onUnbindView read
 * that tag back, so onCreateView must have produced a view before it can be bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowPresenterBuilder : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
    /**
     * These variable ids are used only when the generated BR class lacks the matching field or the
     * layout rejects that id, and they stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * The lifecycle callbacks default to no-ops so build() works without any of them set; the
     * three listener fields below default to null instead, which makes onBindView skip installing
     * them.
     */
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = { }
    /**
     * Holds extra binding variables keyed by variable id; putting the same id twice keeps the last
     * value, and a null value is still passed to the binding.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Holds child-view listeners keyed by the binding property that yields the child view;
     * registering the same property again replaces its callback.
     */
    private val mItemViewClickListeners = mutableMapOf<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = mutableMapOf<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit>()
    /**
     * Accepts every TvShow until a filter is set.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }
    /**
     * Like every setter here, this stores the value and returns this builder through apply so
     * calls can be chained.
     */
    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        return apply { mOnBindingCreated = callback }
    }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        return apply { mOnBindingBound = callback }
    }

    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        return apply { mOnBindingUnBound = callback }
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        return apply { mLifecycleOwner = lifecycleOwner }
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        return apply { mExtras.put(variableId, value) }
    }

    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        return apply { mItemClickListener = callback }
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        return apply { mItemLongClickListener = callback }
    }

    /**
     * Unlike the other setters, this one declares the concrete builder type as its return type.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, TvShow, ItemInfo, Boolean) -> Unit): TvShowPresenterBuilder {
        return apply { mOnFocusChangeListener = callback }
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        // The cast only widens V to View, which holds for reading because every V is a View, and
        // it lets one map key type cover all properties.
        val dataBindingProperty = property as KProperty1<ViewFutureMovieBinding, View>
        return apply { mItemViewClickListeners[dataBindingProperty] = callback }
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        val dataBindingProperty = property as KProperty1<ViewFutureMovieBinding, View>
        return apply { mItemViewLongClickListeners[dataBindingProperty] = callback }
    }

    override fun canPresent(callback: (TvShow) -> Boolean): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        return apply { mCanPresent = callback }
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        return apply { itemVariableId = id }
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        return apply { itemInfoVariableId = id }
    }

    /**
     * Each call copies the current callback fields into a new presenter, so reassigning a callback
     * on the builder later does not change presenters already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The extras are cloned so that putExtra calls made after build() do not reach this
             * presenter.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding exposes a static inflate(LayoutInflater, ViewGroup, boolean)
                val inflate = ViewFutureMovieBinding::class.java.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                )
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // Passing null as the receiver works because inflate is static; attachToParent
                // false means the container only supplies layout parameters and the caller adds
                // the view itself.
                val binding = inflate.invoke(null, inflater, container, false) as ViewFutureMovieBinding
                // The lifecycle owner and extras are applied once per created view and before
                // onBindingCreated, so that callback already sees them.
                binding.lifecycleOwner = lifecycleOwner
                extras.forEach { variableId, value -> binding.setVariable(variableId, value) }
                onBindingCreated(binding)
                // The binding is stored under R.id.tag_binding, and onBindView and onUnbindView
                // cast that tag back, so a view not produced here has no tag and the cast there
                // throws.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString() = "${this::class.java.simpleName}<TvShow,ViewFutureMovieBinding>"
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // These casts assume canPresent accepted the item and that the view came from
                // onCreateView.
                val tvShow = item as TvShow
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
                val ClassBR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val BR_item = runCatching { ClassBR?.getDeclaredField("item") }.getOrNull()
                val BR_itemInfo = runCatching { ClassBR?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id, so
                // a BR.item field that this layout does not use still falls back to
                // itemVariableId.
                if (BR_item == null || !binding.setVariable(BR_item.getInt(null), tvShow)) {
                    binding.setVariable(itemVariableId, tvShow)
                }
                if (BR_itemInfo == null || !binding.setVariable(BR_itemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Root listeners are installed only when configured, and each closure captures the
                // tvShow and itemInfo of this bind.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener { itemClickListener(binding, tvShow, itemInfo) }
                }
                if (itemLongClickListener != null) {
                    // Returning true marks the long press as consumed, so no normal click follows
                    // it.
                    binding.root.setOnLongClickListener {
                        itemLongClickListener(binding, tvShow, itemInfo)
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener(binding, tvShow, itemInfo, hasFocus)
                    }
                }
                // Each property getter resolves its child view from the binding, and that view's
                // listener receives the whole item rather than just the view.
                itemViewClickListeners.forEach { entry -> entry.key.get(binding).setOnClickListener { entry.value(binding, tvShow, itemInfo) } }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, tvShow, itemInfo)
                        true
                    }
                }
                // This callback runs after the variables and listeners are in place, so it can
                // replace any of them; executePendingBindings then applies the binding expressions
                // at once instead of on the next frame.
                onBindingBound(binding, tvShow, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only passes the tagged binding to the unbound callback; the variables and
                // listeners set in onBindView stay on the views.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
            }

            /**
             * The type check runs first, so null or a non-TvShow is rejected without calling the
             * filter, and the filter receives a smart-cast TvShow.
             */
            override fun canPresent(item: Any?) = item is TvShow && canPresent.invoke(item)
        }
    }
}
