/*
 * Collects callbacks, data binding variable ids and extra variables for TvChannel rows through
 * chained setters that each return the builder, then turns them into an ItemPresenter in build().
 * The presenter inflates the row binding in onCreateView, stores it in the root view's tag, and
 * reads it back in onBindView and onUnbindView, so onCreateView must run for a view before the
 * other two. onBindView sets the item and its ItemInfo as binding variables, attaches the
 * registered click, long-click and focus listeners, then runs pending bindings. canPresent filters
 * items by type and by the configured predicate.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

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

class TvChannelDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {
    /**
     * Fallback variable ids used by onBindView only when the BR lookup fails or the layout rejects
     * that id; both stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    private var mOnBindingCreated: (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit =
        {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extra binding variables keyed by variable id; putting the same id again replaces the earlier
     * value. They are applied once to each newly inflated binding, not on every bind.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> kotlin.Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> kotlin.Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> kotlin.Unit)? =
        null
    /**
     * Keyed by the binding property that yields a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, View>, ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> kotlin.Unit)> =
        hashMapOf()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, View>, ((ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> kotlin.Unit)> =
        hashMapOf()
    /**
     * Defaults to accepting every TvChannel.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }

    override fun onBindingCreated(
        callback: (ViewFuturePlaybackCatalogTvChannelBinding) -> kotlin.Unit
    ) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(
        callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> kotlin.Unit
    ) = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(
        callback: (ViewFuturePlaybackCatalogTvChannelBinding) -> kotlin.Unit
    ) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(
        callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> kotlin.Unit
    ) = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(
        callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> kotlin.Unit
    ) = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(
        callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> kotlin.Unit
    ) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, V>,
        callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> kotlin.Unit
    ) = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, V>,
        callback: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> kotlin.Unit
    ) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (TvChannel) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    /**
     * Copies the current builder state into fields of the returned presenter, so later setter
     * calls that replace a callback, the predicate or the lifecycle owner do not affect an already
     * built presenter.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned, so extras put on the builder after build are not applied by this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * These are read-only views over the builder's maps rather than copies, so properties
             * registered on the builder after build still show up here.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            /**
             * Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
             * reflection and calls it with a null receiver and attachToParent false, leaving the
             * container to attach the returned root.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                @Suppress("UNCHECKED_CAST", "SpellCheckingInspection")
                val inflate = (ViewFuturePlaybackCatalogTvChannelBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).apply {
                    if (!isAccessible) {
                        isAccessible = true
                    }
                }(null, inflater, container, false)
                        as ViewFuturePlaybackCatalogTvChannelBinding)
                val initialBinding = inflate.apply {
                    setLifecycleOwner(lifecycleOwner)
                    // SparseArray keeps its keys sorted, so extras are set in ascending variable
                    // id order; the result of setVariable is ignored, so ids the layout does not
                    // declare are dropped without error.
                    for (variableIndex in 0 until (extras.size())) {
                        setVariable(
                            extras.keyAt(variableIndex),
                            extras.valueAt(variableIndex)
                        )
                    }
                }
                // Runs after the lifecycle owner and extras are set, so the callback sees a
                // configured binding.
                onBindingCreated(initialBinding)
                // This tag is how onBindView and onUnbindView recover the binding; a view not
                // created here has no such tag and fails their casts.
                return initialBinding.root.apply {
                    setTag(R.id.tag_binding, initialBinding)
                }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<TvChannel,ViewFuturePlaybackCatalogTvChannelBinding>"
            }

            /**
             * The cast below throws if item is not a TvChannel, so this relies on canPresent
             * having accepted the item.
             */
            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemPresenter.ItemInfo
            ) {
                val castItem = item as TvChannel
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogTvChannelBinding
                // Prefer the generated BR ids when present, otherwise fall back to the configured ones
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                // Each lookup yields null on any failure, so a missing BR class or field sends
                // that variable to the fallback id; the lookups are repeated on every bind.
                val BR_item = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val BR_itemInfo = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id; for
                // example, if BR.item exists but this layout does not declare it, the item is set
                // under itemVariableId instead.
                if (BR_item == null || !binding.setVariable(BR_item.getInt(null), castItem)) {
                    binding.setVariable(itemVariableId, castItem)
                }
                if (BR_itemInfo == null || !binding.setVariable(
                        BR_itemInfo.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are attached only when configured; their lambdas capture this bind's
                // item and info, so rebinding a recycled view replaces them with the new item's.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener(binding, castItem, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener(binding, castItem, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener(binding, castItem, itemInfo, hasFocus)
                    }
                }
                // Each property getter fetches the child view from this binding, and its listener
                // is set on that view with the same item and info as the root listeners.
                for (entry in itemViewClickListeners) {
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, castItem, itemInfo)
                    }
                }
                for (entry in itemViewLongClickListeners) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, castItem, itemInfo)
                        true
                    }
                }
                // Runs before executePendingBindings, so variables the callback sets are applied
                // in the same synchronous pass as the item.
                onBindingBound(binding, castItem, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Only forwards to the unbound callback; listeners set during binding stay attached to
             * the view until the next bind replaces them.
             */
            override fun onUnbindView(view: View) {
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogTvChannelBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Items that are not TvChannel, including null, are rejected before the predicate
                // runs.
                return item is TvChannel && canPresent.invoke(item)
            }
        }
    }
}
