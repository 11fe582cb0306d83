/*
 * Collects callbacks, extras and variable ids through chained setters that each return the
 * builder, then build() copies them into an ItemPresenter that shows a VideoTitle in a
 * ViewEllasMovieBinding. The presenter inflates the binding in onCreateView, applies the lifecycle
 * owner and extras, and stores the binding on the root view under R.id.tag_binding. onBindView and
 * onUnbindView read the binding back from that tag, so every view must pass through onCreateView
 * first. Binding sets the item and item info variables, attaches the configured listeners, runs
 * the bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections

import kotlin.reflect.KProperty1

class MoviePresenterBuilder : ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {

    private var mOnBindingCreated: (ViewEllasMovieBinding) -> Unit = MoviePresenterBindingCreated

    private var mOnBindingBound: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit =
        MoviePresenterBindingBound

    private var mOnBindingUnBound: (ViewEllasMovieBinding) -> Unit = MoviePresenterBindingUnBound

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Variable id to value pairs applied to every binding at creation; putting the same id again
     * replaces the earlier value.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by binding property, so registering a second callback for the same view property
     * replaces the first one.
     */
    private val mItemViewClickListeners = hashMapOf<
                KProperty1<ViewEllasMovieBinding, View>,
                (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners = hashMapOf<
                KProperty1<ViewEllasMovieBinding, View>,
                (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()

    private var mCanPresent: (VideoTitle) -> Boolean = MoviePresenterCanPresent

    /**
     * Fallback variable ids, used in onBindView only when the id from the BR class cannot be found
     * or the binding does not accept it.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0


    override fun onBindingCreated(callback: (ViewEllasMovieBinding) -> Unit) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) =
        apply {
            mOnBindingBound = callback
        }

    override fun onBindingUnBound(callback: (ViewEllasMovieBinding) -> Unit) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit) =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ) = apply {
        // The cast widens V to View so that all properties can share one map; reading the property
        // later still yields a View to attach the listener to.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<ViewEllasMovieBinding, View>] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ) = apply {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<ViewEllasMovieBinding, View>] = callback
    }

    override fun canPresent(callback: (VideoTitle) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    /**
     * Copies the current builder state into the presenter's own fields, so reassigning a callback
     * or id on the builder afterwards does not change presenters already built.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned so that extras put after build() do not reach this presenter.
        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        // Must run before onBindView for the same view, since the binding can only be recovered
        // from the tag set here.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Inflate through the binding's generated static inflate method
            val declaredMethod = ViewEllasMovieBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
            // The lookup asks for the primitive boolean overload, which matches the generated
            // inflate(LayoutInflater, ViewGroup, boolean).
            if (!declaredMethod.isAccessible) {
                declaredMethod.isAccessible = true
            }
            // The null receiver works because inflate is static, and passing false leaves
            // attaching the root to the container to the caller.
            val binding = declaredMethod.invoke(null, inflater, container, false) as ViewEllasMovieBinding
            binding.lifecycleOwner = lifecycleOwner
            // Extras are set before onBindingCreated, so the callback sees them already applied.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)
            return binding.root.apply {
                // onBindView and onUnbindView look the binding up by this tag.
                setTag(R.id.tag_binding, binding)
            }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Both casts throw if the item is not a VideoTitle or if the view was not created by
            // onCreateView; canPresent guards the first case.
            val videoTitle = item as VideoTitle
            val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding

            // Prefer the ids from the generated BR class, falling back to the configured ones
            val klass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Any reflection failure becomes null here instead of throwing.
            val itemField = runCatching { klass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { klass?.getDeclaredField("itemInfo") }.getOrNull()

            // The fallback runs when the BR class or field is missing, so the chain is null, or
            // when setVariable returns false because the layout lacks that variable; for example,
            // with no BR class the check reads null != true, so itemVariableId is used.
            if (itemField?.getInt(null)?.let {
                    binding.setVariable(it, videoTitle)
                } != true) {
                binding.setVariable(itemVariableId, videoTitle)
            }
            if (itemInfoField?.getInt(null)?.let {
                    binding.setVariable(it, itemInfo)
                } != true) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are attached again on every bind so that they carry the current item and
            // itemInfo when a view is reused for another item.
            itemClickListener?.let {
                binding.root.setOnClickListener(
                    ItemClickListener(
                        it,
                        binding,
                        videoTitle,
                        itemInfo
                    )
                )
            }
            itemLongClickListener?.let {
                binding.root.setOnLongClickListener(
                    ItemLongClickListener(
                        it, binding,
                        videoTitle,
                        itemInfo
                    )
                )
            }
            onFocusChangeListener?.let {
                binding.root.setOnFocusChangeListener(
                    ItemFocusChangeListener(
                        it, binding,
                        videoTitle,
                        itemInfo
                    )
                )
            }

            // Each key reads a child view out of the binding, so the property must name a view
            // field of ViewEllasMovieBinding.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener(
                    ItemViewClickListener(
                        entry,
                        binding,
                        videoTitle,
                        itemInfo
                    )
                )
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener(
                    ItemViewLongClickListener(
                        entry,
                        binding,
                        videoTitle,
                        itemInfo
                    )
                )
            }

            // Runs after all listeners are attached, so this callback can replace any of them.
            onBindingBound(binding, videoTitle, itemInfo)
            // Applies the variables set above right away instead of on the next frame, so the view
            // already shows this item when it is laid out.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding
            // The binding stays in the tag, so the same view can be bound again later.
            onBindingUnBound(binding)
        }

        // The type check comes first, so the configured callback only ever receives a VideoTitle.
        override fun canPresent(item: Any?) = item is VideoTitle && canPresent.invoke(item)

        override fun toString() = "${javaClass.simpleName}<VideoTitle,ViewEllasMovieBinding>"
    }
}
