/*
 * Builds an ItemPresenter for LevelUp items shown with the catalog back-item data binding layout.
 * Callers chain the setters to record callbacks, listeners, extras and variable ids, then call
 * build, which copies that configuration into a presenter object. The presenter inflates the
 * binding reflectively in onCreateView and stores it as a view tag. onBindView and onUnbindView
 * read that tag back, so they expect views created by this presenter. Binding an item sets its
 * variables and rewires each configured listener, then runs the bound callback and flushes pending
 * bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class LevelUpPresenterBuilder : ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogBackBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogBackBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Data binding variable ids mapped to values, each applied to every new binding in
     * onCreateView; putting the same id again keeps only the last value.
     */
    private val mExtras = SparseArray<Any>()

    private var mItemClickListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view, so setting the same property again
     * replaces the earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogBackBinding, View>, ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogBackBinding, View>, (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Default accepts every LevelUp; the built presenter checks the item's type before this
     * predicate runs.
     */
    private var mCanPresent: (LevelUp) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogBackBinding) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogBackBinding) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo, Boolean) -> Unit): LevelUpPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogBackBinding, V>, callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogBackBinding, V>, callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (LevelUp) -> Boolean): ItemPresenter.DataBindingBuilder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Fallback id used only when the generated BR.item field is missing or the layout rejects it;
     * it stays 0 unless set.
     */
    private var itemVariableId: Int = 0
    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }

    private var itemInfoVariableId: Int = 0
    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    override fun build(): ItemPresenter = object : ItemPresenter {
        // Everything is copied at build time, so changing the builder afterwards does not affect
        // presenters already built.
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // clone gives the presenter its own SparseArray, but the stored values themselves are
        // shared, not copied.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // Copied into a new HashMap before wrapping, so the read-only view does not see later
        // builder additions.
        private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
        private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
            // reflection. The null receiver works because the method is static, and false leaves
            // attaching to the container to the caller.
            @Suppress("UNCHECKED_CAST")
            val binding =
                ViewFuturePlaybackCatalogBackBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .also { if (!it.isAccessible) it.isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogBackBinding
            // Lifecycle owner and extras are set before onBindingCreated, so that callback sees a
            // fully configured binding.
            binding.lifecycleOwner = lifecycleOwner
            extras.forEach { k, v -> binding.setVariable(k, v) }
            onBindingCreated(binding)
            return binding.root.also {
                // onBindView and onUnbindView recover the binding from this tag, and a view
                // without it fails their cast.
                it.setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString() = "${javaClass.simpleName}<LevelUp,ViewFuturePlaybackCatalogBackBinding>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for anything but LevelUp, so canPresent is expected to
            // have accepted the item first.
            val realItem = item as LevelUp
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogBackBinding

            // Prefer the generated BR ids, falling back to the configured variable ids
            val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout declares no such variable. If BR.item
            // exists and the layout uses it, the fallback is skipped. If BR cannot be loaded,
            // itemField is null and itemVariableId is used directly.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), realItem)) {
                binding.setVariable(itemVariableId, realItem)
            }
            // Same two-step lookup as above, here for the item info variable.
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are set again on every bind so they capture the current item and itemInfo,
            // not those from an earlier bind of the same view.
            itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, realItem, itemInfo) } }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, realItem, itemInfo)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(binding, realItem, itemInfo, hasFocus) }
            }

            // Each property is read from the binding to find the child view that receives the
            // listener.
            itemViewClickListeners.entries.forEach { (property, action) ->
                property.get(binding).setOnClickListener { action(binding, realItem, itemInfo) }
            }
            itemViewLongClickListeners.entries.forEach { (property, action) ->
                property.get(binding).setOnLongClickListener {
                    action(binding, realItem, itemInfo)
                    true
                }
            }

            // Runs after variables and listeners are in place; executePendingBindings then applies
            // any changes it made right away instead of on the next frame.
            onBindingBound(binding, realItem, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only notifies the callback; variables and listeners stay on the view.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogBackBinding)
        }

        // The type check short-circuits, so the predicate only ever receives LevelUp instances.
        override fun canPresent(item: Any?) = item is LevelUp && canPresent.invoke(item)
    }
}
