/*
 * Collects callbacks, listeners, binding variables and a filter for settings selector rows.
 * build() turns them into an ItemPresenter that inflates the selector item layout through its
 * generated binding. Setters return the builder so calls chain, and they take effect only if made
 * before build(), which captures most values at that moment. The built presenter creates a view
 * and keeps its binding in the view's tag. On each bind it reads that binding back to set the item
 * and item info variables, attach click, long-click and focus listeners, and run the bound
 * callback. Unbinding only passes the binding to the unbound callback.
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
import java.util.Collections
import kotlin.reflect.KProperty1

class SelectorListItemPresenterBuilder : ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
    /**
     * Each setter stores its argument and returns this same builder. Calling a setter again
     * replaces the earlier value.
     */
    override fun onBindingCreated(callback: (ViewFutureSettingsItemSelectorBinding) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = this.apply { this.mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = this.apply { this.mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewFutureSettingsItemSelectorBinding) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = this.apply { this.mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = this.apply { this.mLifecycleOwner = lifecycleOwner }

    /**
     * Extras are keyed by binding variable id, so putting the same id twice keeps only the last
     * value.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = this.apply { this.mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = this.apply { this.mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = this.apply { this.mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo, Boolean) -> Unit): SelectorListItemPresenterBuilder = this.apply { this.mOnFocusChangeListener = callback }

    /**
     * Listeners are keyed by the binding property that yields the child view. A second callback
     * for the same property replaces the first.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureSettingsItemSelectorBinding, V>, callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = this.apply { this.mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureSettingsItemSelectorBinding, V>, callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = this.apply { this.mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (SelectorListItem<*>) -> Boolean): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = this.apply { this.mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = this.apply { this.itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> = this.apply { this.itemInfoVariableId = id }

    /**
     * The callbacks, lifecycle owner and filter are read once here, and the extras are cloned.
     * Setter calls made after build() therefore do not change them. The two listener maps are
     * wrapped as read-only views over the builder's own maps.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = this@SelectorListItemPresenterBuilder.mOnBindingCreated
        private val onBindingBound = this@SelectorListItemPresenterBuilder.mOnBindingBound
        private val onBindingUnBound = this@SelectorListItemPresenterBuilder.mOnBindingUnBound

        private val lifecycleOwner = this@SelectorListItemPresenterBuilder.mLifecycleOwner

        private val extras = this@SelectorListItemPresenterBuilder.mExtras.clone()

        private val itemClickListener = this@SelectorListItemPresenterBuilder.mItemClickListener
        private val itemLongClickListener = this@SelectorListItemPresenterBuilder.mItemLongClickListener
        private val onFocusChangeListener = this@SelectorListItemPresenterBuilder.mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(this@SelectorListItemPresenterBuilder.mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(this@SelectorListItemPresenterBuilder.mItemViewLongClickListeners)

        private val canPresent = this@SelectorListItemPresenterBuilder.mCanPresent

        // The view is inflated without attaching it to the container. Its lifecycle owner and
        // extras are set before onBindingCreated runs, so that callback sees a configured binding.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The generated binding's static inflate(LayoutInflater, ViewGroup, boolean) is called reflectively
            val binding = ViewFutureSettingsItemSelectorBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false)
                    as ViewFutureSettingsItemSelectorBinding

            binding.lifecycleOwner = lifecycleOwner

            // SparseArray iterates in ascending key order, so extras are applied sorted by
            // variable id.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }

            onBindingCreated.invoke(binding)

            // The binding is stored under tag_binding because onBindView and onUnbindView recover
            // it only from this tag. A view that did not come from onCreateView would make their
            // casts throw.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String = "${javaClass.simpleName}<SelectorListItem,ViewFutureSettingsItemSelectorBinding>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // This cast throws for any other item type. canPresent is what keeps other items away
            // from this presenter.
            val item = item as SelectorListItem<*>
            val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSelectorBinding

            // Prefer the BR ids named "item" and "itemInfo" when they exist, otherwise use the configured ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // The BR class and its fields are looked up again on every bind. Any lookup failure
            // becomes null instead of an exception.
            val itemVariable = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoVariable = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

            // The configured id is the fallback. It is used when BR has no such field or when
            // setVariable returns false because the binding has no variable with that id. For
            // example, if BR.item is missing, the item goes to itemVariableId, which is 0 unless
            // set.
            if (itemVariable == null || !binding.setVariable(itemVariable.getInt(null), item))
                binding.setVariable(itemVariableId, item)

            if (itemInfoVariable == null || !binding.setVariable(itemInfoVariable.getInt(null), itemInfo))
                binding.setVariable(itemInfoVariableId, itemInfo)

            // Each bind installs a new listener that captures the current item and item info. A
            // recycled view therefore reports the item it now shows.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }

            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    true
                }
            }

            // The focus callback gets the hasFocus flag from the view's focus change event, along
            // with the bound item and its info.
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
            }

            // key.get(binding) reads the child view out of the binding through the stored
            // property, and the click listener is set on that child.
            itemViewClickListeners.forEach { viewClickListenerEntry ->
                viewClickListenerEntry.key.get(binding).setOnClickListener { viewClickListenerEntry.value(binding, item, itemInfo) }
            }

            itemViewLongClickListeners.forEach { viewLongClickListenerEntry ->
                viewLongClickListenerEntry.key.get(binding).setOnLongClickListener {
                    viewLongClickListenerEntry.value(binding, item, itemInfo)
                    true
                }
            }

            // This runs after variables and listeners are set, so the callback can still replace
            // any of them.
            onBindingBound.invoke(binding, item, itemInfo)

            // Pending binding expressions are evaluated now rather than on the next frame, so the
            // view shows the new item at once.
            binding.executePendingBindings()
        }

        // Only the unbound callback runs here. Variables and listeners set in onBindView are left
        // on the view.
        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSelectorBinding
            onBindingUnBound.invoke(binding)
        }

        // The type check comes first, so the user filter only ever receives SelectorListItem
        // values.
        override fun canPresent(item: Any?): Boolean = item is SelectorListItem<*> && canPresent.invoke(item)
    }

    /**
     * Both ids default to 0. They are used only when the BR field for item or itemInfo cannot be
     * applied.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * The lifecycle callbacks default to no-ops, so the presenter can invoke them without null
     * checks.
     */
    private var mOnBindingCreated: (ViewFutureSettingsItemSelectorBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureSettingsItemSelectorBinding) -> Unit = { }

    private var mLifecycleOwner: LifecycleOwner? = null

    private val mExtras = SparseArray<Any>()

    /**
     * The listeners stay null until set. When null, onBindView installs no listener of that kind.
     */
    private var mItemClickListener: ((ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureSettingsItemSelectorBinding, View>, (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureSettingsItemSelectorBinding, View>, (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default every SelectorListItem is accepted.
     */
    private var mCanPresent: (SelectorListItem<*>) -> Boolean = { true }
}
