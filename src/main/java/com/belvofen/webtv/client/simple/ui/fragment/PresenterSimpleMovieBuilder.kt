/*
 * Collects callbacks for rows that show a VideoTitle through PresenterSimpleMovieBinding, then
 * turns them into an ItemPresenter. Each setter stores one callback in a field and returns the
 * builder so calls can be chained. build() copies the single callbacks into an anonymous
 * presenter, while the two child-view listener maps are only wrapped, so entries added to the
 * builder after build() still reach that presenter. The presenter inflates the binding, keeps it
 * as a tag on the root view, and on each bind reads the tag back to attach the listeners and run
 * the bound callback.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.PresenterSimpleMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class PresenterSimpleMovieBuilder : ItemPresenter.Builder<VideoTitle, PresenterSimpleMovieBinding> {

    /**
     * Lifecycle callbacks default to no-ops, so the presenter can call them without null checks.
     */
    private var mOnBindingCreated: (PresenterSimpleMovieBinding) -> Unit = { }
    private var mOnBindingBound: (PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (PresenterSimpleMovieBinding) -> Unit = { }

    /**
     * Null means no listener: onBindView then passes null to the root's setter, which clears any
     * listener left on a recycled view.
     */
    private var mItemClickListener: ((PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((PresenterSimpleMovieBinding, VideoTitle, ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by binding property, so setting a second callback for the same property replaces the
     * first.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<PresenterSimpleMovieBinding, View>, (PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<PresenterSimpleMovieBinding, View>, (PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit>()

    /**
     * By default every VideoTitle is accepted.
     */
    private var mCanPresent: (VideoTitle) -> Boolean = { true }

    override fun onBindingCreated(callback: (PresenterSimpleMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, PresenterSimpleMovieBinding> = this.also {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, PresenterSimpleMovieBinding> =
        this.also { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (PresenterSimpleMovieBinding) -> Unit): ItemPresenter.Builder<VideoTitle, PresenterSimpleMovieBinding> =
        this.also { mOnBindingUnBound = callback }

    override fun setOnItemClickListener(callback: (PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, PresenterSimpleMovieBinding> =
        this.also { mItemClickListener = callback }

    override fun setOnFocusChangeListener(callback: (PresenterSimpleMovieBinding, VideoTitle, ItemInfo, Boolean) -> Unit): ItemPresenter.Builder<VideoTitle, PresenterSimpleMovieBinding> =
        this.also { mOnFocusChangeListener = callback }

    override fun setOnItemLongClickListener(callback: (PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit): ItemPresenter.Builder<VideoTitle, PresenterSimpleMovieBinding> =
        this.also { mItemLongClickListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<PresenterSimpleMovieBinding, V>,
        callback: (PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, PresenterSimpleMovieBinding> = this.also {
        // The cast widens V to View so properties of any view type can share one map.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<PresenterSimpleMovieBinding, View>] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<PresenterSimpleMovieBinding, V>,
        callback: (PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit
    ): ItemPresenter.Builder<VideoTitle, PresenterSimpleMovieBinding> = this.also {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<PresenterSimpleMovieBinding, View>] = callback
    }

    override fun canPresent(callback: (VideoTitle) -> Boolean): ItemPresenter.Builder<VideoTitle, PresenterSimpleMovieBinding> =
        this.also { mCanPresent = callback }

    /**
     * Each call returns a new presenter holding the callbacks set so far.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated: (PresenterSimpleMovieBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: (PresenterSimpleMovieBinding) -> Unit = mOnBindingUnBound

            private val itemClickListener: ((PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit)? =
                mItemClickListener
            private val itemLongClickListener: ((PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit)? =
                mItemLongClickListener
            private val onFocusChangeListener: ((PresenterSimpleMovieBinding, VideoTitle, ItemInfo, Boolean) -> Unit)? =
                mOnFocusChangeListener

            private val itemViewClickListeners: Map<KProperty1<PresenterSimpleMovieBinding, View>, (PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit>
            private val itemViewLongClickListeners: Map<KProperty1<PresenterSimpleMovieBinding, View>, (PresenterSimpleMovieBinding, VideoTitle, ItemInfo) -> Unit>

            private val canPresent: (VideoTitle) -> Boolean = mCanPresent

            /**
             * These are read-only views over the builder's maps, not copies.
             */
            init {
                itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
                itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            }

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflate through the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding
                val method = PresenterSimpleMovieBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                // Makes invoke work even when the method isn't public.
                if (!method.isAccessible) method.isAccessible = true
                // The receiver is null because inflate is static, and false leaves attaching the
                // view to container to the caller.
                val binding = method.invoke(null, inflater, container, false) as PresenterSimpleMovieBinding
                val view = binding.root
                // Keep the binding on the root view so it can be found again when binding and unbinding
                view.setTag(R.id.tag_binding, binding)
                onBindingCreated(binding)
                return view
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for anything but a VideoTitle, so callers should check
                // canPresent first.
                item as VideoTitle
                // The tag is set only in onCreateView, so the view must come from this presenter.
                val binding = view.getTag(R.id.tag_binding) as PresenterSimpleMovieBinding

                // Listeners are set again on every bind so that a recycled view captures the
                // current item and itemInfo, not the ones from its last bind.
                binding.root.setOnClickListener(
                    itemClickListener
                        ?.let { listener -> View.OnClickListener { listener(binding, item, itemInfo) } }
                )
                binding.root.setOnLongClickListener(
                    itemLongClickListener
                        ?.let { listener -> View.OnLongClickListener { listener(binding, item, itemInfo); true } }
                )
                // Set only when a focus callback exists; otherwise the root's current focus
                // listener is left in place.
                onFocusChangeListener
                    ?.let { listener ->
                        binding.root.setOnFocusChangeListener { _, hasFocus ->
                            listener(binding, item, itemInfo, hasFocus)
                        }
                    }

                // property.get resolves the child view on this binding, for example a property
                // that returns a button inside the row.
                itemViewClickListeners.forEach { (property, callback) ->
                    property.get(binding).setOnClickListener {
                        callback(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (property, callback) ->
                    property.get(binding).setOnLongClickListener {
                        callback(binding, item, itemInfo)
                        // Returning true marks the long click as consumed, so Android doesn't also
                        // fire the view's click.
                        true
                    }
                }

                // Runs after all listeners are attached, so this callback can still replace any of
                // them.
                onBindingBound(binding, item, itemInfo)
            }

            override fun onUnbindView(view: View) {
                // Same tag lookup as in onBindView; the unbound callback gets the binding but no
                // item.
                val binding = view.getTag(R.id.tag_binding) as PresenterSimpleMovieBinding
                onBindingUnBound(binding)
            }

            /**
             * A VideoTitle is presented only if the user predicate agrees, and anything else,
             * including null, is rejected before the predicate runs.
             */
            override fun canPresent(item: Any?): Boolean = item is VideoTitle && canPresent.invoke(item)
        }
    }
}
