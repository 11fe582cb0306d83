/*
 * Builds an ItemPresenter that inflates a TV channel row through its data binding class, fills its
 * layout variables and wires click, long-click and focus callbacks. Callers chain the setters on
 * the builder, then call build, which copies the current settings into an anonymous presenter.
 * onCreateView makes a binding, applies the extras and stores the binding in the root view's tag.
 * onBindView and onUnbindView read the binding back from that tag, so they need views created by
 * onCreateView. On each bind, the channel and its ItemInfo are pushed into the layout and every
 * listener is rebuilt to capture them.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Each setter stores one setting and returns this, so calls can be chained in any order before
 * build.
 */
class ChannelPresenterDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
    /**
     * Fallback variable ids, used in onBindView only when the BR lookup fails or the layout
     * rejects that id; both stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a layout variable id to its value; putting the same id twice keeps the later value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so a second registration for the
     * same property replaces the first.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, View>, (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, View>, (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit>()

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        return this.also { mOnBindingCreated = callback }
    }

    override fun onBindingBound(
        callback: (
            ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        return this.also { mOnBindingBound = callback }
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        return this.also { mOnBindingUnBound = callback }
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        return this.also { mLifecycleOwner = lifecycleOwner }
    }

    override fun putExtra(
        variableId: Int, value: Any?
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        return this.also { mExtras.put(variableId, value) }
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        return this.also { mItemClickListener = callback }
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        return this.also { mItemLongClickListener = callback }
    }

    /**
     * Unlike its siblings, the return type here is inferred from also, which yields this builder.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit) =
        this.also { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, V>,
        callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        return this.also { mItemViewClickListeners[property] = callback }
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, V>,
        callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        return this.also { mItemViewLongClickListeners[property] = callback }
    }

    /**
     * The default predicate accepts every channel.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }
    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        return this.also { mCanPresent = callback }
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        return this.also { itemVariableId = id }
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
        return this.also { itemInfoVariableId = id }
    }

    /**
     * Plain fields are copied at build time, and extras are cloned as a shallow SparseArray copy.
     * The two listener maps are only unmodifiable views over the builder's HashMaps, so later
     * per-view registrations on the builder still reach this presenter.
     */
    override fun build() = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated as (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit
        private val onBindingBound =
            mOnBindingBound as (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
        private val onBindingUnBound = mOnBindingUnBound as (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit
        private val lifecycleOwner = mLifecycleOwner
        private val extras = mExtras.clone()
        private val itemClickListener =
            mItemClickListener as ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)?
        private val itemLongClickListener =
            mItemLongClickListener as ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)?
        private val onFocusChangeListener =
            mOnFocusChangeListener as ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)?
        private val itemViewClickListeners =
            Collections.unmodifiableMap(mItemViewClickListeners as Map<KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, View>, ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)>)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners as Map<KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, View>, ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)>)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by
            // reflection, so invoke gets a null receiver. With false, the container only supplies
            // layout params, and the root is not attached to it.
            val binding = ViewFuturePlaybackCatalogTvChannelBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            ).apply {
                if (!isAccessible) {
                    isAccessible = true
                }
            }.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogTvChannelBinding
            // With a null owner, LiveData used in the layout is not observed.
            binding.lifecycleOwner = lifecycleOwner
            with(extras) {
                // Extras are applied once per created view, not on every bind, so they act as
                // constants shared by all rows.
                for (i in 0 until size()) {
                    binding.setVariable(keyAt(i), valueAt(i))
                }
            }
            // Runs after the extras are set, so the callback sees a fully set-up binding before it
            // is ever bound.
            onBindingCreated(binding)
            // The tag is the only link from a row view back to its binding; onBindView and
            // onUnbindView cast it directly.
            return binding.root.also { it.setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<TvChannel,ViewFuturePlaybackCatalogTvChannelBinding>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Both casts fail if the item is not a TvChannel or the view lacks the tagged binding;
            // canPresent is the guard for the first.
            val channel = item as TvChannel
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogTvChannelBinding
            // BR is looked up by reflection on every bind. Any failure while loading the class or
            // finding a field leaves that field null instead of throwing.
            val brField = try {
                Class.forName("com.belvofen.webtv.client.BR")
            } catch (ignored: Throwable) {
                null
            }
            val itemField =
                try {
                    brField?.getDeclaredField("item")
                } catch (ignored: Throwable) {
                    null
                }
            val itemInfoField =
                try {
                    brField?.getDeclaredField("itemInfo")
                } catch (ignored: Throwable) {
                    null
                }
            // Short-circuit order: if BR.item is missing, the fallback id is used directly. If it
            // exists but setVariable returns false because the layout has no such variable, the
            // fallback is tried as well.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), channel)) {
                binding.setVariable(itemVariableId, channel)
            }
            if (itemInfoField == null || !binding.setVariable(
                    itemInfoField.getInt(null), itemInfo
                )
            ) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Read here: inside apply, onFocusChangeListener would be the root view's own.
            val focusChangeListener = onFocusChangeListener
            binding.root.apply {
                // Listeners are set only when configured; a recycled view gets fresh lambdas
                // capturing the current channel and itemInfo. When a listener is null, the view's
                // existing listener is left as it is.
                itemClickListener?.let { listener ->
                    setOnClickListener { listener(binding, channel, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    setOnLongClickListener {
                        listener(binding, channel, itemInfo)
                        // Returning true marks the long press as consumed.
                        true
                    }
                }
                focusChangeListener?.let { listener ->
                    setOnFocusChangeListener { _, hasFocus -> listener(binding, channel, itemInfo, hasFocus) }
                }
            }
            // Each property reads its child view from this binding, and that view's click listener
            // is replaced on every bind.
            for ((property, listener) in itemViewClickListeners) {
                property.get(binding)
                    .setOnClickListener { listener(binding, channel, itemInfo) }
            }
            for ((property, listener) in itemViewLongClickListeners) {
                // Same as above for long clicks; true consumes the event.
                property.get(binding).setOnLongClickListener {
                    listener(binding, channel, itemInfo)
                    true
                }
            }
            // Runs after variables and listeners are in place but before the flush, so variables
            // set here are applied in the same pass.
            onBindingBound(binding, channel, itemInfo)
            // Applies pending binding changes now instead of on the next frame, so the row shows
            // the new channel at once.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only forwards to the callback; the listeners set during bind stay on the views.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogTvChannelBinding)
        }

        // The type check comes first, so the user predicate only ever receives a TvChannel; any
        // other item, including null, yields false.
        override fun canPresent(item: Any?) = item is TvChannel && canPresent.invoke(item)
    }
}
