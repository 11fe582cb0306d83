/*
 * Builds a list-item presenter for Playlist items that inflates the category binding, keeps that
 * binding in a view tag, and attaches item, child-view and focus listeners on every bind. Each
 * setter stores a callback in a builder field and returns the builder, so calls can be chained.
 * Views must go through onCreateView before onBindView or onUnbindView, because those two read the
 * binding back from the tag.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.PresenterTvCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.simple.model.Playlist

import java.util.Collections

import kotlin.reflect.KProperty1

class CategoryPresenterBuilder : ItemPresenter.Builder<Playlist, PresenterTvCategoryBinding> {
    override fun onBindingCreated(callback: (PresenterTvCategoryBinding) -> Unit) = apply { this.mOnBindingCreated = callback }
    override fun onBindingBound(callback: (PresenterTvCategoryBinding, Playlist, ItemPresenter.ItemInfo) -> Unit) = apply { mOnBindingBound = callback }
    override fun onBindingUnBound(callback: (PresenterTvCategoryBinding) -> Unit) = apply { this.mOnBindingUnBound = callback }

    override fun setOnItemClickListener(callback: (PresenterTvCategoryBinding, Playlist, ItemPresenter.ItemInfo) -> Unit) = apply { this.mItemClickListener = callback }
    override fun setOnFocusChangeListener(callback: (PresenterTvCategoryBinding, Playlist, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply { this.mOnFocusChangeListener = callback }
    override fun setOnItemLongClickListener(callback: (PresenterTvCategoryBinding, Playlist, ItemPresenter.ItemInfo) -> Unit) = apply { this.mItemLongClickListener = callback }
    /**
     * The setter takes a KProperty1 of any View subtype, so it can be stored under the map's View
     * key; registering the same property again replaces its earlier callback.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<PresenterTvCategoryBinding, V>, callback: (PresenterTvCategoryBinding, Playlist, ItemPresenter.ItemInfo) -> Unit) = apply { this.mItemViewClickListeners[property] = callback }
    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<PresenterTvCategoryBinding, V>, callback: (PresenterTvCategoryBinding, Playlist, ItemPresenter.ItemInfo) -> Unit) = apply { this.mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (Playlist) -> Boolean) = apply { this.mCanPresent = callback }

    /**
     * The lambda callbacks are copied when build() runs, so setter calls made later do not change
     * this presenter. The two listener maps are only unmodifiable views over the builder's maps,
     * so child-view listeners added later still take effect.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = this@CategoryPresenterBuilder.mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = this@CategoryPresenterBuilder.mOnBindingUnBound

        // Click listeners
        private val itemClickListener = this@CategoryPresenterBuilder.mItemClickListener
        private val itemLongClickListener = this@CategoryPresenterBuilder.mItemLongClickListener
        private val onFocusChangeListener = this@CategoryPresenterBuilder.mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(this@CategoryPresenterBuilder.mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(this@CategoryPresenterBuilder.mItemViewLongClickListeners)

        private val canPresent = this@CategoryPresenterBuilder.mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The generated static inflate(LayoutInflater, ViewGroup, boolean) is looked up by reflection
            val inflateMethod = PresenterTvCategoryBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            // Making the method accessible lets the reflective invoke run even when the generated
            // method is not public.
            if (!inflateMethod.isAccessible) {
                inflateMethod.isAccessible = true
            }
            // Passing false keeps the root detached, so the container only supplies layout
            // parameters. The tag lets bind and unbind recover the binding without inflating it
            // again.
            return (inflateMethod.invoke(null, inflater, container, false) as PresenterTvCategoryBinding).apply {
                root.setTag(R.id.tag_binding, this)
                onBindingCreated.invoke(this)
            }.root
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // The item must be a Playlist, as canPresent checks; any other type throws
            // ClassCastException here.
            val value = item as Playlist
            val binding = view.getTag(R.id.tag_binding) as PresenterTvCategoryBinding

            // Passing null when no callback is set removes a listener left on a reused view by an
            // earlier bind.
            binding.root.setOnClickListener(itemClickListener?.let { ItemClickListenerWrapper(it, binding, value, itemInfo) })
            binding.root.setOnLongClickListener(itemLongClickListener?.let { ItemLongClickListenerWrapper(it, binding, value, itemInfo) })
            // The focus listener is set again on each bind, so the lambda captures the current
            // item and itemInfo.
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener.invoke(binding, value, itemInfo, hasFocus) }
            }
            itemViewClickListeners.forEach { (property, listener) ->
                property.get(binding).also { view ->
                    view.setOnClickListener { listener.invoke(binding, value, itemInfo) }
                }
            }
            // Returning true marks the long press as consumed.
            itemViewLongClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnLongClickListener { listener.invoke(binding, value, itemInfo); true }
            }

            // This runs after every listener is attached, so the callback sees the fully wired
            // binding and can replace any of those listeners.
            onBindingBound.invoke(binding, value, itemInfo)
        }

        override fun onUnbindView(view: View) {
            // Only the user callback runs here; the listeners stay on the views until the next
            // bind replaces them.
            val binding = view.getTag(R.id.tag_binding) as PresenterTvCategoryBinding
            this.onBindingUnBound.invoke(binding)
        }

        // The type check runs first, so the user predicate only ever receives a Playlist; a null
        // item returns false.
        override fun canPresent(item: Any?) = item is Playlist && canPresent.invoke(item)
    }

    /**
     * The no-op defaults let build() work even when no callback has been set.
     */
    private var mOnBindingCreated: (PresenterTvCategoryBinding) -> Unit = {}
    private var mOnBindingBound: (PresenterTvCategoryBinding, Playlist, ItemPresenter.ItemInfo) -> Unit = {_,_,_ ->}
    private var mOnBindingUnBound: (PresenterTvCategoryBinding) -> Unit = {}

    // Click listeners
    private var mItemClickListener: ((PresenterTvCategoryBinding, Playlist, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((PresenterTvCategoryBinding, Playlist, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((PresenterTvCategoryBinding, Playlist, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    private val mItemViewClickListeners = HashMap<KProperty1<PresenterTvCategoryBinding, View>, ((PresenterTvCategoryBinding, Playlist, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<PresenterTvCategoryBinding, View>, ((PresenterTvCategoryBinding, Playlist, ItemPresenter.ItemInfo) -> Unit)>()

    /**
     * By default every Playlist is accepted.
     */
    private var mCanPresent: (Playlist) -> Boolean = { true }
}
