/*
 * Builds the presenter that shows recorded TV programs in a list. The builder's chained setters
 * store callbacks, data-binding extras, fallback variable ids and a filter, and build() captures
 * them into an ItemPresenter. That presenter inflates the row binding, applies the extras and
 * lifecycle owner, and tags the root view with the binding so that bind and unbind can get it
 * back. Binding an item sets its variables, wires click, long-click, focus and per-child
 * listeners, runs the bound callback and then flushes pending bindings. Setters only affect
 * presenters built after them, except for the per-child listener maps.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewFutureRecordedTvProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class NpvrRecordedProgramBuilder : ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
    /**
     * Fallback data-binding variable ids used by onBindView when the generated BR field is absent
     * or the layout rejects it. Both stay 0 unless they are set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: (ViewFutureRecordedTvProgramBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureRecordedTvProgramBinding) -> Unit = {}
    /**
     * Keyed by data-binding variable id. A second putExtra with the same id replaces the earlier
     * value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * Keyed by the binding property that yields the child view. Registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureRecordedTvProgramBinding, View>, (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureRecordedTvProgramBinding, View>, (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    private var mItemClickListener: ((ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * By default every recording is accepted. The presenter's canPresent checks the type before
     * calling this.
     */
    private var mCanPresent: (TvChannelProgramRecording) -> Boolean = { true }

    /**
     * Each setter stores its argument and returns this for chaining. Calling a setter again
     * overwrites the value stored before.
     */
    override fun onBindingCreated(callback: (ViewFutureRecordedTvProgramBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureRecordedTvProgramBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters, this one declares the concrete builder type as its return type.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo, Boolean) -> Unit): NpvrRecordedProgramBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureRecordedTvProgramBinding, V>, callback: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureRecordedTvProgramBinding, V>, callback: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvChannelProgramRecording) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new presenter from the builder's state at that moment. Callback
     * references are read once here.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated: (ViewFutureRecordedTvProgramBinding) -> Unit = this@NpvrRecordedProgramBuilder.mOnBindingCreated
            private val onBindingBound: (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit = this@NpvrRecordedProgramBuilder.mOnBindingBound
            private val onBindingUnBound: (ViewFutureRecordedTvProgramBinding) -> Unit = this@NpvrRecordedProgramBuilder.mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = this@NpvrRecordedProgramBuilder.mLifecycleOwner
            /**
             * Cloned, so later putExtra calls on the builder don't reach this presenter.
             */
            private val extras: SparseArray<Any?> = this@NpvrRecordedProgramBuilder.mExtras.clone()
            private val itemClickListener: ((ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit)? = this@NpvrRecordedProgramBuilder.mItemClickListener
            private val itemLongClickListener: ((ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit)? = this@NpvrRecordedProgramBuilder.mItemLongClickListener
            private val onFocusChangeListener: ((ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo, Boolean) -> Unit)? = this@NpvrRecordedProgramBuilder.mOnFocusChangeListener
            /**
             * These are read-only views over the builder's live maps rather than snapshots. A
             * per-child listener registered after build() therefore still appears in presenters
             * already built.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewFutureRecordedTvProgramBinding, View>, (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit> = Collections.unmodifiableMap(this@NpvrRecordedProgramBuilder.mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewFutureRecordedTvProgramBinding, View>, (ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit> = Collections.unmodifiableMap(this@NpvrRecordedProgramBuilder.mItemViewLongClickListeners)
            private val canPresent: (TvChannelProgramRecording) -> Boolean = this@NpvrRecordedProgramBuilder.mCanPresent

            /**
             * Inflates through the binding class's static inflate(LayoutInflater, ViewGroup,
             * boolean) found by reflection. The false argument means the container supplies layout
             * parameters but the view is not attached to it.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val clazz = ViewFutureRecordedTvProgramBinding::class.java
                val method = clazz.getDeclaredMethod("inflate", *arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
                // Makes the method callable even if its declared access would block reflective
                // invocation.
                if (!method.isAccessible) method.isAccessible = true
                val binding = method.invoke(null, inflater, container, false) as ViewFutureRecordedTvProgramBinding
                binding.lifecycleOwner = this.lifecycleOwner
                (0 until this.extras.size()).forEach { i ->
                    val key = this.extras.keyAt(i)
                    val value = this.extras.valueAt(i)
                    // Data binding's setVariable returns false for ids the layout doesn't declare.
                    // Those extras are silently ignored.
                    binding.setVariable(key, value)
                }
                // Runs once per inflated view, after extras are set and before any item is bound.
                onBindingCreated(binding)
                return binding.root.apply {
                    // onBindView and onUnbindView read this tag back and cast it. Views passed to
                    // them must come from this onCreateView.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any other item type. Callers are expected to check
                // canPresent first.
                val program = item as TvChannelProgramRecording
                val binding = view.getTag(R.id.tag_binding) as ViewFutureRecordedTvProgramBinding
                // Prefer the generated BR ids when available, otherwise fall back to the configured variable ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // If BR can't be loaded, brClass is null and ?. yields null. A missing field
                // throws inside runCatching, which also yields null. The lookup is repeated on
                // every bind.
                val brItem = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val brItemInfo = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // If BR.item exists and the layout declares it, setVariable returns true and the
                // fallback is skipped. If the field is missing or setVariable returns false,
                // itemVariableId is used instead.
                if (brItem == null || !binding.setVariable(brItem.getInt(null), program)) {
                    binding.setVariable(this@NpvrRecordedProgramBuilder.itemVariableId, program)
                }
                if (brItemInfo == null || !binding.setVariable(brItemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(this@NpvrRecordedProgramBuilder.itemInfoVariableId, itemInfo)
                }
                // Each bind installs fresh closures that capture the current program and itemInfo.
                // A recycled view therefore reports its latest item. When no listener was
                // configured, the root's existing listener is left untouched.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, program, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, program, itemInfo)
                        // Returning true marks the long press as consumed, so Android does not
                        // also deliver a click.
                        true
                    }
                }
                // The focus callback receives the bound item together with the new focus state.
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(binding, program, itemInfo, hasFocus) }
                }
                // Each property getter fetches the child view from the binding, and its click
                // listener is replaced on every bind.
                itemViewClickListeners.forEach { (k, v) ->
                    k.get(binding).setOnClickListener { v(binding, program, itemInfo) }
                }
                itemViewLongClickListeners.forEach { (k, v) ->
                    k.get(binding).setOnLongClickListener {
                        v(binding, program, itemInfo)
                        true
                    }
                }
                // Runs after variables and listeners are set, so the callback can override either
                // of them.
                onBindingBound(binding, program, itemInfo)
                // Applies pending binding expressions now rather than on the next frame, so the
                // row shows the new item before it is drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only forwards to the unbound callback. Variables and listeners set during
                // binding stay on the view until the next bind.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureRecordedTvProgramBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so null or any other type returns false without
                // calling the configured filter.
                return item is TvChannelProgramRecording && canPresent.invoke(item)
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<TvChannelProgramRecording,ViewFutureRecordedTvProgramBinding>"
            }
        }
    }
}
