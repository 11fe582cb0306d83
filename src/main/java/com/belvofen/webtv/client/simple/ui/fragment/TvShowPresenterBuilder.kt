/*
 * Collects callbacks for a TV show row, and build turns them into an ItemPresenter. The presenter
 * inflates PresenterTvShowBinding by reflection and stores the binding as a tag on its root view.
 * On each bind it reads that tag back and attaches click, long-click, focus and per-child-view
 * listeners that carry the current show and its item info. Setters may come in any order, and the
 * last call for a slot wins. The single callbacks are read once in build, so they must be set
 * before it; unset ones fall back to no-op or always-true defaults.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.PresenterTvShowBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

internal class TvShowPresenterBuilder : ItemPresenter.Builder<TvShow, PresenterTvShowBinding> {

    private var mOnBindingCreated: (PresenterTvShowBinding) -> Unit = NoOpBindingCreatedCallback

    private var mOnBindingBound: (PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit = NoOpBindingBoundCallback

    private var mOnBindingUnBound: (PresenterTvShowBinding) -> Unit = NoOpBindingUnboundCallback

    /**
     * Null means no root click listener, and onBindView then passes null, clearing any listener
     * left on a recycled view.
     */
    private var mItemClickListener: ((PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by binding property, so registering the same property twice keeps only the later
     * callback.
     */
    private val mItemViewClickListeners = hashMapOf<KProperty1<PresenterTvShowBinding, View>, ((PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)>()

    private val mItemViewLongClickListeners = hashMapOf<KProperty1<PresenterTvShowBinding, View>, ((PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)>()

    private var mCanPresent: (TvShow) -> Boolean = AlwaysPresentCallback


    /**
     * Each setter returns this builder through also, so calls can be chained.
     */
    override fun onBindingCreated(callback: (PresenterTvShowBinding) -> Unit) = also {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) = also {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (PresenterTvShowBinding) -> Unit) = also {
        mOnBindingUnBound = callback
    }

    override fun setOnItemClickListener(callback: (PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) = also {
        mItemClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit) = also {
        mOnFocusChangeListener = callback
    }

    override fun setOnItemLongClickListener(callback: (PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) = also {
        mItemLongClickListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<PresenterTvShowBinding, V>, callback: (PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) = also {
        // The cast only widens the view type, and erased generics mean nothing is checked at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<PresenterTvShowBinding, View>] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<PresenterTvShowBinding, V>, callback: (PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) = also {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<PresenterTvShowBinding, View>] = callback
    }

    override fun canPresent(callback: (TvShow) -> Boolean) = also {
        mCanPresent = callback
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            /**
             * Copied at build time, so later setter calls on the builder leave this presenter
             * unchanged.
             */
            private val onBindingCreated = mOnBindingCreated

            private val onBindingBound = mOnBindingBound

            private val onBindingUnBound = mOnBindingUnBound

            private val itemClickListener = mItemClickListener

            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * Read-only views over the builder's maps, not copies, so entries added to the builder
             * after build still reach this presenter.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresentCallback = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding class
                val binding = PresenterTvShowBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .run {
                        // Access is switched on only when it is off, before the reflective call.
                        if (!isAccessible) {
                            isAccessible = true
                        }
                        // The receiver is null because inflate is static; false keeps the root
                        // unattached while container still supplies layout params.
                        invoke(null, inflater, container, false) as PresenterTvShowBinding
                    }
                // The tag lets onBindView and onUnbindView get the binding back from the root
                // without inflating again.
                val rootView = binding.root.also { it.setTag(R.id.tag_binding, binding) }
                onBindingCreated(binding)
                return rootView
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for anything but a TvShow; canPresent is the check
                // that rules such items out.
                item as TvShow
                // view must be a root returned by onCreateView, otherwise the tag is missing and
                // this cast fails.
                val binding = view.getTag(R.id.tag_binding) as PresenterTvShowBinding
                binding.root.setOnClickListener(
                    itemClickListener?.let {
                        ItemClickListener(it, binding, item, itemInfo)
                    }
                )
                binding.root.setOnLongClickListener(
                    itemLongClickListener?.let {
                        ItemLongClickListener(it, binding, item, itemInfo)
                    }
                )
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener = ItemFocusChangeListener(it, binding, item, itemInfo)
                }

                // Each property reads its child view from this binding, and every bind installs
                // fresh listeners that carry the current item.
                itemViewClickListeners.forEach {
                    it.key.get(binding).setOnClickListener(ItemViewClickListener(it, binding, item, itemInfo))
                }
                itemViewLongClickListeners.forEach {
                    it.key.get(binding).setOnLongClickListener(ItemViewLongClickListener(it, binding, item, itemInfo))
                }

                // Runs last, after every listener is in place, so it can overwrite any of them for
                // this row.
                onBindingBound(binding, item, itemInfo)
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as PresenterTvShowBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type is checked first, so the callback only ever receives a TvShow; null
                // yields false.
                return item is TvShow && canPresentCallback(item)
            }

        }
    }

}
