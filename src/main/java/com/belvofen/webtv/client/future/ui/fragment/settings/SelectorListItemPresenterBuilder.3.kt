/*
 * Builds an ItemPresenter for SelectorListItem rows shown with
 * ViewFutureSettingsItemSelectorBinding. The setter methods store callbacks, a lifecycle owner,
 * data-binding extras, listeners and variable ids in mutable fields and return the builder for
 * chaining. build() captures them into an anonymous presenter. In that presenter, onCreateView
 * inflates and configures the binding and keeps it in the root view's tag. onBindView and
 * onUnbindView read the binding back from that tag, then bind the item, wire listeners and run the
 * user callbacks.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSelectorBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class SelectorListItemPresenterBuilder : ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {

    /**
     * Defaults are no-op lambdas, so a presenter built without these setters can still call them
     * unconditionally.
     */
    private var mOnBindingCreated: (ViewFutureSettingsItemSelectorBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureSettingsItemSelectorBinding) -> Unit = { }

    override fun onBindingCreated(callback: (ViewFutureSettingsItemSelectorBinding) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureSettingsItemSelectorBinding) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mOnBindingUnBound = callback
        return this
    }

    /**
     * Null until set; it is handed to every inflated binding before onBindingCreated runs.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = apply {
        mLifecycleOwner = lifecycleOwner
    }

    /**
     * Keyed by data-binding variable id; a repeated id replaces the earlier value, and build()
     * clones the array, so extras put after build() do not reach that presenter.
     */
    private val mExtras = SparseArray<Any?>()

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = apply {
        mExtras.put(variableId, value)
    }

    /**
     * Null means nothing is installed on the root view for that event at bind time.
     */
    private var mItemClickListener: ((ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    override fun setOnItemClickListener(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo, Boolean) -> Unit): SelectorListItemPresenterBuilder = apply {
        mOnFocusChangeListener = callback
    }

    /**
     * Keyed by the binding property that yields a child view; setting the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<
            KProperty1<ViewFutureSettingsItemSelectorBinding, View>,
            (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit
            >()

    override fun <V : View?> setOnItemViewClickListener(
        property: KProperty1<ViewFutureSettingsItemSelectorBinding, V>,
        callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = apply {
        // The cast lets properties with different view types share one map; at bind time the
        // property is read and the listener is set on the view it returns.
        mItemViewClickListeners[property as KProperty1<ViewFutureSettingsItemSelectorBinding, View>] = callback
    }

    private val mItemViewLongClickListeners = HashMap<
            KProperty1<ViewFutureSettingsItemSelectorBinding, View>,
            (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit
            >()

    override fun <V : View?> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureSettingsItemSelectorBinding, V>,
        callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = apply {
        mItemViewLongClickListeners[property as KProperty1<ViewFutureSettingsItemSelectorBinding, View>] = callback
    }

    /**
     * The default accepts every SelectorListItem; the presenter's canPresent still checks the type
     * before calling this.
     */
    private var mCanPresent: (SelectorListItem<*>) -> Boolean = { true }

    override fun canPresent(callback: (SelectorListItem<*>) -> Boolean): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = apply {
        mCanPresent = callback
    }

    /**
     * Zero until set; build() does not copy it, so each bind reads the builder's current value,
     * and it is used only when the BR lookup fails.
     */
    private var itemVariableId = 0

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = apply {
        this.itemVariableId = id
    }

    private var itemInfoVariableId = 0

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = apply {
        this.itemInfoVariableId = id
    }

    /**
     * Callback references and the cloned extras are fixed here, so later setter calls do not
     * change this presenter. The listener maps are different: they are read-only views of the
     * builder's live maps, so later additions still show through.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener

            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            // With attachToParent set to false, the container only supplies layout params, and the
            // caller adds the returned view itself.
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflate through the generated binding's static inflate(LayoutInflater, ViewGroup, boolean)
                val binding = ViewFutureSettingsItemSelectorBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false)
                        as ViewFutureSettingsItemSelectorBinding

                // Owner and extras are applied before onBindingCreated, so that callback sees a
                // fully configured binding.
                binding.lifecycleOwner = lifecycleOwner
                // SparseArray is walked by index; keyAt and valueAt give each variable id and its
                // value.
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }

                onBindingCreated(binding)

                // This tag is the only way onBindView and onUnbindView recover the binding from a
                // recycled view.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString() = "${javaClass.simpleName}<SelectorListItem,ViewFutureSettingsItemSelectorBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // This throws ClassCastException for other types; the presenter's canPresent
                // accepts only SelectorListItem.
                item as SelectorListItem<*>

                val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSelectorBinding

                // Prefer the BR ids named "item" and "itemInfo"; fall back to the configured variable ids
                val rClazz: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemVarId: Field? = runCatching { rClazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoVarId: Field? = runCatching {  rClazz?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout declares no variable with that id. For
                // example, if BR.item exists but this layout lacks it, the item is set through
                // itemVariableId instead. The result of the fallback call is not checked.
                if (itemVarId == null || !binding.setVariable(itemVarId.getInt(null), item)) {
                    binding.setVariable(this@SelectorListItemPresenterBuilder.itemVariableId, item)
                }
                if (itemInfoVarId == null || !binding.setVariable(itemInfoVarId.getInt(null), itemInfo)) {
                    binding.setVariable(this@SelectorListItemPresenterBuilder.itemInfoVariableId, itemInfo)
                }

                // Listeners are reassigned on every bind, so the closures of a recycled view
                // capture the current item and itemInfo.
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
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }
                // Each entry reads its child view from this binding through the stored property,
                // then attaches a click handler bound to the current item.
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

                // This runs after every listener is installed, so the callback can replace any of
                // them.
                onBindingBound(binding, item, itemInfo)

                // This applies the new variable values now rather than on the next frame, so the
                // row shows the current item before it is drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // This reuses the binding tagged in onCreateView; listeners and variables are left
                // as they were.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSelectorBinding)
            }

            // The type check runs first, so the user predicate is only ever given SelectorListItem
            // values.
            override fun canPresent(item: Any?) =
                item is SelectorListItem<*> && canPresent.invoke(item)
        }
}
