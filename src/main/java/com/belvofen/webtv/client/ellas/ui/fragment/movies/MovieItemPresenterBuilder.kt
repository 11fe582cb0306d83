/*
 * Builds a data-binding ItemPresenter for VideoTitle rows that inflate ItemEllasMovieBinding. The
 * setters only store callbacks, ids and extras in fields and return the builder for chaining.
 * build() captures most of them in an anonymous presenter. That presenter inflates a binding per
 * view in onCreateView, applies the extras and keeps the binding in the view's tag. onBindView
 * reads the tag back, sets the item variables, rewires listeners and runs pending bindings, and
 * onUnbindView passes the tagged binding to the unbound callback, so onCreateView must run for a
 * view before either of the other two.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class MovieItemPresenterBuilder : DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {

    /**
     * Fallback variable id for the item in onBindView; it stays 0 unless set, and it is read from
     * the builder at bind time rather than captured by build().
     */
    private var itemVariableId = 0

    override fun setItemVariableId(id: Int): DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> =
        apply { itemVariableId = id }

    private var itemInfoVariableId = 0

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> =
        apply { itemInfoVariableId = id }

    private var mLifecycleOwner: LifecycleOwner? = null

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> =
        apply {
            mLifecycleOwner = lifecycleOwner
        }

    private var mOnBindingCreated: (binding: ItemEllasMovieBinding) -> Unit = {}

    override fun onBindingCreated(callback: (binding: ItemEllasMovieBinding) -> Unit): DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> =
        apply { mOnBindingCreated = callback }

    private var mOnBindingBound: (binding: ItemEllasMovieBinding, item: VideoTitle, itemInfo: ItemInfo) -> Unit =
        { _, _, _ -> }

    override fun onBindingBound(callback: (binding: ItemEllasMovieBinding, item: VideoTitle, itemInfo: ItemInfo) -> Unit): DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> =
        apply { mOnBindingBound = callback }

    private var mOnBindingUnBound: (binding: ItemEllasMovieBinding) -> Unit = {}

    override fun onBindingUnBound(callback: (binding: ItemEllasMovieBinding) -> Unit): DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> =
        apply { mOnBindingUnBound = callback }

    /**
     * Variable-id to value pairs applied to every new binding in onCreateView; putting the same id
     * twice keeps the last value.
     */
    private val mExtras = SparseArray<Any>()

    override fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> =
        apply {
            mExtras.put(variableId, value)
        }

    private var mItemClickListener: ((binding: ItemEllasMovieBinding, item: VideoTitle, itemInfo: ItemInfo) -> Unit)? =
        null

    override fun setOnItemClickListener(callback: (binding: ItemEllasMovieBinding, item: VideoTitle, itemInfo: ItemInfo) -> Unit): DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> =
        apply { mItemClickListener = callback }

    private var mItemLongClickListener: ((binding: ItemEllasMovieBinding, item: VideoTitle, itemInfo: ItemInfo) -> Unit)? =
        null

    override fun setOnItemLongClickListener(callback: (binding: ItemEllasMovieBinding, item: VideoTitle, itemInfo: ItemInfo) -> Unit): DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> =
        apply { mItemLongClickListener = callback }

    private var mOnFocusChangeListener: ((binding: ItemEllasMovieBinding, item: VideoTitle, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit)? =
        null

    override fun setOnFocusChangeListener(callback: (binding: ItemEllasMovieBinding, item: VideoTitle, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit) =
        apply {
            mOnFocusChangeListener = callback
        }

    /**
     * Keyed by binding property, so registering the same property again replaces its callback;
     * each key resolves a child view of the binding when an item is bound.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ItemEllasMovieBinding, View>, (binding: ItemEllasMovieBinding, item: VideoTitle, itemInfo: ItemInfo) -> Unit>()

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ItemEllasMovieBinding, V>,
        callback: (binding: ItemEllasMovieBinding, item: VideoTitle, itemInfo: ItemInfo) -> Unit,
    ): DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> = apply { mItemViewClickListeners[property] = callback }

    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ItemEllasMovieBinding, View>, (binding: ItemEllasMovieBinding, item: VideoTitle, itemInfo: ItemInfo) -> Unit>()

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ItemEllasMovieBinding, V>,
        callback: (binding: ItemEllasMovieBinding, item: VideoTitle, itemInfo: ItemInfo) -> Unit,
    ): DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> = apply { mItemViewLongClickListeners[property] = callback }

    /**
     * Accepts every VideoTitle by default; the presenter's canPresent rejects other types before
     * this is called.
     */
    private var mCanPresent: (item: VideoTitle) -> Boolean = { true }

    override fun canPresent(callback: (item: VideoTitle) -> Boolean): DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> =
        apply { mCanPresent = callback }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            /**
             * Captured at build time, so later setter calls do not change the lambdas or lifecycle
             * owner held here, and extras is a clone; the two listener maps are read-only wrappers
             * around the builder's own maps, not copies.
             */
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
                // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection, so invoke gets a null receiver; attachToParent is false, so the view
                // takes the container's layout params but is not added to it.
                val binding = ItemEllasMovieBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).let {
                    if (!it.isAccessible) {
                        it.isAccessible = true
                    }
                    it.invoke(
                        null,
                        inflater,
                        container,
                        false
                    ) as ItemEllasMovieBinding
                }
                binding.lifecycleOwner = lifecycleOwner
                // Extras are set in ascending variable-id order, the order SparseArray keeps its
                // keys, once per created view rather than once per bind.
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                onBindingCreated(binding)
                // Storing the binding in the root's tag lets onBindView and onUnbindView find it
                // from the view alone; a view not made here has no such tag, and their casts
                // throw.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString() =
                "${javaClass.simpleName}<VideoTitle,ItemEllasMovieBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any item that is not a VideoTitle, the same type
                // test canPresent applies.
                val realItem = item as VideoTitle
                val binding = view.getTag(R.id.tag_binding) as ItemEllasMovieBinding

                // Prefer the BR ids of 'item' and 'itemInfo', fall back to the configured variable ids.
                val brKlazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Both fields are looked up by reflection on every bind; a missing BR class or
                // field gives null and goes straight to the configured id. getInt(null) reads the
                // static field's value.
                val brItemField = runCatching { brKlazz?.getDeclaredField("item") }.getOrNull()
                val brItemInfoField = runCatching { brKlazz?.getDeclaredField("itemInfo") }.getOrNull()
                if (brItemField == null || !binding.setVariable(brItemField.getInt(null), realItem))
                    binding.setVariable(itemVariableId, realItem)
                if (brItemInfoField == null || !binding.setVariable(brItemInfoField.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)

                // Listeners are set again on every bind because views are reused: each closure
                // captures this bind's item and itemInfo, and each setter replaces the listener
                // left from the previous item.
                itemClickListener?.let { clickListener ->
                    binding.root.setOnClickListener {
                        clickListener.invoke(binding, realItem, itemInfo)
                    }
                }
                itemLongClickListener?.let { longClickListener ->
                    binding.root.setOnLongClickListener {
                        longClickListener.invoke(binding, realItem, itemInfo)
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        true
                    }
                }
                onFocusChangeListener?.let { focusChangeListener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        focusChangeListener.invoke(
                            binding,
                            realItem,
                            itemInfo,
                            hasFocus
                        )
                    }
                }
                itemViewClickListeners.forEach { (getter, listener) ->
                    getter.get(binding).setOnClickListener {
                        listener.invoke(binding, realItem, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (getter, listener) ->
                    getter.get(binding).setOnLongClickListener {
                        listener.invoke(binding, realItem, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are set, so the callback can read or
                // override them; executePendingBindings then applies all changes now instead of on
                // the next frame, so a reused view is not drawn with the previous item's data.
                onBindingBound(binding, realItem, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Variables and listeners are left as they are; only the callback sees the
                // binding.
                onBindingUnBound((view.getTag(R.id.tag_binding) as ItemEllasMovieBinding))
            }

            override fun canPresent(item: Any?): Boolean {
                // The type test runs first, so null and non-VideoTitle items return false without
                // reaching the callback.
                return item is VideoTitle && canPresent.invoke(item)
            }
        }
    }

}
