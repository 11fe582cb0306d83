/*
 * Collects callbacks, a lifecycle owner, binding extras, variable ids and per-view listeners
 * through chained setters, then build() copies them into an anonymous ItemPresenter for
 * LiveRow<VideoTitle> rows. That presenter inflates FutureRowPresenterBinding in onCreateView and
 * stores it in the root view's R.id.tag_binding tag. onBindView and onUnbindView read the binding
 * back from that tag, so they only work on views made by onCreateView. onBindView sets the row and
 * item info variables, attaches the configured listeners, and runs the bound callback before
 * flushing the bindings.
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
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Each setter returns the builder itself, so calls can be chained and end in build().
 */
class TvShowsRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Fallback binding variable ids, used only when the generated BR lookup in onBindView fails or
     * the layout rejects the BR id; both start at 0 until their setters run.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}

    private var mItemClickListener: ((view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    private val mItemViewClickListeners: HashMap<KProperty1<FutureRowPresenterBinding, View>, (view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: HashMap<KProperty1<FutureRowPresenterBinding, View>, (view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    /**
     * By default every row is accepted; canPresent replaces this test.
     */
    private var mCanPresent: (item: LiveRow<VideoTitle>) -> Boolean = { true }

    /**
     * Keyed by binding variable id; putting the same id twice keeps only the latest value.
     */
    private val mExtras = SparseArray<Any?>()

    override fun onBindingCreated(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): TvShowsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        // The unchecked cast widens V to View so that one map can hold properties of any view
        // type; registering the same property again replaces its earlier callback.
        mItemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        // Uses the same cast and replacement rule as the click map, but for long clicks.
        mItemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] =
            callback
        return this
    }

    override fun canPresent(callback: (item: LiveRow<VideoTitle>) -> Boolean): ItemPresenter.DataBindingBuilder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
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
     * Each call creates a new presenter from the builder's current state.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter() {
            private val onBindingCreated: (FutureRowPresenterBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemInfo) -> Unit =
                mOnBindingBound
            private val onBindingUnBound: (FutureRowPresenterBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            // The SparseArray is cloned, so putExtra calls made after build() do not reach this
            // presenter.
            private val extras = mExtras.clone()
            private val itemClickListener: ((view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemInfo) -> Unit)? =
                mItemClickListener
            private val itemLongClickListener: ((view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemInfo) -> Unit)? =
                mItemLongClickListener
            private val onFocusChangeListener: ((view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit)? =
                mOnFocusChangeListener
            // unmodifiableMap only wraps the builder's HashMap, so view listeners added to the
            // builder after build() still show up here.
            private val itemViewClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (view: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, itemInfo: ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: (item: LiveRow<VideoTitle>) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean)
                // through reflection. It passes false so that the container supplies layout
                // parameters without the view being attached to it.
                val binding = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    java.lang.Boolean.TYPE,
                ).apply {
                    // Access is forced only when the method is not already accessible.
                    if (!isAccessible) {
                        isAccessible = true
                    }
                }.invoke(null, inflater, container, false) as FutureRowPresenterBinding

                // The owner may be null, in which case the binding has no lifecycle owner.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied in ascending key order. setVariable's result is ignored, so
                // ids the layout does not declare are skipped silently.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                // The callback runs after the owner and extras are set, so it sees a fully
                // configured binding.
                onBindingCreated(binding)

                // The binding is kept on the root view so that later bind and unbind calls can
                // find it without inflating again.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<LiveRow,FutureRowPresenterBinding>"
            }

            // canPresent is expected to have accepted the item; anything that is not a LiveRow
            // makes the first cast throw ClassCastException.
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                val row = item as LiveRow<VideoTitle>
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                // The generated BR class and its item and itemInfo fields are looked up by name on
                // every bind. Any failure becomes null through getOrNull instead of an exception.
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val itemInfoField =
                    runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()

                // The BR item id is tried first. If the field is missing, or setVariable returns
                // false because the layout lacks that variable, the configured itemVariableId is
                // used instead. For example, with no BR class at all, itemField is null, the check
                // short-circuits, and the row goes to itemVariableId.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), row)) {
                    binding.setVariable(itemVariableId, row)
                }
                // Follows the same two-step rule for itemInfo, with itemInfoVariableId as the
                // fallback.
                if (itemInfoField == null || !binding.setVariable(
                        itemInfoField.getInt(
                            null
                        ), itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are attached again on every bind, so a recycled view's lambdas capture
                // the current row and itemInfo, not those of an earlier row.
                itemClickListener?.also { listener ->
                    binding.root.setOnClickListener(View.OnClickListener {
                        listener(binding, row, itemInfo)
                    })
                }
                // Returning true consumes the long press, so no click is delivered after it.
                itemLongClickListener?.also { listener ->
                    binding.root.setOnLongClickListener(View.OnLongClickListener {
                        listener(binding, row, itemInfo)
                        true
                    })
                }
                // The hasFocus flag is passed through to the callback along with the current
                // binding, row and itemInfo.
                onFocusChangeListener?.also {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                        it(binding, row, itemInfo, hasFocus)
                    }
                }
                // Each key property reads its View from the binding, and that view gets its own
                // click handler.
                itemViewClickListeners.forEach {
                    it.key.get(binding).setOnClickListener { v ->
                        it.value(binding, row, itemInfo)
                    }
                }
                // Per-view long-click handlers also return true to consume the event.
                itemViewLongClickListeners.forEach {
                    it.key.get(binding).setOnLongClickListener { v ->
                        it.value(binding, row, itemInfo)
                        true
                    }
                }

                // The bound callback runs after the variables and listeners are set, so it can
                // override either of them.
                onBindingBound(binding, row, itemInfo)

                // This flushes pending binding changes now rather than on the next frame, so the
                // view shows this row as soon as bind returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Reads the binding stored by onCreateView; a view without that tag makes the cast
                // fail.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Generic arguments are erased, so only the raw LiveRow type is checked here. A
                // LiveRow of any element type is passed on to the callback as LiveRow<VideoTitle>.
                return item is LiveRow<*> && canPresent.invoke(item as LiveRow<VideoTitle>)
            }
        }
}
