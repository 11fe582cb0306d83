/*
 * Collects callbacks, listeners, data-binding extras and variable ids for catalog group rows, and
 * build() turns them into an ItemPresenter. The presenter inflates a
 * FragmentFuturePlaybackCatalogBinding in onCreateView and stores it on the root view under
 * R.id.tag_binding. onBindView and onUnbindView read that tag back, so a view must come from
 * onCreateView before it is bound or unbound. Builder setters return the builder for chaining.
 * Only values set before build() reach the presenter, except the per-view listener maps, which it
 * reads live.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.ui.viewmodel.RadioPlaybackCatalogViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class GroupDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
    /**
     * Called once per inflated binding, after the lifecycle owner and extras are applied and
     * before the root view is returned.
     */
    private var mOnBindingCreated: (FragmentFuturePlaybackCatalogBinding) -> Unit =
        {}
    /**
     * Runs on every bind, after the item variables and all listeners are set and before pending
     * bindings are executed.
     */
    private var mOnBindingBound: (FragmentFuturePlaybackCatalogBinding, RadioPlaybackCatalogViewModel.Group, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FragmentFuturePlaybackCatalogBinding) -> Unit =
        {}
    /**
     * Extra binding variables keyed by variable id; putExtra with an existing id replaces the
     * earlier value, and null values are stored too.
     */
    private val mExtras = SparseArray<Any>()
    private var mLifecycleOwner: LifecycleOwner? = null

    private var mItemClickListener: ((FragmentFuturePlaybackCatalogBinding, RadioPlaybackCatalogViewModel.Group, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FragmentFuturePlaybackCatalogBinding, RadioPlaybackCatalogViewModel.Group, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FragmentFuturePlaybackCatalogBinding, RadioPlaybackCatalogViewModel.Group, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by binding property, so registering the same property again replaces its earlier
     * callback.
     */
    @Suppress("SpellCheckingInspection")
    private val mItemViewClickListeners =
        HashMap<KProperty1<FragmentFuturePlaybackCatalogBinding, View>, (FragmentFuturePlaybackCatalogBinding, RadioPlaybackCatalogViewModel.Group, ItemPresenter.ItemInfo) -> Unit>()

    @Suppress("SpellCheckingInspection")
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FragmentFuturePlaybackCatalogBinding, View>, (FragmentFuturePlaybackCatalogBinding, RadioPlaybackCatalogViewModel.Group, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Accepts every Group until canPresent() supplies a filter; non-Group items are rejected
     * separately in the presenter.
     */
    private var mCanPresent: (RadioPlaybackCatalogViewModel.Group) -> Boolean = { true }

    /**
     * Fallback ids used only when the BR lookup in onBindView fails; they stay 0 unless set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun onBindingCreated(callback: (FragmentFuturePlaybackCatalogBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FragmentFuturePlaybackCatalogBinding, RadioPlaybackCatalogViewModel.Group, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FragmentFuturePlaybackCatalogBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FragmentFuturePlaybackCatalogBinding, RadioPlaybackCatalogViewModel.Group, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FragmentFuturePlaybackCatalogBinding, RadioPlaybackCatalogViewModel.Group, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (FragmentFuturePlaybackCatalogBinding, RadioPlaybackCatalogViewModel.Group, ItemPresenter.ItemInfo, Boolean) -> Unit): GroupDataBindingBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    /**
     * The property is typed by V but stored as a View property; at bind time it is read from the
     * binding to find the child view that gets the click listener.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FragmentFuturePlaybackCatalogBinding, V>,
        callback: (FragmentFuturePlaybackCatalogBinding, RadioPlaybackCatalogViewModel.Group, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        this.mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FragmentFuturePlaybackCatalogBinding, V>,
        callback: (FragmentFuturePlaybackCatalogBinding, RadioPlaybackCatalogViewModel.Group, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        this.mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (RadioPlaybackCatalogViewModel.Group) -> Boolean): ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioPlaybackCatalogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        itemVariableId = id
        return this
    }

    /**
     * Callbacks, the lifecycle owner and the scalar settings are captured when build() runs, so
     * later builder calls do not change this presenter.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = this@GroupDataBindingBuilder.mOnBindingCreated
            private val onBindingBound = this@GroupDataBindingBuilder.mOnBindingBound
            private val onBindingUnBound = this@GroupDataBindingBuilder.mOnBindingUnBound
            private val lifecycleOwner = this@GroupDataBindingBuilder.mLifecycleOwner
            /**
             * SparseArray.clone() copies the key/value table, so extras added after build() are
             * not applied, although the values themselves are shared.
             */
            private val extras = this@GroupDataBindingBuilder.mExtras.clone()
            private val itemClickListener = this@GroupDataBindingBuilder.mItemClickListener
            private val itemLongClickListener = this@GroupDataBindingBuilder.mItemLongClickListener
            private val onFocusChangeListener = this@GroupDataBindingBuilder.mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's own HashMap instead of copying it, so per-view
             * listeners registered after build() still take effect here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = this@GroupDataBindingBuilder.mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The static inflate(LayoutInflater, ViewGroup, boolean) method is found by
                // reflection and invoked with a null receiver; Boolean::class.java resolves to the
                // primitive boolean parameter type.
                val binding: FragmentFuturePlaybackCatalogBinding =
                    FragmentFuturePlaybackCatalogBinding::class.java
                        .getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.java
                        ).also { method ->
                            if (!method.isAccessible) {
                                method.isAccessible = true
                            }
                        }
                        .invoke(null, inflater, container, false) as FragmentFuturePlaybackCatalogBinding
                // A null owner is allowed here; LiveData in the layout then is not observed
                // automatically.
                binding.lifecycleOwner = lifecycleOwner
                (0 until extras.size()).forEach { index ->
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                onBindingCreated(binding)
                // The binding is kept on the view so later bind and unbind calls can reuse it
                // without inflating again.
                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${RadioPlaybackCatalogViewModel.Group::class.java.simpleName},${FragmentFuturePlaybackCatalogBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any non-Group item; callers are expected to check
                // canPresent first.
                item as RadioPlaybackCatalogViewModel.Group
                val binding =
                    view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding
                // Variable ids are looked up in the generated BR class first, the configured ids are the fallback
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val fieldItemVariable = runCatching {
                    BR?.getDeclaredField("item")
                }.getOrNull()
                val fieldItemInfoVariable = runCatching {
                    BR?.getDeclaredField("itemInfo")
                }.getOrNull()
                // The configured id is used when BR has no field, or when the layout rejects the
                // BR id. For example, if BR.item exists but this layout declares no item variable,
                // setVariable returns false and itemVariableId is tried next.
                if (fieldItemVariable == null || binding.setVariable(fieldItemVariable.getInt(null),
                        item).not()
                ) {
                    binding.setVariable(itemVariableId, item)
                }
                if (fieldItemInfoVariable == null || binding.setVariable(
                        fieldItemInfoVariable.getInt(null),
                        itemInfo
                    ).not()
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are reinstalled on each bind so a reused view captures the current
                // item and itemInfo rather than those from an earlier bind.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            listener(binding, item, itemInfo, hasFocus)
                        }
                }
                // Each entry's property reads its child view from this binding, and that child
                // gets a click listener tied to the current item.
                itemViewClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                onBindingBound(binding, item, itemInfo)
                // Forces pending expressions to run now, so the new item is shown before the view
                // is next measured or drawn instead of on a later frame.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only forwards the stored binding to the callback; listeners and variables set
                // during bind stay on the view.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the filter only ever receives a Group; null and
                // other types return false without calling it.
                return item is RadioPlaybackCatalogViewModel.Group && canPresent.invoke(item)
            }
        }
    }
}
