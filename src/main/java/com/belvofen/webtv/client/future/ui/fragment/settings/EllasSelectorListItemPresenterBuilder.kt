/*
 * Stores the presenter's callbacks, data binding extras, lifecycle owner and fallback variable ids
 * in mutable fields, and build() freezes them into an ItemPresenter. The presenter inflates one
 * ViewEllasSettingsItemSelectorBinding per view, applies the extras once and keeps the binding in
 * the root's tag. Each onBindView reads the binding back from that tag, sets the item and its
 * info, wires the listeners and runs onBindingBound. onUnbindView passes the same binding to
 * onBindingUnBound. Calling a setter after build() changes later builds, except for the two
 * view-listener maps, which the built presenter only wraps.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemSelectorBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * (The ellas-styled twin of SelectorListItemPresenterBuilder.)
 * Collects presenter callbacks and settings through chained calls; build() turns the current
 * configuration into an ItemPresenter for SelectorListItem rows.
 */
class EllasSelectorListItemPresenterBuilder :
    ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
    private var mOnBindingCreated: (ViewEllasSettingsItemSelectorBinding) -> Unit =
        EmptyBindingCallback
    private var mOnBindingBound: (ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasSettingsItemSelectorBinding) -> Unit =
        EmptyBindingCallback
    private var mLifecycleOwner: LifecycleOwner? = null
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasSettingsItemSelectorBinding, View>, (ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasSettingsItemSelectorBinding, View>, (ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Accepts every SelectorListItem by default; the presenter's canPresent checks the type before
     * calling it.
     */
    private var mCanPresent: (SelectorListItem<*>) -> Boolean = { true }

    /**
     * Used only when the generated BR class has no matching field, or when the binding rejects
     * that field's id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewEllasSettingsItemSelectorBinding) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasSettingsItemSelectorBinding) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        // A second put with the same variableId replaces the earlier value, and a null value is
        // stored as given.
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo, Boolean) -> Unit): EllasSelectorListItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasSettingsItemSelectorBinding, V>, callback: (ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        // Keyed by the binding property, so registering the same view twice keeps only the last
        // callback.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasSettingsItemSelectorBinding, V>,
        callback: (ViewEllasSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (SelectorListItem<*>) -> Boolean): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SelectorListItem<*>, ViewEllasSettingsItemSelectorBinding> {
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
             * A copy, so putExtra calls made after build() do not reach this presenter.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener

            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * A read-only view of the builder's map, not a copy, so click listeners added to the
             * builder after build() also apply here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                val binding = ViewEllasSettingsItemSelectorBinding.inflate(inflater, container, false)
                // May be null when no owner was set, in which case LiveData expressions in the
                // layout are not observed.
                binding.lifecycleOwner = lifecycleOwner

                // Extras are set once per inflated view, not on every bind. setVariable returns
                // false for ids the layout does not declare, and that result is ignored here.
                for (index in 0 until extras.size()) {
                    val variableId = extras.keyAt(index)
                    val value = extras.valueAt(index)
                    binding.setVariable(variableId, value)
                }

                onBindingCreated(binding)

                val root = binding.root
                // onBindView and onUnbindView read the binding from this tag, so they only work on
                // views that this presenter created.
                root.setTag(R.id.tag_binding, binding)

                return root
            }

            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemPresenter.ItemInfo
            ) {
                // Unchecked cast; the adapter is expected to call canPresent before sending an
                // item here.
                val mItem = item as SelectorListItem<*>
                val binding = view.getTag(R.id.tag_binding) as ViewEllasSettingsItemSelectorBinding

                // Prefer the generated BR.item / BR.itemInfo ids; fall back to the configured ones
                val brClass = runCatching {
                    // The lookup runs on every bind. Any failure becomes null through runCatching,
                    // and null sends both variables to the configured ids.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val filedItem = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val filedItemInfo = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // The configured itemVariableId is used when BR has no "item" field, or when the
                // binding returns false for that id.
                if (filedItem == null || !binding.setVariable(filedItem.getInt(null), mItem))
                    binding.setVariable(itemVariableId, mItem)

                if (filedItemInfo == null || !binding.setVariable(filedItemInfo.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)


                // Listeners are set again on each bind so that their closures capture the item and
                // itemInfo of this bind, not those of an earlier item shown in the recycled view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, mItem, itemInfo)
                    }
                }

                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, mItem, itemInfo)
                        // Returning true consumes the long press, so the root's click listener
                        // does not also fire.
                        true
                    }
                }

                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, mItem, itemInfo, hasFocus)
                    }
                }

                // Each property is read from the binding to get its child view, and that view gets
                // its own click listener alongside the root's.
                itemViewClickListeners.forEach { (k, v) ->
                    k.get(binding).setOnClickListener {
                        v(binding, mItem, itemInfo)
                    }
                }

                itemViewLongClickListeners.forEach { (k, v) ->
                    k.get(binding).setOnLongClickListener {
                        v(binding, mItem, itemInfo)
                        true
                    }
                }

                // Runs after all listeners are wired, so this callback can replace any of them for
                // the current item.
                onBindingBound(binding, mItem, itemInfo)

                // Applies the new variables right away, so the row shows the new item before its
                // next frame is drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Gets the same binding that onCreateView stored in the tag. The listeners set
                // during binding stay on the views.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasSettingsItemSelectorBinding)
            }

            override fun toString(): String {
                return javaClass.simpleName + "<SelectorListItem,ViewEllasSettingsItemSelectorBinding>"
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the configured callback only ever receives a
                // SelectorListItem.
                return item is SelectorListItem<*> && canPresent.invoke(item)
            }
        }
    }
}
