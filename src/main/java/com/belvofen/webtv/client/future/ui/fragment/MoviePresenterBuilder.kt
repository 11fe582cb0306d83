/*
 * Gathers presenter settings through chained setters that write mutable fields, then build() turns
 * them into an ItemPresenter for VideoTitle items shown with ViewFutureMovieBinding. The presenter
 * inflates the binding in onCreateView, applies the extras and stores the binding as a tag on the
 * root view. onBindView and onUnbindView read that tag back, so a view must come from onCreateView
 * before it is bound or unbound. Binding sets the item and item info variables, attaches the
 * listeners, runs the bound callback and then flushes the bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class MoviePresenterBuilder : DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {

    /**
     * Each setter stores its value and returns this so calls can be chained; calling a setter
     * again replaces the earlier value.
     */
    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Extras are keyed by binding variable id, so a second put with the same id overwrites the
     * first; each binding created afterwards receives them through setVariable.
     */
    override fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo, hasFocus: Boolean) -> Unit): MoviePresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit
    ): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        // Keyed by the property, so registering the same child view twice keeps only the last
        // callback; the narrower V fits the map's View key because KProperty1 is covariant in its
        // value type.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit
    ): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (VideoTitle) -> Boolean): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Callbacks and the lifecycle owner are captured now, and extras are cloned, so later setter
     * calls don't reach this presenter. The listener maps are read-only views of the builder's
     * maps, though, and both variable ids are read from the builder at bind time, so changes to
     * those after build() still take effect.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
            // with a null receiver; false inflates against container for layout params without
            // attaching the view to it.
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
            with(binding) {
                // Every extra is pushed onto the new binding; setVariable just returns false for
                // an id the layout does not declare.
                for (i in 0 until extras.size()) {
                    setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(this)
            }
            with(binding.root) {
                // The tag is the only link from a view back to its binding, and both onBindView
                // and onUnbindView depend on it.
                setTag(R.id.tag_binding, binding)
                return this
            }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Both casts fail if the item is not a VideoTitle or the view carries no binding tag.
            val item = item as VideoTitle
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
            // Looks up the generated BR class and its item and itemInfo fields by name; any lookup
            // failure becomes null instead of an exception.
            val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
            // The BR.item id is tried first; if that field is absent or the layout rejects it, the
            // id from setItemVariableId is used instead, which is 0 unless it was set.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(this@MoviePresenterBuilder.itemVariableId, item)
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(this@MoviePresenterBuilder.itemInfoVariableId, itemInfo)
            }

            // Listeners are reattached on every bind so their closures capture the current item; a
            // recycled view therefore reports the item it now shows, not an earlier one.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener.invoke(binding, item, itemInfo) }
            }

            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener.invoke(binding, item, itemInfo)
                    true // click was always handled
                }
            }

            onFocusChangeListener?.let {
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    it.invoke(binding, item, itemInfo, hasFocus)
                }
            }

            // property.get resolves the child view inside this binding, and each registered child
            // gets a listener for the current item.
            for ((property, clickListener) in itemViewClickListeners) {
                property.get(binding).setOnClickListener {
                    clickListener.invoke(binding, item, itemInfo)
                }
            }

            for ((property, longClickListener) in itemViewLongClickListeners) {
                property.get(binding).setOnLongClickListener {
                    longClickListener.invoke(binding, item, itemInfo)
                    true // click was always handled
                }
            }

            // The bound callback runs after variables and listeners are in place, and
            // executePendingBindings then applies pending expressions at once instead of on the
            // next frame, so changes made in the callback show in the same pass.
            onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the unbound callback runs here; the listeners set in onBindView stay on the
            // views.
            return onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check runs first, so the callback only ever sees a VideoTitle; null or any
            // other type gives false.
            return item is VideoTitle && canPresent.invoke(item)
        }

        override fun toString(): String = "${javaClass.simpleName}<VideoTitle,ViewFutureMovieBinding>"
    }

    /**
     * Fallback variable ids for item and itemInfo, used when the BR field lookup or its
     * setVariable call fails.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = OnBindingCreatedDefault

    private var mOnBindingBound: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit =
        OnBindingBoundDefault

    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = OnBindingUnBoundDefault

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Holds extras until build() clones them; entries are later applied in key order by index.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, VideoTitle, ItemInfo, Boolean) -> Unit)? =
        null

    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureMovieBinding, View>, ((ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit)>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureMovieBinding, View>, ((ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit)>()

    private var mCanPresent: (VideoTitle) -> Boolean = CanPresentDefault
}

/**
 * Defaults accept every VideoTitle and make the lifecycle callbacks do nothing, so build() works
 * even if no setter was called.
 */
private val CanPresentDefault: (VideoTitle) -> Boolean = { true }

private val OnBindingCreatedDefault: (ViewFutureMovieBinding) -> Unit = { }

private val OnBindingBoundDefault: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit =
    { _, _, _ -> }

private val OnBindingUnBoundDefault: (ViewFutureMovieBinding) -> Unit = { }
