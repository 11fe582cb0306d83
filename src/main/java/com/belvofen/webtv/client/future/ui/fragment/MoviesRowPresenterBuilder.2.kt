/*
 * Collects callbacks, listeners, binding extras and variable ids for rows of VideoTitle items,
 * then build() captures them into an ItemPresenter. That presenter inflates
 * FutureRowPresenterBinding by reflection in onCreateView, applies the lifecycle owner and extras,
 * and stores the binding on the root view under R.id.tag_binding. onBindView and onUnbindView read
 * the binding back from that tag, so onCreateView must have run for a view before either is
 * called. Binding sets the item and itemInfo variables, attaches the listeners, runs the bound
 * callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class MoviesRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {

    /**
     * Fallback data-binding ids, 0 until set; used only when the BR lookup in onBindView finds no
     * matching field or setVariable rejects it.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Every setter stores its argument and returns this, so calls chain; calling a setter again
     * replaces the earlier value, and nothing takes effect until build().
     */
    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * SparseArray.put replaces any earlier value for the same id; extras are applied once per
     * created view, not on each bind.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * The narrower return type keeps the chain on this concrete builder.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo, Boolean) -> Unit): MoviesRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        // Keyed by property, so registering the same binding property twice keeps only the last
        // callback.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (LiveRow<VideoTitle>) -> Boolean): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Defaults are no-ops, so build() works even if none of these callbacks was registered.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null
    private var mItemClickListener: ((FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, ((FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, ((FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit)>()
    private val mExtras = SparseArray<Any>()
    /**
     * With no predicate set, every LiveRow is accepted.
     */
    private var mCanPresent: (LiveRow<VideoTitle>) -> Boolean = { true }

    /**
     * Scalar callbacks are copied into vals here, so later setter calls on the builder do not
     * change an already built presenter.
     */
    override fun build(): ItemPresenter = object :
        ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned so later putExtra calls do not reach this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap returns a read-only view of the builder's map, not a copy, so per-view
        // listeners added to the builder after build() are still seen here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup
        ): View {
            val clazz = FutureRowPresenterBinding::class.java
            // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean);
            // Boolean::class.java is the primitive boolean type, which this signature needs.
            val method = clazz.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            if (method.isAccessible.not())
                method.isAccessible = true
            // Static method, so the receiver is null; attachToParent is false so the container
            // adds the view itself.
            val binding = method.invoke(
                null,
                inflater,
                container,
                false
            ) as FutureRowPresenterBinding

            // May be null, in which case the binding has no lifecycle owner.
            binding.lifecycleOwner = lifecycleOwner

            // SparseArray iterates in ascending key order; the result of setVariable is ignored,
            // so an id the layout lacks is dropped silently.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }

            // Runs after the extras are set, so the callback sees them.
            onBindingCreated.invoke(binding)

            val view = binding.root

            // This tag is the only link from the view back to its binding; onBindView and
            // onUnbindView cast it back.
            view.setTag(R.id.tag_binding, binding)

            return view
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<LiveRow,FutureRowPresenterBinding>"
        }

        override fun onBindView(
            view: View,
            item: Any?,
            itemInfo: ItemPresenter.ItemInfo
        ) {
            // Unchecked cast: an item that is not a LiveRow throws ClassCastException here, so
            // callers rely on canPresent to filter items.
            val liveRow = item as LiveRow<VideoTitle>
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

            // Prefer the BR ids named "item" and "itemInfo"; fall back to the configured ids
            val brClassRef = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing BR class or field into null; the lookup repeats on every
            // bind.
            val itemVariableIdTag = runCatching { brClassRef?.getDeclaredField("item") }.getOrNull()
            val itemInfoVariableIdTag = runCatching { brClassRef?.getDeclaredField("itemInfo") }.getOrNull()

            // If BR has an "item" field and setVariable accepts it, the configured id is skipped;
            // for example, a layout declaring variable "item" never uses itemVariableId, while one
            // without it falls back to setVariable(itemVariableId, liveRow).
            if (itemVariableIdTag == null || binding.setVariable(itemVariableIdTag.getInt(null), liveRow).not())
                binding.setVariable(itemVariableId, liveRow)
            if (itemInfoVariableIdTag == null || binding.setVariable(itemInfoVariableIdTag.getInt(null), itemInfo).not())
                binding.setVariable(itemInfoVariableId, itemInfo)

            // Listeners are set on every bind so a recycled view captures the current row and
            // itemInfo.
            itemClickListener?.let {
                binding.root.setOnClickListener { _ ->
                    it(binding, liveRow, itemInfo)
                }
            }

            itemLongClickListener?.let {
                binding.root.setOnLongClickListener { _ ->
                    it(binding, liveRow, itemInfo)
                    // Returning true consumes the long click, so no click follows it.
                    true
                }
            }

            onFocusChangeListener?.let {
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    it(binding, liveRow, itemInfo, hasFocus)
                }
            }

            // Each key reads a child view from the binding, which then gets its own click handler.
            itemViewClickListeners.forEach {
                it.key.get(binding).setOnClickListener { _ ->
                    it.value(binding, liveRow, itemInfo)
                }
            }

            itemViewLongClickListeners.forEach {
                it.key.get(binding).setOnLongClickListener { _ ->
                    it.value(binding, liveRow, itemInfo)
                    true
                }
            }

            // Runs after variables and listeners are set, so this callback can override them.
            onBindingBound.invoke(binding, liveRow, itemInfo)

            // Applies the variable changes now rather than on the next frame, so the view shows
            // the new row before it is displayed.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only forwards to the unbound callback; the listeners set in onBindView stay
            // attached.
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
        }

        override fun canPresent(
            item: Any?
        ): Boolean {
            // Safe cast: null or a non-LiveRow yields false without calling the predicate;
            // generics are erased, so the VideoTitle element type is not checked.
            return (item as? LiveRow<VideoTitle>)?.let { canPresent.invoke(it) } ?: false
        }
    }
}
