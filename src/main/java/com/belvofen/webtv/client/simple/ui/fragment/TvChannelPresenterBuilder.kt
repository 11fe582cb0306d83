/*
 * Collects callbacks for a TV channel list cell through chained setters that each return the
 * builder, then build() freezes them into an ItemPresenter. The presenter inflates
 * PresenterSimpleTvChannelBinding in onCreateView and keeps it as a tag on the root view.
 * onBindView and onUnbindView read the binding back from that tag, so they expect views made by
 * onCreateView. Binding wires root click, long-click and focus listeners, then child-view
 * listeners chosen by binding property, and finally runs the bound hook. canPresent decides which
 * items the presenter accepts before onBindView casts them.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.PresenterSimpleTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class TvChannelPresenterBuilder :
    ItemPresenter.Builder<TvChannel, PresenterSimpleTvChannelBinding> {

    /**
     * Lifecycle hooks start as shared no-op objects, so the presenter can invoke them without null
     * checks.
     */
    private var mOnBindingCreated: (PresenterSimpleTvChannelBinding) -> Unit =
        NoOpBindingCreated
    private var mOnBindingBound: (PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit =
        NoOpBindingBound
    private var mOnBindingUnBound: (PresenterSimpleTvChannelBinding) -> Unit =
        NoOpBindingUnBound

    /**
     * Root listeners stay null when unset; onBindView then passes null to the view, which removes
     * any listener left there by an earlier bind of the same reused view.
     */
    private var mItemClickListener: ((PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((PresenterSimpleTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by binding property, so registering a second listener for the same child view replaces
     * the earlier callback rather than adding one.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<PresenterSimpleTvChannelBinding, View>, (PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<PresenterSimpleTvChannelBinding, View>, (PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit>()

    /**
     * Accepts every channel until canPresent supplies a filter.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }

    override fun onBindingCreated(callback: (PresenterSimpleTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, PresenterSimpleTvChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, PresenterSimpleTvChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (PresenterSimpleTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, PresenterSimpleTvChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setOnItemClickListener(callback: (PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, PresenterSimpleTvChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (PresenterSimpleTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit): ItemPresenter.Builder<TvChannel, PresenterSimpleTvChannelBinding> {
        mOnFocusChangeListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, PresenterSimpleTvChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * The unchecked cast holds for how the map is used: a property yielding V, a View subtype,
     * still yields a View when onBindView reads it.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<PresenterSimpleTvChannelBinding, V>,
        callback: (PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, PresenterSimpleTvChannelBinding> {
        mItemViewClickListeners[property as KProperty1<PresenterSimpleTvChannelBinding, View>] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<PresenterSimpleTvChannelBinding, V>,
        callback: (PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, PresenterSimpleTvChannelBinding> {
        mItemViewLongClickListeners[property as KProperty1<PresenterSimpleTvChannelBinding, View>] =
            callback
        return this
    }

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.Builder<TvChannel, PresenterSimpleTvChannelBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Copies the current callback references into vals, so reassigning single callbacks on this
     * builder after build() leaves this presenter's hooks unchanged.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated: (PresenterSimpleTvChannelBinding) -> Unit =
                mOnBindingCreated
            private val onBindingBound: (PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit =
                mOnBindingBound
            private val onBindingUnBound: (PresenterSimpleTvChannelBinding) -> Unit =
                mOnBindingUnBound

            private val itemClickListener: ((PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit)? =
                mItemClickListener
            private val itemLongClickListener: ((PresenterSimpleTvChannelBinding, TvChannel, ItemInfo) -> Unit)? =
                mItemLongClickListener
            private val onFocusChangeListener: ((PresenterSimpleTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit)? =
                mOnFocusChangeListener

            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent: (TvChannel) -> Boolean = mCanPresent

            /**
             * Inflates with attachToRoot false, so the root is not added to container here; the
             * binding is stored on the root under tag_binding so later binds need no lookups.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val binding =
                    PresenterSimpleTvChannelBinding.inflate(inflater, container, false)
                binding.root.setTag(R.id.tag_binding, binding)

                // Runs once per inflated view and before any bind, so one-time setup of the
                // binding fits here.
                onBindingCreated.invoke(binding)

                return binding.root
            }

            /**
             * Every listener below captures this call's value and itemInfo, which is why all of
             * them are installed again on each bind: a reused view would otherwise report the
             * channel it showed before.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Precondition: canPresent(item) was true; any other type throws
                // ClassCastException here.
                val value = item as TvChannel
                @Suppress("UNCHECKED_CAST")
                val binding =
                    view.getTag(R.id.tag_binding) as PresenterSimpleTvChannelBinding

                binding.root.setOnClickListener(
                    itemClickListener?.let {
                        object : View.OnClickListener {
                            override fun onClick(view: View) {
                                it.invoke(binding, value, itemInfo)
                            }
                        }
                    }
                )
                // Returning true consumes the long press, so it is not passed on as unhandled.
                binding.root.setOnLongClickListener(
                    itemLongClickListener?.let {
                        object : View.OnLongClickListener {
                            override fun onLongClick(view: View): Boolean {
                                it.invoke(binding, value, itemInfo)
                                return true
                            }
                        }
                    }
                )
                // Unlike the click listeners, the focus listener is assigned only when a focus
                // callback was configured.
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener = object : View.OnFocusChangeListener {
                        override fun onFocusChange(view: View, hasFocus: Boolean) {
                            listener.invoke(binding, value, itemInfo, hasFocus)
                        }
                    }
                }

                // Each property is read against this binding to reach its child view, and that
                // view's click listener is replaced so it reports the current channel.
                itemViewClickListeners.forEach { entry ->
                    val view = entry.key.get(binding)
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            entry.value.invoke(binding, value, itemInfo)
                        }
                    })
                }

                // Same as the click loop, but returning true so the long press counts as handled.
                itemViewLongClickListeners.forEach { entry ->
                    val view = entry.key.get(binding)
                    view.setOnLongClickListener(object : View.OnLongClickListener {
                        override fun onLongClick(view: View): Boolean {
                            entry.value.invoke(binding, value, itemInfo)
                            return true
                        }
                    })
                }

                // Runs after all listeners are wired, so the hook sees a fully set-up binding and
                // may adjust any of them.
                onBindingBound.invoke(binding, value, itemInfo)
            }

            /**
             * Only the unbound hook runs here; listeners set in onBindView remain on the view
             * until the next bind replaces them.
             */
            override fun onUnbindView(view: View) {
                @Suppress("UNCHECKED_CAST")
                val binding = view.getTag(R.id.tag_binding) as PresenterSimpleTvChannelBinding

                onBindingUnBound.invoke(binding)
            }

            /**
             * The type check comes first, so the predicate only ever receives a TvChannel; for
             * example a String or null returns false without calling it.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is TvChannel && canPresent.invoke(item)
            }
        }
    }
}
