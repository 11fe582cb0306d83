/*
 * Builds an ItemPresenter that creates, binds and unbinds ViewFutureMovieBinding views for
 * VideoTitle items. Each setter records a callback, listener, extra or variable id and returns the
 * builder for chaining. build() copies that state into an anonymous presenter, so builder calls
 * made after build() do not reach presenters already built. The presenter's onCreateView inflates
 * the binding, applies the lifecycle owner and extras, and stores the binding in the root view's
 * tag. onBindView and onUnbindView read the binding back from that tag, so a view must come from
 * onCreateView before either is called.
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
import java.lang.reflect.Method
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Each setter overwrites the earlier value, so only the last call for a given option takes effect.
 */
class MovieDetailsPresenterBuilder :
    DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data binding variable id. Putting the same id again replaces the value, and a null
     * value is stored and later set on the binding as null.
     */
    private val mExtras: SparseArray<Any> = SparseArray()
    private var mItemClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, VideoTitle, ItemInfo, Boolean) -> Unit)? =
        null
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit> =
        HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit> =
        HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit>()
    /**
     * By default every VideoTitle is accepted.
     */
    private var mCanPresent: (VideoTitle) -> Boolean = { true }
    /**
     * These ids are used only when the generated BR class has no matching field, or when the
     * binding rejects the BR id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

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

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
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

    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo, Boolean) -> Unit): MovieDetailsPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * Keyed by the binding property, so registering the same property twice keeps only the second
     * callback.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit
    ): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mItemViewClickListeners.put(property, callback)
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit
    ): DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mItemViewLongClickListeners.put(property, callback)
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

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            /**
             * These values are captured at build time. Reassigning a builder field afterwards
             * leaves this presenter unchanged.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone means ids put after build() are not applied by this presenter. The stored
             * values themselves are shared with the builder.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Copied first, then wrapped, so the presenter neither sees nor allows changes to the
             * map.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
            private val canPresent: (VideoTitle) -> Boolean = mCanPresent
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding's static inflate method is looked up by reflection
                val inflate: Method = ViewFutureMovieBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The receiver is null because inflate is static. Passing false means the
                // container only supplies layout params and the view is not attached to it here.
                val binding = inflate.invoke(null, inflater, container, false) as ViewFutureMovieBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are set once per created view, in ascending key order, because
                // SparseArray keeps its keys sorted.
                repeat(extras.size()) {
                    binding.setVariable(extras.keyAt(it), extras.valueAt(it))
                }
                onBindingCreated(binding)
                return binding.root.apply {
                    // Storing the binding in the tag is what lets onBindView and onUnbindView
                    // recover it from the view.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<VideoTitle,ViewFutureMovieBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type, so callers are expected to check
                // canPresent first.
                item as VideoTitle
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding

                // Use the generated BR ids when present, otherwise the configured ones
                val brClass = runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()

                val field = runCatching {
                    brClass?.getDeclaredField("item")
                }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. For
                // example, if BR.item exists and the layout declares item, itemVariableId is never
                // used.
                if (field == null || !binding.setVariable(field.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                val infoField = runCatching {
                    brClass?.getDeclaredField("itemInfo")
                }.getOrNull()
                if (infoField == null || !binding.setVariable(infoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // The root listener is set again on each bind, so the lambda captures the current
                // item and itemInfo instead of the item from an earlier bind.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener.invoke(binding, item, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                    }
                }
                // Each property getter reads the child view out of the binding, and that view's
                // listener is replaced on every bind.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding)
                        .setOnClickListener { entry.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding)
                        .setOnLongClickListener {
                            entry.value(binding, item, itemInfo)
                            true
                        }
                }
                // The callback runs after the variables and listeners are set, so it can override
                // them. executePendingBindings then applies any pending changes immediately rather
                // than on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
                // Only the callback runs here. Listeners set during bind stay on the views.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Returns false for null or non-VideoTitle items before the predicate is
                // evaluated.
                return item is VideoTitle && canPresent.invoke(item)
            }
        }
    }
}
