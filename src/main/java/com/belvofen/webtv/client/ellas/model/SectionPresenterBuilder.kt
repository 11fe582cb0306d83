/*
 * Builds an ItemPresenter that shows a Section of any element type through the
 * ViewEllasSectionBinding layout; Section.sectionPresenter uses it with a focus listener. Callers
 * chain setters on the builder and then call build, which copies the configured callbacks and
 * extras into an anonymous presenter. The presenter inflates the binding in onCreateView and
 * stores it as a tag on the root view, and onBindView and onUnbindView read that tag back, so
 * every view they receive must have come from onCreateView. Each bind sets the item variables,
 * rewires the listeners for the current item, runs the bound callback and then flushes pending
 * bindings.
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
 */
class SectionPresenterBuilder :
    DataBindingBuilder<Section<Any>, ViewEllasSectionBinding> {

    /**
     * Fallback binding variable id for the section, used in onBindView only when the generated BR
     * class has no usable item field or the binding rejects it.
     */
    private var itemVariableId: Int = 0
    /**
     * Fallback binding variable id for the ItemInfo, used the same way as itemVariableId.
     */
    private var itemInfoVariableId: Int = 0
    private var mOnBindingCreated: (ViewEllasSectionBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasSectionBinding, Section<Any>, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasSectionBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extra binding variables keyed by variable id; putExtra on an existing id replaces the value,
     * so putExtra(5, a) followed by putExtra(5, b) leaves only b to be applied.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewEllasSectionBinding, Section<Any>, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasSectionBinding, Section<Any>, ItemInfo) -> Unit)? = null
    /**
     * A null listener means onBindView sets no listener of that kind on the root view.
     */
    private var mOnFocusChangeListener: ((ViewEllasSectionBinding, Section<Any>, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Click callbacks keyed by the binding property that yields the child view; registering the
     * same property twice keeps only the last callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasSectionBinding, *>, (ViewEllasSectionBinding, Section<Any>, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasSectionBinding, *>, (ViewEllasSectionBinding, Section<Any>, ItemInfo) -> Unit>()
    /**
     * Accepts every section by default; the presenter's canPresent calls this only after its own
     * type check.
     */
    private var mCanPresent: ((Section<Any>) -> Boolean) = { true }

    override fun onBindingCreated(callback: (binding: ViewEllasSectionBinding) -> Unit)
            : SectionPresenterBuilder {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (binding: ViewEllasSectionBinding, item: Section<Any>, position: ItemInfo) -> Unit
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
     * Stored values are applied once per inflated view in onCreateView, not on each bind.
     */
    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewEllasSectionBinding, Section<Any>, ItemInfo) -> Unit) =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewEllasSectionBinding, Section<Any>, ItemInfo) -> Unit) =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (ViewEllasSectionBinding, Section<Any>, ItemInfo, Boolean) -> Unit) =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasSectionBinding, V>,
        callback: (binding: ViewEllasSectionBinding, item: Section<Any>, position: ItemInfo) -> Unit
    ) = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasSectionBinding, V>,
        callback: (binding: ViewEllasSectionBinding, item: Section<Any>, position: ItemInfo) -> Unit
    ) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (Section<Any>) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    /**
     * Function fields and the lifecycle owner are read at this moment, so later calls that replace
     * them on the builder do not change this presenter; the extras are cloned, while the two
     * listener maps are wrapped as read-only views.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone copies the key and value arrays, so putExtra calls after build do
             * not reach this presenter.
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
                // Makes the reflective call work even when the inflate method is not public.
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The static method takes null as receiver; false inflates the root with the
                // container's layout params without attaching it to the container.
                val binding = inflate.invoke(null, inflater, container, false) as ViewEllasSectionBinding
                binding.lifecycleOwner = lifecycleOwner
                // Applies each extra in ascending key order, e.g. extras with ids 3 and 7 give
                // index 0 to id 3 and index 1 to id 7; this runs before onBindingCreated, so that
                // callback sees them already set.
                repeat(extras.size()) { index ->
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                onBindingCreated(binding)
                return binding.root.also {
                    // The tag is the only link from a recycled view back to its binding;
                    // onBindView and onUnbindView cast it without a null check.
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
                // Generic arguments are erased, so this cast checks only that item is a Section.
                @Suppress("UNCHECKED_CAST")
                item as Section<Any>
                val binding = view.getTag(R.id.tag_binding) as ViewEllasSectionBinding

                // Looks up the generated BR class by name on each bind; runCatching turns a
                // missing class or field into null, which selects the fallback ids below.
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                val brField = runCatching {
                    br?.getDeclaredField("item")
                }.getOrNull()
                val brItemInfoField = runCatching {
                    br?.getDeclaredField("itemInfo")
                }.getOrNull()
                // ViewDataBinding.setVariable returns false when the layout has no variable with
                // that id, so itemVariableId is tried in that case as well as when BR has no item
                // field; brField[null] reads the static int.
                if (brField == null || !binding.setVariable(brField[null] as Int, item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (brItemInfoField == null || !binding.setVariable(brItemInfoField[null] as Int, itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind so that a recycled view captures the
                // current item and itemInfo instead of those from its previous position.
                itemClickListener?.let { onItemClick -> binding.root.setOnClickListener { onItemClick(binding, item, itemInfo) } }
                // Returning true consumes the long click, so no ordinary click follows it.
                itemLongClickListener?.let { onItemLongClick -> binding.root.setOnLongClickListener { onItemLongClick(binding, item, itemInfo); true } }
                onFocusChangeListener?.let { onFocusChange -> binding.root.setOnFocusChangeListener { _, hasFocus -> onFocusChange(binding, item, itemInfo, hasFocus) } }
                // Each property is read from the binding and cast to View so the callback attaches
                // to that child view.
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
                // Runs after the variables and listeners are in place, so the callback can
                // override either; executePendingBindings then applies all pending changes at once
                // instead of on the next frame.
                onBindingBound(
                    binding, item, itemInfo
                )
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasSectionBinding
                // Gives the callback the binding stored by onCreateView so it can release per-item
                // state.
                return onBindingUnBound(binding)
            }

            /**
             * The is check ensures that only Section instances reach the builder's predicate;
             * anything else, including null, is rejected without calling it.
             */
            override fun canPresent(item: Any?): Boolean {
                @Suppress("UNCHECKED_CAST")
                return item is Section<*> &&
                        canPresent.invoke(
                            item as Section<Any>
                        )
            }
        }
    }


}
