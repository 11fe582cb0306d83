/*
 * Collects callbacks, data-binding variables and a lifecycle owner through chained setters, then
 * build() freezes them into an ItemPresenter that inflates, binds and unbinds
 * ViewEllasRecordingItemBinding rows. onCreateView inflates the binding, applies the lifecycle
 * owner and extras, runs the created callback and stores the binding in the root view's tag.
 * onBindView and onUnbindView read the binding back from that tag, so a view must come from
 * onCreateView before it is bound. Binding sets the item and item-info variables, wires click,
 * long-click and focus listeners, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewEllasRecordingItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class RecordingsCatalogRecordingBuilder : ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
    /**
     * The defaults are no-op lambdas, so the built presenter can invoke these callbacks without
     * null checks.
     */
    private var mOnBindingCreated: (ViewEllasRecordingItemBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasRecordingItemBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; calling putExtra again with the same id replaces the
     * earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Null means onBindView installs no listener of this kind on the root view.
     */
    private var mItemClickListener: ((ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasRecordingItemBinding, View>, (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasRecordingItemBinding, View>, (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    /**
     * The default accepts every recording, so only the type check in the presenter's canPresent
     * filters items.
     */
    private var mCanPresent: (TvChannelProgramRecording) -> Boolean = { true }
    /**
     * These ids are used only as a fallback when the named BR fields cannot be found or are not
     * declared by the layout.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    override fun onBindingCreated(callback: (ViewEllasRecordingItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasRecordingItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo, Boolean) -> Unit): RecordingsCatalogRecordingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasRecordingItemBinding, V>, callback: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
        // The cast to the View-typed key lets properties of any View subtype share one map;
        // onBindView reads the values only as View.
        mItemViewClickListeners[property as KProperty1<ViewEllasRecordingItemBinding, View>] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasRecordingItemBinding, V>, callback: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
        mItemViewLongClickListeners[property as KProperty1<ViewEllasRecordingItemBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (TvChannelProgramRecording) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone copies the entries, so putExtra calls made after build do not
             * reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map rather than copying it, so listeners added
             * through the builder after build are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) method
                // reflectively and makes it accessible if it is not already.
                val method = ViewEllasRecordingItemBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).also {
                    if (!it.isAccessible) it.isAccessible = true
                }
                // The receiver is null because inflate is static; passing false uses the container
                // only for layout params and leaves attaching the view to the caller.
                val binding = method.invoke(null, inflater, container, false) as ViewEllasRecordingItemBinding
                binding.lifecycleOwner = lifecycleOwner
                // Each extra is applied in key order; setVariable returns false for ids the layout
                // does not declare, and that result is ignored.
                for (i in 0 until extras.size()) {
                    val key = extras.keyAt(i)
                    val value = extras.valueAt(i)
                    binding.setVariable(key, value)
                }
                // Runs after the extras are applied, so the callback sees a binding that already
                // holds them.
                this.onBindingCreated.invoke(binding)
                val root = binding.root
                // The tag is how onBindView and onUnbindView recover the binding from a recycled
                // view.
                root.setTag(R.id.tag_binding, binding)
                return root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The cast throws ClassCastException for any other type; canPresent below is what
                // keeps other items away.
                item as TvChannelProgramRecording

                @Suppress("UNCHECKED_CAST")
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRecordingItemBinding

                // look up BR.item / BR.itemInfo by name; fall back to the configured variable ids
                @Suppress("KotlinConstantConditions")
                val brClass: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing class or field into null, and a null brClass makes
                // both field lookups null as well.
                val brItemField: Field? = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val brItemInfoField: Field? = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // getInt(null) reads the static field value; setVariable is true only when the
                // layout declares that variable. For example, with no BR.item field the &&
                // short-circuits to false and itemVariableId is used instead.
                val isItemSet = brItemField != null && binding.setVariable(brItemField.getInt(null), item)
                if (!isItemSet) binding.setVariable(itemVariableId, item)
                val isItemInfoSet = brItemInfoField != null && binding.setVariable(brItemInfoField.getInt(null), itemInfo)
                if (!isItemInfoSet) binding.setVariable(itemInfoVariableId, itemInfo)

                // A recycled view is rebound to other items, so each bind installs a fresh lambda
                // that captures the current item and itemInfo.
                if (itemClickListener != null)
                    binding.root.setOnClickListener { itemClickListener.invoke(binding, item, itemInfo) }
                if (itemLongClickListener != null)
                    // Returning true consumes the long press, so no click is delivered after it.
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, item, itemInfo)
                        true
                    }
                if (onFocusChangeListener != null)
                    binding.root.setOnFocusChangeListener { _, hasFocus -> onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus) }
                // Each property is read from the binding on every bind to reach the child view
                // that gets the listener.
                itemViewClickListeners.forEach { (property, listener) ->
                    val itemView = property.get(binding)
                    itemView.setOnClickListener { listener.invoke(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { (property, listener) ->
                    val itemView = property.get(binding)
                    itemView.setOnLongClickListener {
                        listener.invoke(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are in place; executePendingBindings then
                // applies the pending binding expressions at once instead of on the next frame,
                // including any variable changes made by this callback.
                onBindingBound.invoke(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                @Suppress("UNCHECKED_CAST")
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRecordingItemBinding
                // Only the unbound callback runs; the listeners and variables set in onBindView
                // stay on the view until it is bound again.
                onBindingUnBound.invoke(binding)
            }

            /**
             * The instance check comes first, so the configured callback is only ever given a
             * TvChannelProgramRecording.
             */
            override fun canPresent(item: Any?) = item is TvChannelProgramRecording && canPresent.invoke(item)
            override fun toString(): String = "${javaClass.simpleName}<${TvChannelProgramRecording::class.java.simpleName},${ViewEllasRecordingItemBinding::class.java.simpleName}>"
        }
    }
}
