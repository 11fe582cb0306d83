/*
 * Builds an ItemPresenter that inflates FragmentFuturePlaybackCatalogBinding views and binds
 * PlaybackCatalogModel.Group items to them. Each setter stores a callback, extra, lifecycle owner
 * or variable id in a field and returns the builder so calls can be chained. build() captures
 * those values in an anonymous presenter. The presenter's onCreateView stores the binding in the
 * root view's tag under R.id.tag_binding, and onBindView and onUnbindView read it back from there,
 * so every view they receive must have come from onCreateView. A bind sets the item variables,
 * attaches the listeners, runs the bound callback and then executes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

@Suppress("UNCHECKED_CAST")
class GroupDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<PlaybackCatalogModel.Group, FragmentFuturePlaybackCatalogBinding> {
    /**
     * Runs once for each inflated binding in onCreateView, after the lifecycle owner and extras
     * have been applied; the default does nothing.
     */
    private var mOnBindingCreated: (FragmentFuturePlaybackCatalogBinding) -> Unit =
        {}
    /**
     * Runs at the end of each onBindView, after the variables and listeners are set and before
     * executePendingBindings.
     */
    private var mOnBindingBound: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FragmentFuturePlaybackCatalogBinding) -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id. Each pair is applied with setVariable to every newly
     * created binding, and calling putExtra again with the same id overwrites the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that returns the child view, so registering a second callback
     * for the same property replaces the first.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<FragmentFuturePlaybackCatalogBinding, View>, (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<FragmentFuturePlaybackCatalogBinding, View>, (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Only consulted after the item has been confirmed to be a Group; the default accepts every
     * Group.
     */
    private var mCanPresent: (PlaybackCatalogModel.Group) -> Boolean =
        { true }
    /**
     * These are fallback ids for onBindView, used when the BR lookup fails or setVariable rejects
     * the BR id. Both stay 0 until they are set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (FragmentFuturePlaybackCatalogBinding) -> Unit): GroupDataBindingBuilder {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemPresenter.ItemInfo) -> Unit): GroupDataBindingBuilder {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FragmentFuturePlaybackCatalogBinding) -> Unit): GroupDataBindingBuilder {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): GroupDataBindingBuilder {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): GroupDataBindingBuilder {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemPresenter.ItemInfo) -> Unit): GroupDataBindingBuilder {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemPresenter.ItemInfo) -> Unit): GroupDataBindingBuilder {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemPresenter.ItemInfo, Boolean) -> Unit): GroupDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FragmentFuturePlaybackCatalogBinding, V>,
        callback: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemPresenter.ItemInfo) -> Unit
    ): GroupDataBindingBuilder {
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FragmentFuturePlaybackCatalogBinding, V>,
        callback: (FragmentFuturePlaybackCatalogBinding, PlaybackCatalogModel.Group, ItemPresenter.ItemInfo) -> Unit
    ): GroupDataBindingBuilder {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (PlaybackCatalogModel.Group) -> Boolean): GroupDataBindingBuilder {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): GroupDataBindingBuilder {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): GroupDataBindingBuilder {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Each call returns a new presenter holding the builder's current values. The callbacks and
     * the extras clone are fixed at this point, but the two listener maps are read-only views over
     * the builder's own maps, so entries added to the builder after build() still reach the
     * presenter.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = this@GroupDataBindingBuilder.mOnBindingCreated
        private val onBindingBound = this@GroupDataBindingBuilder.mOnBindingBound
        private val onBindingUnBound = this@GroupDataBindingBuilder.mOnBindingUnBound
        private val lifecycleOwner = this@GroupDataBindingBuilder.mLifecycleOwner
        private val extras = this@GroupDataBindingBuilder.mExtras.clone()
        private val itemClickListener = this@GroupDataBindingBuilder.mItemClickListener
        private val itemLongClickListener = this@GroupDataBindingBuilder.mItemLongClickListener
        private val onFocusChangeListener = this@GroupDataBindingBuilder.mOnFocusChangeListener
        private val itemViewClickListeners =
            Collections.unmodifiableMap(this@GroupDataBindingBuilder.mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(this@GroupDataBindingBuilder.mItemViewLongClickListeners)
        private val canPresent = this@GroupDataBindingBuilder.mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(inflater, container, attachToParent) through
            // reflection, which is why the receiver is null. Passing false for attachToParent
            // leaves adding the view to the container up to the caller.
            val binding = FragmentFuturePlaybackCatalogBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                .apply { isAccessible = true }
                .invoke(null, inflater, container, false) as FragmentFuturePlaybackCatalogBinding
            binding.lifecycleOwner = lifecycleOwner
            for (index in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(index), extras.valueAt(index))
            }
            onBindingCreated(binding)
            // The tag is the only link from a view back to its binding in the later bind and
            // unbind calls.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Precondition: item must be a Group, which canPresent checks. Any other value throws
            // ClassCastException here. After the cast, item is treated as a Group for the rest of
            // the method.
            item as PlaybackCatalogModel.Group
            // Throws if the view was not created by onCreateView, because the tag is then missing
            // or holds a different type.
            val binding = view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding

            // Prefer the generated BR ids; fall back to the configured variable ids
            val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // A missing BR class or field gives null here instead of an exception, because
            // runCatching absorbs the NoSuchFieldException.
            val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout declares no variable with that id. In that
            // case, and when no BR field exists, the configured id is tried instead. The result of
            // the fallback call is ignored.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(this@GroupDataBindingBuilder.itemVariableId, item)
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(this@GroupDataBindingBuilder.itemInfoVariableId, itemInfo)
            }

            // Listeners are reassigned on every bind so that a reused view reports the item and
            // itemInfo it currently shows, not those from an earlier bind.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener {
                    listener(binding, item, itemInfo)
                }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true marks the long press as handled.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
            }
            // entry.key.get(binding) reads the child view from the binding, and each registered
            // view gets its own listener closing over the current item.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener {
                    entry.value(binding, item, itemInfo)
                }
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener {
                    entry.value(binding, item, itemInfo)
                    true
                }
            }

            // Runs before executePendingBindings so that variable changes made by the callback are
            // applied in the same pass.
            onBindingBound(binding, item, itemInfo)
            // Evaluates the binding expressions immediately instead of waiting for the next frame,
            // so the view reflects the new item as soon as onBindView returns.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            @Suppress("NAME_SHADOWING")
            val onBindingUnBound = this.onBindingUnBound
            // Takes the binding from the tag set in onCreateView and passes it to the unbind
            // callback.
            onBindingUnBound(view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding)
        }

        // The type check comes first, so the user predicate only ever receives a Group; null and
        // every other type yield false.
        override fun canPresent(item: Any?): Boolean =
            item is PlaybackCatalogModel.Group && canPresent.invoke(item)

        // Reports the presenter's class name followed by the item and binding type names.
        override fun toString(): String =
            "${javaClass.simpleName}<${PlaybackCatalogModel.Group::class.java.simpleName},FragmentFuturePlaybackCatalogBinding>"
    }
}
