/*
 * Builds a presenter that inflates, binds and unbinds ViewFutureMovieBinding rows for TvShow
 * items, set up through chained setters that each store one value and return the builder. build()
 * captures the stored callbacks, lifecycle owner, extras and variable ids into an anonymous
 * ItemPresenter. That presenter creates a binding in onCreateView and keeps it in the root view's
 * R.id.tag_binding tag. onBindView and onUnbindView read the binding back from that tag, so they
 * need a view that came from onCreateView.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowPresenterBuilder : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {

    /**
     * No-op defaults let build() work even when a callback was never set.
     */
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keys are data-binding variable ids; putting the same id twice keeps only the later value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null
    private val mItemViewClickListeners = hashMapOf<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = hashMapOf<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Accepts every TvShow until replaced; the presenter still rejects non-TvShow items before
     * calling it.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }

    /**
     * Both ids stay 0 unless set, and are used only when the reflective BR lookup in onBindView
     * fails or its id is rejected.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    //region Builder

    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        // Each setter returns the builder so calls can be chained before build().
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declares the concrete builder type as its return type rather than the interface type the
     * other setters use.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit): TvShowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * Keyed by property, so registering the same binding property again replaces its earlier
     * callback.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvShow) -> Boolean): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    //endregion

    override fun build(): ItemPresenter = object : ItemPresenter {

        // Fields
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // The clone gives the presenter its own extras, so putExtra calls on the builder after
        // build() do not reach it.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap wraps the builder's map instead of copying it, so entries the builder
        // adds later are visible here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
            // with a null receiver; passing false means the container only supplies layout
            // parameters and the view is not attached.
            val binding = ViewFutureMovieBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                .apply { if (!isAccessible) isAccessible = true }
                .invoke(null, inflater, container, false) as ViewFutureMovieBinding
            binding.lifecycleOwner = lifecycleOwner
            val extras = this.extras
            val size = extras.size()
            // Extras are applied once per created view, not on every bind.
            for (i in 0 until size) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }

            onBindingCreated(binding)
            // The tag is how onBindView and onUnbindView find this binding again on a reused view.
            return binding.root.also { it.setTag(R.id.tag_binding, binding) }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // The cast throws for non-TvShow items, so callers are expected to check canPresent
            // first.
            item as TvShow
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding

            // Look up the generated BR ids by reflection; fall back to the configured variable ids
            val BR = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing BR class or field into null, which selects the
            // configured-id fallback below.
            val item_field = kotlin.runCatching { BR?.getDeclaredField("item") }.getOrNull()
            val item_info_field = kotlin.runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout has no variable with that id; a missing
            // "item" field or a rejected id both fall back to itemVariableId.
            if (item_field == null || !binding.setVariable(item_field.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }

            if (item_info_field == null || !binding.setVariable(item_info_field.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are set on each bind so their lambdas capture the current item and
            // itemInfo, not those of an earlier row using this view.
            itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, item, itemInfo) } }
            // Returning true consumes the long press, so no click follows it.
            itemLongClickListener?.let { listener -> binding.root.setOnLongClickListener { listener(binding, item, itemInfo); true } }
            onFocusChangeListener?.let { listener -> binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) } }
            // property.get reads the child view from the binding, and the listener is attached to
            // that view alone.
            itemViewClickListeners.forEach { (property, listener) -> property.get(binding).setOnClickListener { listener(binding, item, itemInfo) } }
            itemViewLongClickListeners.forEach { (property, listener) -> property.get(binding).setOnLongClickListener { listener(binding, item, itemInfo); true } }

            // Runs after the variables and listeners are set, and before executePendingBindings,
            // so changes it makes are flushed in the same pass.
            onBindingBound(binding, item, itemInfo)
            // Applies pending binding expressions now rather than on the next frame.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val mapper = onBindingUnBound
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
            // Receives the binding stored on the view, so it can clear whatever onBindingBound set
            // up.
            mapper(binding)
        }

        // The type check runs first, so null or other types return false without calling the user
        // callback.
        override fun canPresent(item: Any?): Boolean = (item is TvShow) && canPresent.invoke(item)

        override fun toString(): String = "${this::class.java.simpleName}<TvShow,ViewFutureMovieBinding>"
    }
}
