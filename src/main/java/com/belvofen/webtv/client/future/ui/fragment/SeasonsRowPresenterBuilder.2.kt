/*
 * Gathers row-presenter settings through chained setters and turns them into an ItemPresenter for
 * SeasonsRow items shown with FutureRowPresenterBinding. Each setter stores one value on the
 * builder and returns the same builder, so calls can be chained in any order before build().
 * build() copies the callbacks, lifecycle owner and extras into an anonymous presenter. The click
 * maps are wrapped rather than copied, so later entries still reach that presenter. The presenter
 * inflates the binding once per view in onCreateView and tags the root with it. onBindView and
 * onUnbindView read the binding back from that tag, so views must come from onCreateView.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.SeasonsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class SeasonsRowPresenterBuilder : DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {

    /**
     * Callbacks start as no-ops so the presenter can call them without null checks.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = { }

    private var mOnBindingBound: (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = { }

    /**
     * Stays null unless set; null is passed straight to binding.lifecycleOwner.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data-binding variable id; putting the same id twice keeps only the last value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    /**
     * Null means no listener is installed on the root view at bind time.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, SeasonsRow, ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by the binding property that returns a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<
            KProperty1<FutureRowPresenterBinding, View>,
            (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit
            > = HashMap()

    private val mItemViewLongClickListeners: MutableMap<
            KProperty1<FutureRowPresenterBinding, View>,
            (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit
            > = HashMap()

    /**
     * By default every SeasonsRow is accepted; the presenter also checks the item type before
     * calling this.
     */
    private var mCanPresent: (SeasonsRow) -> Boolean = { true }

    /**
     * Used only when the BR "item" field cannot be found or the layout rejects it; stays 0 until
     * set.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit): DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit): DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit): DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, SeasonsRow, ItemInfo, Boolean) -> Unit): SeasonsRowPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit): DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {
        // The unchecked cast only widens V to View; the presenter only calls setOnClickListener on
        // the value, which every View has.
        this.mItemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit): DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {
        this.mItemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (SeasonsRow) -> Boolean): DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<SeasonsRow, FutureRowPresenterBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Values are captured when build() runs, so configure the builder first; later setter calls do
     * not reach this presenter, except new entries in the two click maps.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {

        private val onBindingCreated = mOnBindingCreated

        private val onBindingBound = mOnBindingBound

        private val onBindingUnBound = mOnBindingUnBound

        private val lifecycleOwner = mLifecycleOwner

        // The clone is a shallow copy, so later putExtra calls do not change this presenter's
        // extras.
        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener

        private val itemLongClickListener = mItemLongClickListener

        private val onFocusChangeListener = mOnFocusChangeListener

        // unmodifiableMap is a read-only view of the builder's map, not a copy.
        private val itemViewClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit> =
            Collections.unmodifiableMap(mItemViewClickListeners)

        private val itemViewLongClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SeasonsRow, ItemInfo) -> Unit> =
            Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
            // reflection; Boolean::class.java is the primitive boolean, which matches that
            // signature. attachToParent is false, so the root is returned unattached for the
            // caller to add.
            val binding = FutureRowPresenterBinding::class
                .java
                .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .apply {
                    if (!isAccessible) {
                        isAccessible = true
                    }
                }
                .invoke(null, inflater, container, false) as FutureRowPresenterBinding
            // Lets LiveData in the layout follow the owner; with null, such expressions are not
            // observed.
            binding.lifecycleOwner = lifecycleOwner
            // Extras are applied once per created view, not on each bind.
            for (index in 0 until extras.size()) {
                val variableId = extras.keyAt(index)
                val value = extras.valueAt(index)
                binding.setVariable(variableId, value)
            }
            onBindingCreated(binding)
            // The tag is how onBindView and onUnbindView find the binding; a view without it fails
            // the cast.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String = "${javaClass.simpleName}<${SeasonsRow::class.java.simpleName},FutureRowPresenterBinding>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Throws ClassCastException for other types, so callers should check canPresent(item)
            // first.
            val castItem = item as SeasonsRow
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

            // Prefer the generated BR ids; fall back to the configured variable ids
            val databindingGenClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                .getOrNull()
            // runCatching plus getOrNull turns a missing BR class or field into null instead of an
            // exception.
            val itemField = runCatching { databindingGenClass?.getDeclaredField("item") }
                .getOrNull()
            val itemInfoField = runCatching { databindingGenClass?.getDeclaredField("itemInfo") }
                .getOrNull()
            // setVariable returns false when the layout has no variable with that id. For example,
            // if BR.item exists and the layout declares it, this returns true and the configured
            // itemVariableId is skipped.
            val itemSet = itemField?.let { binding.setVariable(it.getInt(null), castItem) } ?: false

            if (!itemSet) {
                binding.setVariable(itemVariableId, castItem)
            }

            val itemInfoSet =
                itemInfoField?.let { binding.setVariable(it.getInt(null), itemInfo) } ?: false

            if (!itemInfoSet) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            if (itemClickListener != null) {
                // Each bind replaces the listener, so the lambda always holds the item and
                // itemInfo of the latest bind.
                binding.root.setOnClickListener {
                    itemClickListener(binding, castItem, itemInfo)
                }
            }

            if (itemLongClickListener != null) {
                binding.root.setOnLongClickListener {
                    itemLongClickListener(binding, castItem, itemInfo)
                    // Returning true consumes the long press, so no click is delivered after it.
                    true
                }
            }

            if (onFocusChangeListener != null) {
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus -> onFocusChangeListener(binding, castItem, itemInfo, hasFocus) }
            }

            // The property is read on every bind to find the child view inside this binding.
            for ((property, callback) in itemViewClickListeners) {
                property.get(binding).setOnClickListener {
                    callback(binding, castItem, itemInfo)
                }
            }

            for ((property, callback) in itemViewLongClickListeners) {
                property.get(binding).setOnLongClickListener {
                    callback(binding, castItem, itemInfo)
                    true
                }
            }

            // Runs after variables and listeners are set, so the callback can override them.
            // Changes it makes are flushed by the next line.
            onBindingBound(binding, castItem, itemInfo)
            // Applies the bound values now instead of on the next frame, so the view is complete
            // before it is laid out.
            binding.executePendingBindings()
        }

        // Only forwards to the unbound callback; listeners set in onBindView stay on the views
        // until the next bind replaces them.
        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
            onBindingUnBound(binding)
        }

        // The type check runs first and smart-casts the item, so the stored predicate only ever
        // sees a SeasonsRow; null gives false.
        override fun canPresent(item: Any?): Boolean = item is SeasonsRow
            && canPresent.invoke(item)

    }


}
