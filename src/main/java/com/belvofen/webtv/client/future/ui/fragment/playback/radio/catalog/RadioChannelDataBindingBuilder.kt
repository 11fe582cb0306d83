/*
 * Builds an ItemPresenter that shows a RadioChannel through a data-binding layout. Fluent setters
 * record callbacks, listeners, extras and variable ids, and build() captures them into an
 * anonymous presenter. onCreateView inflates the binding, applies the lifecycle owner and extras,
 * and stores the binding in the root view's R.id.tag_binding tag. onBindView and onUnbindView read
 * the binding back from that tag, so each view must come from onCreateView first. onBindView sets
 * the item variables, attaches listeners, runs the bound callback and flushes pending bindings,
 * while onUnbindView only runs the unbound callback.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

class RadioChannelDataBindingBuilder : ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
    /**
     * Fallback ids, used by onBindView only when the BR field named "item" or "itemInfo" cannot be
     * found or the layout rejects that id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    private var mOnBindingCreated: (ViewFuturePlaybackCatalogRadioChannelBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogRadioChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id, so a second putExtra with the same id replaces the first
     * value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property, so registering the same child view twice keeps only the
     * latest callback.
     */
    private val mItemViewClickListeners = hashMapOf<KProperty1<ViewFuturePlaybackCatalogRadioChannelBinding, View>, (ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = hashMapOf<KProperty1<ViewFuturePlaybackCatalogRadioChannelBinding, View>, (ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default every RadioChannel is accepted; the presenter still rejects other types before
     * calling this.
     */
    private var mCanPresent: (RadioChannel) -> Boolean = { true }

    /**
     * Each setter stores its argument, replacing any earlier one, and returns the builder so calls
     * can be chained before build().
     */
    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogRadioChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogRadioChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, which the interface allows as a covariant override.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): RadioChannelDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogRadioChannelBinding, V>, callback: (ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogRadioChannelBinding, V>,
        callback: (ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (RadioChannel) -> Boolean): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFuturePlaybackCatalogRadioChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call makes a new presenter from the current settings. The extras are cloned, so later
     * putExtra calls do not reach it. The listener maps are only wrapped read-only views of the
     * builder's maps, so child-view listeners registered after build() do appear in it.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated: (ViewFuturePlaybackCatalogRadioChannelBinding) -> Unit = this@RadioChannelDataBindingBuilder.mOnBindingCreated
        private val onBindingBound: (ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit = this@RadioChannelDataBindingBuilder.mOnBindingBound
        private val onBindingUnBound: (ViewFuturePlaybackCatalogRadioChannelBinding) -> Unit = this@RadioChannelDataBindingBuilder.mOnBindingUnBound
        private val lifecycleOwner: LifecycleOwner? = this@RadioChannelDataBindingBuilder.mLifecycleOwner
        private val extras: SparseArray<Any?> = this@RadioChannelDataBindingBuilder.mExtras.clone()
        private val itemClickListener: ((ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? = this@RadioChannelDataBindingBuilder.mItemClickListener
        private val itemLongClickListener: ((ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? = this@RadioChannelDataBindingBuilder.mItemLongClickListener
        private val onFocusChangeListener: ((ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = this@RadioChannelDataBindingBuilder.mOnFocusChangeListener
        private val itemViewClickListeners: Map<KProperty1<ViewFuturePlaybackCatalogRadioChannelBinding, View>, (ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit> = Collections.unmodifiableMap(
            this@RadioChannelDataBindingBuilder.mItemViewClickListeners
        )
        private val itemViewLongClickListeners: Map<KProperty1<ViewFuturePlaybackCatalogRadioChannelBinding, View>, (ViewFuturePlaybackCatalogRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit> =
            Collections.unmodifiableMap(this@RadioChannelDataBindingBuilder.mItemViewLongClickListeners)
        private val canPresent: (RadioChannel) -> Boolean = this@RadioChannelDataBindingBuilder.mCanPresent

        // Null or any non-RadioChannel item returns false without invoking the custom predicate.
        override fun canPresent(item: Any?): Boolean = (item is RadioChannel) && canPresent.invoke(item)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
            // reflection. Boolean::class.java is the primitive boolean type, which the lookup
            // needs to match. Passing false keeps the view detached from the container, so the
            // caller must attach it.
            val binding =
                ViewFuturePlaybackCatalogRadioChannelBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply {
                        if (!isAccessible) isAccessible = true
                    }
                    .invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogRadioChannelBinding

            // Lets LiveData in the layout follow this owner; a null owner leaves the binding
            // without one.
            binding.setLifecycleOwner(lifecycleOwner)
            // Extras are applied once per created view, in ascending key order, not on every bind.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }

            // Runs after the extras are set, so the callback sees a fully set-up binding.
            onBindingCreated(binding)

            return binding.root.apply {
                // onBindView and onUnbindView find the binding only through this tag.
                setTag(R.id.tag_binding, binding)
            }
        }

        // Yields the anonymous class's simple name followed by the item and binding type names,
        // for logging.
        override fun toString(): String = "${javaClass.simpleName}<RadioChannel,ViewFuturePlaybackCatalogRadioChannelBinding>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for a non-RadioChannel, so callers should check canPresent
            // first; after this line item is smart-cast.
            item as RadioChannel // Assuming that item can be cast
            // The cast throws if the view was not made by onCreateView and so has no binding tag.
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogRadioChannelBinding

            // Looks up the generated BR class by name on every bind; any failure here or in the
            // field lookups gives null instead of throwing.
            val BR: Class<*>? = runCatching {
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()
            val variableBRItem: Field? = runCatching { BR?.getDeclaredField("item") }.getOrNull()
            val variableBRitemInfo: Field? = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout has no variable with that id. For example,
            // if BR.item exists and the layout declares it, the item is set there and
            // itemVariableId is never used. If the lookup failed or the layout rejects the id, the
            // configured id is tried. getInt(null) reads the static field.
            if (variableBRItem == null || !binding.setVariable(variableBRItem.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }

            // Same fallback order for the ItemInfo variable, using itemInfoVariableId.
            if (variableBRitemInfo == null || !binding.setVariable(variableBRitemInfo.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // The lambda captures this bind's item and info, so a click reports the item bound
            // most recently to this view.
            itemClickListener?.also { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }

            itemLongClickListener?.also { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true consumes the long press, so no normal click follows it.
                    true
                }
            }

            // Receives the hasFocus flag from the platform alongside the bound item.
            onFocusChangeListener?.also { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
            }

            // property.get reads the child view from the binding, and the callback goes on that
            // view rather than on the root.
            itemViewClickListeners.forEach { (property, callback) ->
                property.get(binding).setOnClickListener { callback(binding, item, itemInfo) }
            }

            itemViewLongClickListeners.forEach { (property, callback) ->
                property.get(binding).setOnLongClickListener {
                    callback(binding, item, itemInfo)
                    true
                }
            }

            // Runs after the variables and listeners are set, so this callback can override any of
            // them.
            onBindingBound(binding, item, itemInfo)

            // Applies the new values now instead of on the next frame, so a recycled view does not
            // briefly show the previous channel.
            binding.executePendingBindings() // Force execution of any pending data bindings
        }

        // Only the unbound callback runs here; the variables and listeners set in onBindView stay
        // on the view.
        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogRadioChannelBinding

            onBindingUnBound(binding)
        }
    }
}
