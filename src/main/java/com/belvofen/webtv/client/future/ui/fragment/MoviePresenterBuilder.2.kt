/*
 * Collects callbacks, extras and data-binding variable ids through chained setters. build() then
 * turns them into an ItemPresenter that shows VideoTitle items with ViewFutureMovieBinding.
 * onCreateView inflates the binding by reflection, applies the lifecycle owner and extras, runs
 * the created callback and stores the binding in the root view's tag under R.id.tag_binding.
 * onBindView and onUnbindView read the binding back from that tag, so each view must come from
 * onCreateView first. Binding sets the item and item-info variables, wires the click, long-click
 * and focus listeners, runs the bound callback and flushes pending bindings.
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
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter returns this builder through apply, so calls can be chained in any order before
 * build(). A later call to the same setter replaces the earlier value.
 */
class MoviePresenterBuilder : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {

    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a data-binding variable id to a value that is set on every newly inflated binding.
     * Calling putExtra again with the same id overwrites the earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, VideoTitle,
        ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields a child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureMovieBinding, View>, ((ViewFutureMovieBinding, VideoTitle,
        ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureMovieBinding, View>, ((ViewFutureMovieBinding, VideoTitle,
        ItemPresenter.ItemInfo) -> Unit)>()
    /**
     * The default accepts every VideoTitle. The built presenter rejects items that are not
     * VideoTitle before this predicate runs.
     */
    private var mCanPresent: (VideoTitle) -> Boolean = { true }
    /**
     * Used only when the generated BR class has no matching field, or when setVariable with that
     * field's id returns false. It stays zero until set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit)
            : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> =
        apply {
            mOnBindingCreated = callback
        }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, VideoTitle,
        ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> =
        apply {
            mOnBindingBound = callback
        }

    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit)
            : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> =
        apply {
            mOnBindingUnBound = callback
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?)
            : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> =
        apply {
            mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(variableId: Int, value: Any?)
            : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> =
        apply {
            mExtras.put(variableId, value)
        }

    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, VideoTitle,
        ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, VideoTitle,
        ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, VideoTitle,
        ItemPresenter.ItemInfo, Boolean) -> Unit)
            : MoviePresenterBuilder =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> =
        apply {
            @Suppress("UNCHECKED_CAST")
            mItemViewClickListeners[property as KProperty1<ViewFutureMovieBinding, View>] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> =
        apply {
            @Suppress("UNCHECKED_CAST")
            mItemViewLongClickListeners[property as KProperty1<ViewFutureMovieBinding, View>] =
                callback
        }

    override fun canPresent(callback: (VideoTitle) -> Boolean)
            : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> =
        apply {
            mCanPresent = callback
        }

    override fun setItemVariableId(id: Int)
            : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> =
        apply {
            itemVariableId = id
        }

    override fun setItemInfoVariableId(id: Int)
            : ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> =
        apply {
            itemInfoVariableId = id
        }

    /**
     * Captures the lambdas and the lifecycle owner as they are at this moment, so later calls to
     * those setters on the builder do not reach this presenter.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // SparseArray.clone gives this presenter its own table of id-to-value pairs, so later
        // putExtra calls do not change it; the values themselves are shared.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        // Passing null as the receiver calls the static inflate. Passing false for attachToParent
        // leaves adding the root to the container up to the caller.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Inflate through the binding's generated static inflate(LayoutInflater, ViewGroup, boolean)
            val binding = ViewFutureMovieBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
                .apply {
                    if (!isAccessible) isAccessible = true
                }
                .invoke(null, inflater, container, false) as ViewFutureMovieBinding
            // Copied from the builder when build() ran, and it may be null.
            binding.lifecycleOwner = lifecycleOwner
            // Walks the SparseArray by index. When the layout does not declare an id, setVariable
            // returns false, and that result is ignored here.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            // Runs after the extras are applied, so the callback sees a binding that already holds
            // them.
            onBindingCreated(binding)
            return binding.root
                .apply {
                    // The tag is the only link from the view back to its binding. onBindView and
                    // onUnbindView cast it back, and the cast throws on a view that has no such
                    // tag.
                    setTag(R.id.tag_binding, binding)
                }
        }

        // Produces the runtime class name of this anonymous presenter, followed by the item type
        // and binding type names in angle brackets.
        override fun toString(): String =
            "${javaClass.simpleName}<${VideoTitle::class.java.simpleName},${ViewFutureMovieBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // The cast throws if item is not a VideoTitle; canPresent is what screens items before
            // they are bound.
            val binnedItem = item as VideoTitle
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
            // Prefer the generated BR ids; fall back to the configured variable ids
            val brClass: Class<*>? = runCatching {
                Class.forName("com.belvofen.webtv.client.BR")
            }
                .getOrNull()
            val fieldItem: Field? = runCatching {
                brClass?.getDeclaredField("item")
            }
                .getOrNull()
            val fieldItemInfo: Field? = runCatching {
                brClass?.getDeclaredField("itemInfo")
            }
                .getOrNull()
            // If BR has an item field and the layout declares that variable, setVariable returns
            // true and the fallback is skipped. If the field is missing or the variable is
            // undeclared, itemVariableId is used instead. That id is read from the builder at this
            // moment rather than captured by build().
            if (!(fieldItem != null && binding.setVariable(fieldItem.getInt(null), binnedItem))) {
                binding.setVariable(itemVariableId, binnedItem)
            }
            if (!(fieldItemInfo != null && binding.setVariable(fieldItemInfo.getInt(null), itemInfo))) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are set again on every bind, so a recycled view always calls back with the
            // item it was bound to last.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener {
                    listener(binding, binnedItem, itemInfo)
                }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, binnedItem, itemInfo)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    listener(binding, binnedItem, itemInfo, hasFocus)
                }
            }
            // Each registered property is read from the binding to reach its child view, and the
            // listener is set on that view rather than on the root.
            itemViewClickListeners.forEach { entry ->
                entry.key
                    .get(binding)
                    .setOnClickListener {
                        entry.value(binding, binnedItem, itemInfo)
                    }
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key
                    .get(binding)
                    .setOnLongClickListener {
                        entry.value(binding, binnedItem, itemInfo)
                        true
                    }
            }
            // Runs after all variables and listeners are in place. executePendingBindings then
            // applies the new values immediately rather than on the next frame.
            onBindingBound(binding, binnedItem, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only hands the binding to the unbound callback; listeners set in onBindView stay on
            // the views.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
        }

        // The type check runs first, so the configured predicate only ever receives a VideoTitle.
        override fun canPresent(item: Any?): Boolean =
            item is VideoTitle && canPresent.invoke(item)
    }

}
