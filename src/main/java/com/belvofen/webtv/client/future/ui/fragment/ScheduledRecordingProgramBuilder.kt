/*
 * Gathers callbacks, listeners, data binding extras and fallback variable ids for one
 * scheduled-recording row layout, then turns them into an ItemPresenter that inflates, binds and
 * unbinds rows of that layout. Each setter writes one mutable field and returns the builder, so
 * calls can be chained in any order before build(). build() copies every field into an anonymous
 * presenter, cloning the extras and listener maps, so later builder changes never reach a
 * presenter already built. onCreateView stores the binding in the root view's tag, and onBindView
 * and onUnbindView read it back, so only views made by onCreateView may be bound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewFutureScheduledRecordingTvProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * The builder is not consumed by build(). Calling build() again after more setter calls gives a
 * second presenter with a new snapshot, while the first presenter keeps its own.
 */
class ScheduledRecordingProgramBuilder() :
    ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
    /**
     * These are fallback ids. onBindView uses them only when the BR lookup finds no matching
     * field, or when the layout rejects the BR id. Both stay 0 until their setters run.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data binding variable id, so a second putExtra with the same id replaces the first
     * value. Extras are applied once per binding, in onCreateView, and not on every bind.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * twice keeps only the last callback. The setters' generic V fits here because KProperty1 is
     * covariant in its value type.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureScheduledRecordingTvProgramBinding, View>, (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureScheduledRecordingTvProgramBinding, View>, (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit>()

    /**
     * The defaults from the companion object do nothing, and the canPresent default accepts every
     * recording, so only the listeners can be left null.
     */
    private var mOnBindingCreated: (ViewFutureScheduledRecordingTvProgramBinding) -> Unit =
        ScheduledRecordingBindingCreatedCallback
    private var mOnBindingBound: (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit =
        ScheduledRecordingBindingBoundCallback
    private var mOnBindingUnBound: (ViewFutureScheduledRecordingTvProgramBinding) -> Unit =
        ScheduledRecordingBindingUnBoundCallback
    private var mCanPresent: (TvChannelProgramRecording) -> Boolean =
        ScheduledRecordingCanPresentCallback

    override fun onBindingCreated(callback: (ViewFutureScheduledRecordingTvProgramBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureScheduledRecordingTvProgramBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface type, which Kotlin allows as a
     * covariant override, so chaining keeps working either way.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo, Boolean) -> Unit): ScheduledRecordingProgramBuilder =
        apply {
            mOnFocusChangeListener = callback
        }

    /**
     * Example: passing the property for a button on the binding makes onBindView call
     * setOnClickListener on that button for each bound row.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureScheduledRecordingTvProgramBinding, V>,
        callback: (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureScheduledRecordingTvProgramBinding, V>,
        callback: (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvChannelProgramRecording) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Callbacks and the lifecycle owner are captured by reference, while the extras and the two
     * listener maps are copied. Setting a new callback on the builder later therefore changes
     * nothing in this presenter.
     */
    override fun build(): ItemPresenter {
        return object :
            ItemPresenter {
            private val onBindingCreated: (ViewFutureScheduledRecordingTvProgramBinding) -> Unit =
                mOnBindingCreated
            private val onBindingBound: (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit =
                mOnBindingBound
            private val onBindingUnBound: (ViewFutureScheduledRecordingTvProgramBinding) -> Unit =
                mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * SparseArray.clone copies the key and value arrays but not the values, so a mutable
             * extra object is still shared with the builder.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener: ((ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit)? =
                mItemClickListener
            private val itemLongClickListener: ((ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit)? =
                mItemLongClickListener
            private val onFocusChangeListener: ((ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo, Boolean) -> Unit)? =
                mOnFocusChangeListener

            /**
             * The builder's maps are copied before Collections.unmodifiableMap wraps them, so
             * listeners registered on the builder after build() do not show up here, like the
             * cloned extras.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewFutureScheduledRecordingTvProgramBinding, View>, (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners: Map<KProperty1<ViewFutureScheduledRecordingTvProgramBinding, View>, (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))

            private val canPresent: (TvChannelProgramRecording) -> Boolean =
                mCanPresent

            /**
             * The method is looked up again on every call. Passing false for attachToParent leaves
             * adding the view to the container to the caller. Extras are set before
             * onBindingCreated runs, so that callback already sees them.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding's static inflate(LayoutInflater, ViewGroup, boolean) is called reflectively
                val inflateMethod = ViewFutureScheduledRecordingTvProgramBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // Only the accessible flag is changed, and only when it is not already set, before
                // the static method is invoked.
                if (!inflateMethod.isAccessible) {
                    inflateMethod.isAccessible = true
                }
                // The receiver is null because inflate is static on the generated binding class.
                val binding = inflateMethod.invoke(null, inflater, container, false) as ViewFutureScheduledRecordingTvProgramBinding
                binding.lifecycleOwner = lifecycleOwner
                // A SparseArray iterates in ascending key order, so extras are set in order of
                // variable id rather than the order putExtra was called.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)
                // R.id.tag_binding is the only link from a view back to its binding. onBindView
                // and onUnbindView cast that tag to the binding type, so a view whose tag is
                // missing fails the cast there.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<TvChannelProgramRecording,ViewFutureScheduledRecordingTvProgramBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This unchecked cast relies on the caller having checked canPresent(item) first.
                // Any other type throws ClassCastException here.
                val recording = (item as TvChannelProgramRecording)
                val binding = view.getTag(R.id.tag_binding) as ViewFutureScheduledRecordingTvProgramBinding
                // Prefer the variable ids generated in BR, falling back to the configured ids
                val brClass =
                    runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // getDeclaredField throws when BR has no such field, and runCatching turns that
                // into null. A missing BR class gives null through the safe call as well.
                val itemId = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoId =
                    runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with the given
                // id, and only then is the configured id tried. For example, if BR has no itemInfo
                // field, itemInfoId is null and itemInfoVariableId is used directly.
                if (itemId == null || !binding.setVariable(itemId.getInt(null), recording)) {
                    binding.setVariable(itemVariableId, recording)
                }
                if (itemInfoId == null || !binding.setVariable(itemInfoId.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set again on every bind so they capture the current recording and
                // itemInfo. A recycled view therefore reports the item it now shows, not the item
                // it showed before.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, recording, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, recording, itemInfo)
                        // Returning true consumes the long press, so the view's click listener
                        // does not also fire.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, recording, itemInfo, hasFocus)
                    }
                }
                // key.get(binding) reads the child view from this row's binding, so each row gets
                // its own listener instance.
                for ((key, value) in itemViewClickListeners) {
                    key.get(binding).setOnClickListener {
                        value(binding, recording, itemInfo)
                    }
                }
                for ((key, value) in itemViewLongClickListeners) {
                    key.get(binding).setOnLongClickListener {
                        value(binding, recording, itemInfo)
                        true
                    }
                }
                // This runs after the item variables and listeners are set, so the callback can
                // read or override them. Any variables it changes are flushed by the
                // executePendingBindings call that follows.
                onBindingBound.invoke(binding, recording, itemInfo)
                // executePendingBindings applies the binding expressions now rather than on the
                // next frame, so a recycled row does not briefly show the previous item's data.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbound callback runs here. Click, long-click and focus listeners stay
                // attached until the view is bound again.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureScheduledRecordingTvProgramBinding)
            }

            /**
             * The type check runs first, so the configured callback only ever receives a
             * TvChannelProgramRecording. A null item or any other type returns false.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is TvChannelProgramRecording && canPresent.invoke(item)
            }
        }
    }

    /**
     * These defaults are shared by every builder. Each one is a stateless lambda.
     */
    internal companion object {
        internal val ScheduledRecordingBindingCreatedCallback: (ViewFutureScheduledRecordingTvProgramBinding) -> Unit =
            { _ -> }
        internal val ScheduledRecordingBindingBoundCallback: (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemInfo) -> Unit =
            { _, _, _ -> }
        internal val ScheduledRecordingBindingUnBoundCallback: (ViewFutureScheduledRecordingTvProgramBinding) -> Unit =
            { _ -> }
        internal val ScheduledRecordingCanPresentCallback: (TvChannelProgramRecording) -> Boolean =
            { _ -> true }
    }
}
