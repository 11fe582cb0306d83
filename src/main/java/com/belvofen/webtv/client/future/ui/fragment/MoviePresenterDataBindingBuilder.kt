/*
 * Builds an item presenter that inflates a movie view through data binding and binds VideoTitle
 * items to it. Callers chain setters on the builder to record callbacks, extras, variable ids and
 * listeners, then call build(), which copies those settings into an anonymous ItemPresenter. The
 * presenter's onCreateView inflates the binding, applies the extras and stores the binding as a
 * tag on the root view. onBindView and onUnbindView read that tag back, so a view must come from
 * onCreateView before it is bound. Listeners are attached on every bind and capture the current
 * item and its ItemInfo.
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
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Each setter stores its argument in a field and returns the builder so calls can be chained;
 * nothing takes effect until build().
 */
@Suppress("UNCHECKED_CAST")
class MoviePresenterDataBindingBuilder : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = { }

    /**
     * Maps data binding variable ids to values, and each pair is applied once to every binding
     * created, in ascending id order.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, VideoTitle, ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by binding property, so registering a second listener for the same view replaces the
     * first.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit>()
    /**
     * Defaults to accepting every VideoTitle.
     */
    private var mCanPresent: (VideoTitle) -> Boolean = { true }

    /**
     * Fallback ids, used only when the generated BR class has no item or itemInfo field, or when
     * the layout rejects that id; both stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(
        callback: (ViewFutureMovieBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (ViewFutureMovieBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Putting the same id twice keeps only the latest value.
     */
    override fun putExtra(
        variableId: Int, value: Any?
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(
        callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo, Boolean) -> Unit
    ) = apply {
        mOnFocusChangeListener = callback
    }

    /**
     * The property is read from the binding on each bind to find the view that receives this
     * listener.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(
        callback: (VideoTitle) -> Boolean
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(
        id: Int
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(
        id: Int
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated: (ViewFutureMovieBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (ViewFutureMovieBinding, VideoTitle, ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: (ViewFutureMovieBinding) -> Unit = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned, so extras put on the builder after build() do not reach this presenter.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * These are read-only views over the builder's maps, not copies, so listeners
             * registered on the builder after build() still apply to this presenter's later binds.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent: (VideoTitle) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; Boolean::class.java resolves to the primitive boolean type that this
                // signature needs.
                val method = ViewFutureMovieBinding::class.java.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).apply {
                    if (!isAccessible) isAccessible = true
                }

                // The null receiver suits a static method, and false inflates with the container's
                // layout params without attaching the view to it.
                val binding = method.invoke(null, inflater, container, false) as ViewFutureMovieBinding
                binding.lifecycleOwner = lifecycleOwner

                for (i in 0 until extras.size()) binding.setVariable(extras.keyAt(i), extras.valueAt(i))

                onBindingCreated.invoke(binding)

                return binding.root.apply {
                    // The binding is stored on the root so that onBindView and onUnbindView can
                    // get it back from the view alone.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<VideoTitle,ViewFutureMovieBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Any other item type throws ClassCastException here, and canPresent rejects such
                // items.
                item as VideoTitle

                val binding: ViewFutureMovieBinding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding

                // BR is looked up on every bind, and any reflection failure yields null, which
                // falls through to the configured ids.
                val bindingClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { bindingClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { bindingClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no such variable, so a layout
                // without an item variable gets the item under itemVariableId instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                itemClickListener?.let {
                    binding.root.setOnClickListener { _ ->
                        it(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener { _ ->
                        it(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click follows it.
                        true
                    }
                }

                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        it(binding, item, itemInfo, hasFocus)
                    }
                }

                // Each registered property picks a child view from the binding, and its listener
                // replaces any click listener that view already had.
                for (entry in itemViewClickListeners.entries) {
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }

                for (entry in itemViewLongClickListeners.entries) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after the variables and listeners are set, so the callback can override
                // either.
                onBindingBound.invoke(binding, item, itemInfo)

                // Pushes the pending variable changes into the views now rather than on the next
                // frame, so the view shows this item before it is displayed.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // The view must carry the binding tag set in onCreateView, or the cast fails.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the user predicate only ever sees VideoTitle
                // items.
                return item is VideoTitle && canPresent.invoke(item)
            }
        }
    }
}
