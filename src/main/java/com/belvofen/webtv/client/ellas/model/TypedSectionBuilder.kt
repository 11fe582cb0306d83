/*
 * Builds an ItemPresenter that shows a Section<T> through the ViewEllasSectionBinding layout,
 * giving callbacks a section typed by its element type; Section.typedSectionPresenter uses it with
 * a focus listener. Callers chain setters and then call build, which copies the configured
 * callbacks and extras into an anonymous presenter. onCreateView inflates the binding and tags the
 * root view with it, and onBindView and onUnbindView read that tag, so they only accept views made
 * by onCreateView. Each bind sets the item variables, rewires the listeners for the current
 * section, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.model

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasSectionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Builder for [ItemPresenter] with [Section] for
 * item data, using data binding
 *
 * @param T Type of [Section.items] content
 */
class TypedSectionBuilder<T> :
    DataBindingBuilder<Section<T>, ViewEllasSectionBinding> {

    /**
     * Fallback variable id for the section, used only when BR has no usable item field or the
     * binding rejects it.
     */
    private var itemVariableId: Int = 0
    /**
     * Fallback variable id for the ItemInfo, used in the same way.
     */
    private var itemInfoVariableId: Int = 0
    private var mOnBindingCreated: (ViewEllasSectionBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasSectionBinding, Section<T>, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasSectionBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extra binding variables keyed by variable id; a second putExtra with the same id, e.g. 5,
     * overwrites the first value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewEllasSectionBinding, Section<T>, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasSectionBinding, Section<T>, ItemInfo) -> Unit)? = null
    /**
     * When null, onBindView sets no focus listener on the root view.
     */
    private var mOnFocusChangeListener: ((ViewEllasSectionBinding, Section<T>, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view, so one callback per property; a
     * repeated property replaces the earlier callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasSectionBinding, *>, (ViewEllasSectionBinding, Section<T>, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasSectionBinding, *>, (ViewEllasSectionBinding, Section<T>, ItemInfo) -> Unit>()
    /**
     * Accepts every section unless a predicate is supplied.
     */
    private var mCanPresent: ((Section<T>) -> Boolean) = { true }

    override fun onBindingCreated(callback: (binding: ViewEllasSectionBinding) -> Unit)
            : TypedSectionBuilder<T> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (binding: ViewEllasSectionBinding, item: Section<T>, position: ItemInfo) -> Unit
    ) = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewEllasSectionBinding) -> Unit) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    /**
     * Values are set on the binding once, when its view is created, not on each bind.
     */
    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewEllasSectionBinding, Section<T>, ItemInfo) -> Unit) =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewEllasSectionBinding, Section<T>, ItemInfo) -> Unit) =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (ViewEllasSectionBinding, Section<T>, ItemInfo, Boolean) -> Unit) =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasSectionBinding, V>,
        callback: (binding: ViewEllasSectionBinding, item: Section<T>, position: ItemInfo) -> Unit
    ) = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasSectionBinding, V>,
        callback: (binding: ViewEllasSectionBinding, item: Section<T>, position: ItemInfo) -> Unit
    ) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (Section<T>) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    /**
     * Function fields and the lifecycle owner are captured here, so replacing them on the builder
     * after build does not affect this presenter; the extras are cloned and the listener maps are
     * wrapped as read-only views.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * A clone keeps later putExtra calls on the builder out of this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean) method
                val inflate = ViewEllasSectionBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // Allows the reflective invoke even when inflate is not public.
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // Null receiver because inflate is static; false keeps the root detached from the
                // container while using its layout params.
                val binding = inflate.invoke(null, inflater, container, false) as ViewEllasSectionBinding
                binding.lifecycleOwner = lifecycleOwner
                // Walks the extras by index in ascending key order, e.g. ids 2 and 9 are set as
                // index 0 and 1; this finishes before onBindingCreated runs.
                repeat(extras.size()) { index ->
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                onBindingCreated(binding)
                return binding.root.also {
                    // onBindView and onUnbindView recover the binding only through this tag and
                    // cast it without a null check.
                    it.setTag(R.id.tag_binding, binding)
                }
            }

            /**
             * Returns the anonymous class's simple name followed by fixed type labels.
             */
            override fun toString(): String {
                return "" +
                        "${javaClass.simpleName}<Section," +
                        "ViewEllasSectionBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // T is erased at run time, so this cast checks only that item is a Section; its
                // elements are not verified against T.
                @Suppress("UNCHECKED_CAST")
                item as Section<T>
                val binding = view.getTag(R.id.tag_binding) as ViewEllasSectionBinding

                // BR is resolved by name on every bind; any lookup failure becomes null and leads
                // to the fallback ids.
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                val brField = runCatching {
                    br?.getDeclaredField("item")
                }.getOrNull()
                val brItemInfoField = runCatching {
                    br?.getDeclaredField("itemInfo")
                }.getOrNull()
                // setVariable returns false when the layout lacks that variable id, in which case
                // itemVariableId is tried; brField[null] reads the static field's int value.
                if (brField == null || !binding.setVariable(brField[null] as Int, item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (brItemInfoField == null || !binding.setVariable(brItemInfoField[null] as Int, itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Rebinding the listeners each time keeps a recycled view from reporting the
                // section it showed before.
                itemClickListener?.let { onItemClick -> binding.root.setOnClickListener { onItemClick(binding, item, itemInfo) } }
                // Returning true marks the long click as handled so no click is also delivered.
                itemLongClickListener?.let { onItemLongClick -> binding.root.setOnLongClickListener { onItemLongClick(binding, item, itemInfo); true } }
                onFocusChangeListener?.let { onFocusChange -> binding.root.setOnFocusChangeListener { _, hasFocus -> onFocusChange(binding, item, itemInfo, hasFocus) } }
                // Reads each property from the binding and casts it to View to attach the click
                // callback there.
                itemViewClickListeners.forEach {
                    (property, onClick) ->
                    (property.get(binding) as View).setOnClickListener {
                        onClick(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach {
                    (property, onLongClick) ->
                    (property.get(binding) as View).setOnLongClickListener {
                        onLongClick(binding, item, itemInfo)
                        return@setOnLongClickListener true
                    }
                }
                // Called after variables and listeners are set, so it can change either;
                // executePendingBindings then applies everything immediately.
                onBindingBound(
                    binding, item, itemInfo
                )
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasSectionBinding
                // Hands the tagged binding to the unbind callback.
                return onBindingUnBound(binding)
            }

            /**
             * Because of erasure, any Section passes the is check whatever its element type; null
             * and non-Section items are refused before the predicate runs.
             */
            override fun canPresent(item: Any?): Boolean {
                @Suppress("UNCHECKED_CAST")
                return item is Section<*> &&
                        canPresent.invoke(
                            item as Section<T>
                        )
            }
        }
    }


}
