/*
 * Collects callbacks, extras, a lifecycle owner and fallback variable ids for Country list rows,
 * then build() turns them into an ItemPresenter. The presenter inflates the generated binding by
 * reflection, applies the lifecycle owner and extras, and stores the binding in the root view's
 * R.id.tag_binding tag. onBindView and onUnbindView read the binding back from that tag, so each
 * view they get must have come from onCreateView. On each bind the presenter sets the item
 * variables, attaches listeners, runs the bound callback and flushes the bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class CountryPresenterBuilder : DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
    /**
     * Keyed by data-binding variable id, so calling putExtra again with the same id replaces the
     * earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Keyed by the binding property that returns the child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>, ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>, ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit)>()
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCountryBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCountryBinding) -> Unit = {}
    /**
     * A null listener means onBindView attaches no root listener of this kind.
     */
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo, Boolean) -> Unit)? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * By default every Country is accepted.
     */
    private var mCanPresent: (Country) -> Boolean = { true }
    /**
     * Zero until set, and only used when the BR lookup in onBindView does not take the value.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Each setter returns this builder for chaining, and a later call replaces the earlier
     * callback.
     */
    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogCountryBinding) -> Unit) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit) = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogCountryBinding) -> Unit) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit) = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit) = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo, hasFocus: Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogCountryBinding, V>, callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit) = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogCountryBinding, V>, callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (Country) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so that extras put on the builder after build() do not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * These are read-only views over the builder's maps, so listeners registered on the
             * builder after build() still appear here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with
                // attachToParent false, leaving the container to add the view itself.
                val binding = ViewFuturePlaybackCatalogCountryBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply { if (!isAccessible) isAccessible = true }
                    .run { invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCountryBinding }

                binding.setLifecycleOwner(lifecycleOwner)

                // Extras are applied once per created view, not on every bind.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                // The tag is how onBindView and onUnbindView recover the binding from a bare view.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for anything that is not a Country, so callers are
                // expected to check canPresent first.
                val castedItem = item as Country

                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCountryBinding

                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()

                // setVariable returns false when the layout declares no such variable. For
                // example, if BR.item exists but this layout has no item variable, the value falls
                // back to itemVariableId.
                val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
                if (itemField == null || !binding.setVariable(itemField.getInt(null), castedItem)) {
                    binding.setVariable(itemVariableId, castedItem)
                }

                val itemInfoField = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind so that their lambdas capture the item
                // currently shown in this recycled view.
                itemClickListener?.also { callback ->
                    binding.root.setOnClickListener { callback(binding, castedItem, itemInfo) }
                }

                itemLongClickListener?.also { callback ->
                    binding.root.setOnLongClickListener {
                        callback(binding, castedItem, itemInfo)
                        // Returning true consumes the long press, so it is not also delivered as a
                        // click.
                        true
                    }
                }

                onFocusChangeListener?.also { callback ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        callback(binding, castedItem, itemInfo, hasFocus)
                    }
                }

                // Each key property is read on this binding to get the child view that receives
                // the click listener.
                itemViewClickListeners.entries.forEach { entry ->
                    entry.key
                        .get(binding)
                        .setOnClickListener { entry.value(binding, castedItem, itemInfo) }
                }

                itemViewLongClickListeners.entries.forEach { entry ->
                    entry.key
                        .get(binding)
                        .setOnLongClickListener {
                            entry.value(binding, castedItem, itemInfo)
                            true
                        }
                }

                // Runs after all listeners are attached, and before the pending bindings are
                // flushed.
                onBindingBound(binding, castedItem, itemInfo)

                // Applies the new variables right away, so the row shows this item before the next
                // layout pass.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCountryBinding)
            }

            /**
             * A Country goes through the configured predicate. For null, the cast gives null and
             * isInstance(null) is false, so the result is false; any other type also gives false.
             */
            override fun canPresent(item: Any?): Boolean = (item as? Country)
                ?.run(canPresent)
                ?: (item == null && Country::class.isInstance(item))

            override fun toString(): String {
                return "${this::class.java.simpleName}<Country,ViewFuturePlaybackCatalogCountryBinding>"
            }
        }
    }
}
