/*
 * Collects callbacks, listeners, extras and data-binding variable ids, then build() turns them
 * into an ItemPresenter for LevelUp items. onCreateView inflates the binding, applies the
 * lifecycle owner and extras, and stores the binding in the root view's tag under
 * R.id.tag_binding. onBindView and onUnbindView read the binding back from that tag, so they only
 * work on views that onCreateView produced. On each bind the presenter sets the item variables,
 * wires the listeners, runs the bound callback and flushes the bindings. canPresent decides which
 * items this presenter takes.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureRadioPlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Builds an ItemPresenter for LevelUp items shown with ViewFutureRadioPlaybackCatalogBackBinding. Each
 * setter replaces any earlier value and returns this, so calls can be chained before build().
 */
class LevelUpDataBindingBuilder : ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
    /**
     * The three lifecycle callbacks default to no-ops, so the presenter can call them without null
     * checks.
     */
    private var mOnBindingCreated: ((ViewFutureRadioPlaybackCatalogBackBinding) -> Unit) = {}
    private var mOnBindingBound: ((ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit) = { _, _, _ -> }
    private var mOnBindingUnBound: ((ViewFutureRadioPlaybackCatalogBackBinding) -> Unit) = {}
    /**
     * Null is allowed and is passed straight to setLifecycleOwner on the binding.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id; each pair is applied to every newly created binding.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * The click, long-click and focus listeners stay null until set, and the presenter only
     * attaches the ones that are not null.
     */
    private var mItemClickListener: ((ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by a binding property that returns a child view, so each child view can have its own
     * handler; setting the same property again replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, View>, (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, View>, (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit> = HashMap()
    /**
     * By default every LevelUp is accepted.
     */
    private var mCanPresent: (LevelUp) -> Boolean = { true }
    /**
     * Both ids start at 0. They are used only when the BR lookup in onBindView finds no field or
     * setVariable rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFutureRadioPlaybackCatalogBackBinding) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureRadioPlaybackCatalogBackBinding) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type instead of the interface type, which still satisfies the
     * override.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo, Boolean) -> Unit): LevelUpDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, V>, callback: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        // The cast only widens V to View so both kinds of property share one map key type. Reading
        // the property still yields a View.
        @Suppress("UNCHECKED_CAST")
        val viewFuture: KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, View> = property as KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, View>
        mItemViewClickListeners[viewFuture] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, V>, callback: (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        @Suppress("UNCHECKED_CAST")
        val viewFuture: KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, View> = property as KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, View>
        mItemViewLongClickListeners[viewFuture] = callback
        return this
    }

    override fun canPresent(callback: (LevelUp) -> Boolean): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<LevelUp, ViewFutureRadioPlaybackCatalogBackBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            /**
             * These values are captured when build() runs, so setter calls made afterwards do not
             * change this presenter.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * A cloned SparseArray, so putExtra calls made after build() do not reach this
             * presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Unlike the other fields, these are read-only views over the builder's live maps.
             * View listeners registered on the builder after build() therefore still show up here.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, View>, (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewFutureRadioPlaybackCatalogBackBinding, View>, (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Finds the static inflate(LayoutInflater, ViewGroup, boolean) method by
                // reflection and invokes it with a null receiver. Passing false means the
                // container supplies layout params but the view is not attached to it.
                val method = ViewFutureRadioPlaybackCatalogBackBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                if (!method.isAccessible)
                    method.isAccessible = true
                val binding = (method.invoke(null, inflater, container, false) as ViewFutureRadioPlaybackCatalogBackBinding)
                binding.setLifecycleOwner(lifecycleOwner)
                // SparseArray indexes run in ascending key order, so extras are set in order of
                // variable id.
                for (i in 0 until extras.size()) {
                    val key = extras.keyAt(i)
                    val value = extras.valueAt(i)
                    binding.setVariable(key, value)
                }
                // Runs after the extras are set, so the callback sees a fully prepared binding.
                onBindingCreated(binding)
                val view = binding.root
                // This tag is the only link from the view back to its binding for the later bind
                // and unbind calls.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<LevelUp,ViewFutureRadioPlaybackCatalogBackBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for anything that is not a LevelUp. canPresent is the
                // guard that keeps other items out.
                val item = item as LevelUp
                val binding = view.getTag(R.id.tag_binding) as ViewFutureRadioPlaybackCatalogBackBinding
                // Prefer the generated BR ids; fall back to the configured variable ids.
                val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Each lookup yields null if the BR class or the field is missing, instead of
                // throwing.
                val itemVariableField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariableField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout does not declare that variable. For
                // example, if BR.item exists but the layout has no item variable, the item is set
                // again under itemVariableId.
                if (itemVariableField == null || !binding.setVariable(itemVariableField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoVariableField == null || !binding.setVariable(itemInfoVariableField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Each bind replaces the listener with a closure over the current item, so a
                // reused view reports the item it now shows.
                if (itemClickListener != null)
                    binding.root.setOnClickListener { itemClickListener.invoke(binding, item, itemInfo) }
                if (itemLongClickListener != null)
                    // Returning true consumes the long press, so no click is delivered after it.
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, item, itemInfo)
                        true
                    }
                if (onFocusChangeListener != null)
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                    }
                // entry.key.get(binding) reads the child view out of the binding before attaching
                // the handler.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value.invoke(binding, item, itemInfo) }
                }
                // Each long-press handler returns true for the same reason as the root long click.
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value.invoke(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are in place. Changes it makes to the
                // binding are flushed by the next line.
                onBindingBound(binding, item, itemInfo)
                // Applies the pending binding changes now rather than on the next frame, so the
                // view is up to date as soon as onBindView returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Relies on the tag set in onCreateView; a view without it fails the cast.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureRadioPlaybackCatalogBackBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the callback only ever receives a LevelUp, and
                // null returns false.
                return item is LevelUp && canPresent.invoke(item)
            }
        }
    }
}
