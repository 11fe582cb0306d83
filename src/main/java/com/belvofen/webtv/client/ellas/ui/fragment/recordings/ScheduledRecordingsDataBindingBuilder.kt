/*
 * Collects callbacks, data-binding extras and variable ids through chained setters, then build()
 * copies them into an ItemPresenter that shows TvChannelProgramRecording items with
 * ViewEllasScheduledBindingBinding. onCreateView inflates the binding, applies the lifecycle owner
 * and extras, and stores the binding in the root view's tag. onBindView reads that tag back, sets
 * the item variables, attaches listeners and flushes the bindings. onUnbindView reads the same
 * tag, so a view must come from onCreateView before it is bound or unbound. Builder calls made
 * after build() do not affect a presenter that was already built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewEllasScheduledBindingBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class ScheduledRecordingsDataBindingBuilder : ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding>{
    /**
     * These default to no-op lambdas so the presenter can call them every time, while the nullable
     * listeners below are only attached when they were set.
     */
    private var mOnBindingCreated: (binding: ViewEllasScheduledBindingBinding) -> Unit = { }
    private var mOnBindingBound: (binding: ViewEllasScheduledBindingBinding, item: TvChannelProgramRecording, itemInfo: ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewEllasScheduledBindingBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keys are data-binding variable ids. Each pair is applied once, when a row's binding is
     * created, not on every bind, and a second putExtra with the same id replaces the earlier
     * value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((binding: ViewEllasScheduledBindingBinding, item: TvChannelProgramRecording, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((binding: ViewEllasScheduledBindingBinding, item: TvChannelProgramRecording, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((binding: ViewEllasScheduledBindingBinding, item: TvChannelProgramRecording, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Keyed by a binding property, so registering a second callback for the same child view
     * replaces the first one.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasScheduledBindingBinding, View>, (binding: ViewEllasScheduledBindingBinding, item: TvChannelProgramRecording, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasScheduledBindingBinding, View>, (binding: ViewEllasScheduledBindingBinding, item: TvChannelProgramRecording, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    /**
     * The default accepts every recording, and the built presenter also checks the item's type
     * before calling this.
     */
    private var mCanPresent: (item: TvChannelProgramRecording) -> Boolean = { true }
    /**
     * Stays 0 unless set, and is used only as a fallback when the generated BR field cannot be
     * found or the binding rejects it.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Each setter overwrites the earlier value and returns this so calls can chain, which means
     * only the last callback of each kind is kept.
     */
    override fun onBindingCreated(callback: (binding: ViewEllasScheduledBindingBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewEllasScheduledBindingBinding, item: TvChannelProgramRecording, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewEllasScheduledBindingBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewEllasScheduledBindingBinding, item: TvChannelProgramRecording, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewEllasScheduledBindingBinding, item: TvChannelProgramRecording, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    /**
     * Narrows the return type to the concrete builder, and chaining still works through the
     * interface.
     */
    override fun setOnFocusChangeListener(callback: (binding: ViewEllasScheduledBindingBinding, item: TvChannelProgramRecording, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): ScheduledRecordingsDataBindingBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    /**
     * V only requires the property to point at a View. The map stores it as a View-typed property
     * so it can call setOnClickListener later.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasScheduledBindingBinding, V>,
        callback: (binding: ViewEllasScheduledBindingBinding, item: TvChannelProgramRecording, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        this.mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasScheduledBindingBinding, V>,
        callback: (binding: ViewEllasScheduledBindingBinding, item: TvChannelProgramRecording, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        this.mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: TvChannelProgramRecording) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Copies every current setting into fields of a new presenter. The extras are cloned, and both
     * listener maps are copied into unmodifiable HashMaps. Each build() call therefore returns an
     * independent presenter, although the lambdas themselves are shared.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Finds the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection and calls it with a null receiver. Passing false means the container
                // only supplies layout params and the view is not attached to it.
                val binding = ViewEllasScheduledBindingBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .let {
                        if (!it.isAccessible) it.isAccessible = true
                        it.invoke(null, inflater, container, false) as ViewEllasScheduledBindingBinding
                    }
                binding.lifecycleOwner = lifecycleOwner
                // Applies the extras in SparseArray order, which is ascending variable id.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                // Runs once per inflated view, after the lifecycle owner and extras are set, so
                // the callback already sees them.
                onBindingCreated(binding)
                return binding.root.apply {
                    // onBindView and onUnbindView get the binding back from this tag with a cast,
                    // so they expect every view passed to them to come from this onCreateView.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String = "${javaClass.simpleName}<TvChannelProgramRecording,ViewEllasScheduledBindingBinding>"

            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemPresenter.ItemInfo,
            ) {
                // This cast only succeeds for recordings, so callers are expected to check
                // canPresent first.
                val recording = item as TvChannelProgramRecording
                val binding = view.getTag(R.id.tag_binding) as ViewEllasScheduledBindingBinding
                // Prefer the generated BR ids, fall back to the configured variable ids
                val brClz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemFld = runCatching { brClz?.getDeclaredField("item") }.getOrNull()
                val itemInfoFld = runCatching { brClz?.getDeclaredField("itemInfo") }.getOrNull()

                // If BR.item exists and setVariable returns true, itemVariableId is never used. If
                // the layout has no variable with that id, setVariable returns false and the
                // configured itemVariableId is tried instead. The itemInfo branch below works the
                // same way.
                if (itemFld == null || !binding.setVariable(itemFld.getInt(null), recording)) {
                    binding.setVariable(itemVariableId, recording)
                }
                if (itemInfoFld == null || !binding.setVariable(itemInfoFld.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Attaches listeners on every bind so the closures capture the current recording
                // and itemInfo rather than the ones from an earlier bind of the same view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, recording, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, recording, itemInfo)
                        // Returning true marks the long press as consumed, so no click is
                        // delivered after it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, recording, itemInfo, hasFocus)
                    }
                }
                // entry.key.get(binding) reads the child view from the binding, and that view gets
                // its own click handler carrying the current item.
                itemViewClickListeners.forEach { entry ->
                    entry.key
                        .get(binding)
                        .setOnClickListener {
                            entry.value(binding, recording, itemInfo)
                        }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key
                        .get(binding)
                        .setOnLongClickListener {
                            entry.value(binding, recording, itemInfo)
                            true
                        }
                }

                // Called after the variables and listeners are set but before
                // executePendingBindings, so any binding changes the callback makes are flushed in
                // the same pass.
                onBindingBound(binding, recording, itemInfo)
                // Applies the pending variable changes now instead of on the next frame, so the
                // row shows the new recording right away.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasScheduledBindingBinding
                // This callback is all that runs on unbind. Variables and listeners stay on the
                // view until it is bound again.
                onBindingUnBound(binding)
            }

            /**
             * The type check runs first, so the builder's callback only ever receives
             * TvChannelProgramRecording items.
             */
            override fun canPresent(item: Any?) =
                item is TvChannelProgramRecording && canPresent.invoke(item)
        }
    }
}
