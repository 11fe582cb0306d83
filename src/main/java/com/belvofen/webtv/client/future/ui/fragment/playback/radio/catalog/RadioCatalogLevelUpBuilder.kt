/*
 * Builds an ItemPresenter that shows LevelUp items in ViewFutureRadioPlaybackCatalogBackBinding
 * rows. The setters store callbacks, extras and variable ids in mutable fields and return the
 * builder so calls can be chained, and build() copies them into an anonymous presenter. That
 * presenter inflates the binding in onCreateView and stores it as the root view's tag under
 * R.id.tag_binding. onBindView and onUnbindView read the binding back from that tag, so each view
 * must come from onCreateView before it is bound. Binding sets the item and itemInfo variables,
 * wires the listeners, runs the bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureRadioPlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class RadioCatalogLevelUpBuilder : ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {

    /**
     * Used by onBindView only when the BR lookup fails or the layout rejects the BR id; it stays 0
     * until setItemVariableId is called.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: (ViewFutureRadioPlaybackCatalogBackBinding) -> Unit = {}
    private var mOnBindingUnBound: (ViewFutureRadioPlaybackCatalogBackBinding) -> Unit = {}
    /**
     * Keyed by data-binding variable id and applied to every newly created binding; a second
     * putExtra with the same id replaces the earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * While these nullable listeners are null, onBindView installs no listener of that kind on the
     * root view.
     */
    private var mItemClickListener: ((ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, View>, (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, View>, (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit>()
    private var mOnBindingBound: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    /**
     * The default accepts every LevelUp; the built presenter checks the type before calling this
     * filter.
     */
    private var mCanPresent: (LevelUp) -> Boolean = { true }
    private var mOnFocusChangeListener: ((ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    override fun onBindingCreated(callback: (ViewFutureRadioPlaybackCatalogBackBinding) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mOnBindingCreated = callback; return this
    }

    override fun onBindingBound(callback: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mOnBindingBound = callback; return this
    }

    override fun onBindingUnBound(callback: (ViewFutureRadioPlaybackCatalogBackBinding) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mOnBindingUnBound = callback; return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mLifecycleOwner = lifecycleOwner; return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mExtras.put(variableId, value); return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mItemClickListener = callback; return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mItemLongClickListener = callback; return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo, Boolean) -> Unit): RadioCatalogLevelUpBuilder {
        mOnFocusChangeListener = callback; return this
    }

    /**
     * The generic V lets any View-typed binding property be passed; it is stored under the map's
     * View-typed key because KProperty1 is covariant in its value type.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, V>,
        callback: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mItemViewClickListeners[property] = callback; return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, V>,
        callback: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mItemViewLongClickListeners[property] = callback; return this
    }

    override fun canPresent(callback: (LevelUp) -> Boolean): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mCanPresent = callback; return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        itemVariableId = id; return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        itemInfoVariableId = id; return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so that putExtra calls made after build() do not change the extras this
             * presenter applies.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            /**
             * Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) reflectively
             * with false, so the view is inflated against container but not attached to it;
             * getOrThrow rethrows any lookup or invocation failure to the caller.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val binding = runCatching {
                    val method = ViewFutureRadioPlaybackCatalogBackBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        java.lang.Boolean.TYPE
                    )
                    if (!method.isAccessible) method.isAccessible = true
                    method.invoke(null, inflater, container, false)
                        as ViewFutureRadioPlaybackCatalogBackBinding
                }.getOrThrow()
                binding.setLifecycleOwner(lifecycleOwner)
                // SparseArray iterates in ascending key order, so extras are set in variable-id
                // order, not insertion order.
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                // Runs after the lifecycle owner and extras are set, so the callback sees a fully
                // configured binding.
                onBindingCreated(binding)
                return binding.root.apply {
                    // The tag is the only link from the view back to its binding; onBindView and
                    // onUnbindView cast it and throw if the view did not come from this method.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString() =
                "${this::class.java.simpleName}<LevelUp,ViewFutureRadioPlaybackCatalogBackBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for anything but LevelUp; canPresent is the guard that
                // should keep other items away.
                val currentItem = item as LevelUp
                val binding = view.getTag(R.id.tag_binding)
                        as ViewFutureRadioPlaybackCatalogBackBinding
                // Prefer the generated BR ids; fall back to the configured variable ids.
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                        .getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id. For
                // example, if BR.item exists but this layout declares no item variable, the false
                // result falls through to itemVariableId.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), currentItem)) {
                    binding.setVariable(itemVariableId, currentItem)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Views are reused across items, so the listener is installed again on each bind
                // and its lambda captures the current item and itemInfo.
                if (itemClickListener != null) binding.root.setOnClickListener {
                    itemClickListener(binding, currentItem, itemInfo)
                }
                if (itemLongClickListener != null) binding.root.setOnLongClickListener {
                    itemLongClickListener(binding, currentItem, itemInfo)
                    // Returning true consumes the long press, so no ordinary click is also
                    // delivered.
                    true
                }
                if (onFocusChangeListener != null) binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener(binding, currentItem, itemInfo, hasFocus)
                    }
                // Each property getter resolves the child view on this particular binding before
                // the listener is attached.
                itemViewClickListeners.forEach { (key, value) ->
                    key.get(binding).setOnClickListener {
                        value(binding, currentItem, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (key, value) ->
                    key.get(binding).setOnLongClickListener {
                        value(binding, currentItem, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are set but before the flush, so variable
                // changes made by the callback are applied in the same executePendingBindings
                // pass.
                onBindingBound(binding, currentItem, itemInfo)
                // Applies the pending binding expressions synchronously rather than on the next
                // frame, so the row shows the new item at once.
                binding.executePendingBindings()
            }

            /**
             * Only hands the binding to the unbound callback; the variables and listeners from the
             * last bind remain on the views.
             */
            override fun onUnbindView(view: View) {
                onBindingUnBound(
                    view.getTag(R.id.tag_binding)
                            as ViewFutureRadioPlaybackCatalogBackBinding
                )
            }

            /**
             * The type check runs first, so null or non-LevelUp items return false without
             * reaching the configured filter.
             */
            override fun canPresent(item: Any?) = item is LevelUp && canPresent.invoke(item)
        }
    }
}
