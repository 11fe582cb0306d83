/*
 * Builds an item presenter that inflates a radio catalog category layout through data binding and
 * binds RadioCatalogCategory items to it. The builder's setters store callbacks, listener maps,
 * binding variable ids, extras and a lifecycle owner, and each setter returns the builder so calls
 * can be chained. build() captures those settings into an anonymous ItemPresenter. That
 * presenter's onCreateView inflates a binding and stores it on the root view's tag. onBindView and
 * onUnbindView read the binding back from that tag, so they only work on views created by
 * onCreateView.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter only records its argument; nothing reaches a view until build() is called and the
 * resulting presenter is used by an adapter.
 */
class CatalogCategoryPresenterBindingBuilder :
    ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
    /**
     * Fallback binding variable id for the item, used when the generated BR class has no usable
     * item field; it stays 0 until setItemVariableId is called.
     */
    private var itemVariableId = 0

    /**
     * Fallback binding variable id for the ItemInfo, used the same way as itemVariableId and also
     * 0 until set.
     */
    private var itemInfoVariableId = 0

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Extras are keyed by binding variable id; putting the same id twice keeps only the later
     * value.
     */
    private val mExtras = SparseArray<Any>()

    private var mItemClickListener: ((ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener: ((ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, View>, (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, View>, (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Defaults to rejecting every item, so a presenter built without calling canPresent answers
     * false for all items.
     */
    private var mCanPresent: (RadioCatalogCategory) -> Boolean =
        { false }

    private var mOnBindingCreated: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding) -> Unit =
        {}

    private var mOnBindingBound: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }

    private var mOnBindingUnBound: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding) -> Unit =
        {}

    /**
     * Sets a callback to be executed when a Binding is created. Use to set up a newly created Binding.
     */
    override fun onBindingCreated(callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mOnBindingCreated = callback
        return this
    }

    /**
     * Sets a callback to be executed when a Binding is bound. Use to bind data specific Binding data.
     */
    override fun onBindingBound(callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mOnBindingBound = callback
        return this
    }

    /**
     * Sets a callback to be executed when a Binding is unbound. Use to clear data from Binding.
     */
    override fun onBindingUnBound(callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mOnBindingUnBound = callback
        return this
    }

    /**
     * Optional.
     *
     * LifecycleOwner for Observing LiveData.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Optional.
     *
     * Puts a value by variable id to set to a binding variable.
     */
    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        // SparseArray.put replaces any value already stored under variableId.
        mExtras.put(variableId, value)
        return this
    }

    /**
     * Optional.
     *
     * Sets a callback to be executed when a users clicks on a root item view.
     */
    override fun setOnItemClickListener(callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mItemClickListener = callback
        return this
    }

    /**
     * Optional.
     *
     * Sets a callback to be executed when a users clicks and holds a root item view.
     */
    override fun setOnItemLongClickListener(callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Optional.
     *
     * Sets a callback to be executed when the focus of a root item view changes.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo, Boolean) -> Unit): CatalogCategoryPresenterBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * Optional.
     *
     * Sets a callback to be executed when a users clicks on a child item view.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, V>,
        callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        // The cast lets properties of any View subtype share one map key type; the stored property
        // is only ever read as a View when the listener is attached.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, View>] =
            callback
        return this
    }

    /**
     * Optional.
     *
     * Sets a callback to be executed when a users clicks and holds on a child item view.
     */
    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, V>,
        callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, View>] =
            callback
        return this
    }

    /**
     * Optional;
     *
     * Drop a [RadioCatalogCategory] item if it doesn't satisfy the condition.
     */
    override fun canPresent(callback: (RadioCatalogCategory) -> Boolean): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        // The condition is applied only to items that are RadioCatalogCategory instances; the
        // built presenter rejects any other item, including null, before calling it.
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Builds a concrete implementation of [ItemPresenter] based on the properties set by this builder. Call this when you
     * are ready to construct the ItemPresenter for use with an adapter.
     */
    override fun build(): ItemPresenter {
        // Callbacks, the lifecycle owner and the canPresent condition are read into vals here, so
        // calling those setters on the builder afterwards does not change a presenter that has
        // already been built.
        return object :
            ItemPresenter {
            private val onBindingCreated = mOnBindingCreated

            private val onBindingBound = mOnBindingBound

            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner

            /**
             * SparseArray.clone gives the presenter its own array, so putExtra calls made after
             * build() do not reach it.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener

            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * Wraps the builder's listener map in a read-only view, so the presenter cannot change
             * the map through this field.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // attachToParent is false because the adapter attaches the returned view to the
                // container itself.
                val binding =
                    ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding.inflate(inflater, container, false)
                        .apply {
                            // The lifecycle owner and extras are set before onBindingCreated runs,
                            // so the callback sees a binding that already has them.
                            setLifecycleOwner(lifecycleOwner)
                            repeat(extras.size()) { index ->
                                setVariable(extras.keyAt(index), extras.valueAt(index))
                            }
                            onBindingCreated(this)
                        }
                // The binding is stored under R.id.tag_binding so onBindView and onUnbindView can
                // fetch it again from the recycled view.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString() =
                "${javaClass.simpleName}<RadioCatalogCategory,ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The cast throws if an item of another type is bound, so adapters should only
                // route items for which canPresent returned true.
                val typedItem = item as RadioCatalogCategory
                val binding = view.getTag(R.id.tag_binding) as ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding
                // Looks up the generated BR class and its item and itemInfo fields by name on
                // every bind; any lookup failure gives null and leads to the configured ids.
                val brClass =
                    runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField =
                    runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField =
                    runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // Prefer the generated BR ids and fall back to the configured ones
                if (itemField == null || !binding.setVariable(itemField.getInt(null), typedItem)) {
                    // setVariable returns false when the binding has no variable with the given
                    // id, which also sends control here; for example, if BR.item exists but this
                    // layout lacks that variable, itemVariableId is tried instead.
                    binding.setVariable(itemVariableId, typedItem)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Each bind sets a new listener that captures this bind's item and itemInfo,
                // replacing the one set when the view was last bound.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, typedItem, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, typedItem, itemInfo)
                        // Returning true marks the long press as consumed, so no normal click is
                        // delivered after it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            listener(binding, typedItem, itemInfo, hasFocus)
                        }
                }
                // Each property is read from the binding to find the child view; the callback
                // still gets the whole binding, item and itemInfo.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, typedItem, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, typedItem, itemInfo)
                        true
                    }
                }
                // Runs after variables and listeners are set, so the callback can override
                // anything set above.
                onBindingBound(binding, typedItem, itemInfo)
                // Applies pending binding expressions now rather than on the next frame, so the
                // view shows the new item, together with changes made in onBindingBound, before it
                // is laid out.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only calls the unbind callback; listeners and variables stay on the view until
                // the next bind replaces them.
                val binding = view.getTag(R.id.tag_binding) as ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding
                onBindingUnBound(binding)
            }

            /**
             * Null or any non-RadioCatalogCategory item yields false without calling the
             * configured condition.
             */
            override fun canPresent(item: Any?) = when (item) {
                is RadioCatalogCategory ->
                    canPresent.invoke(item)

                else ->
                    false
            }
        }
    }
}
