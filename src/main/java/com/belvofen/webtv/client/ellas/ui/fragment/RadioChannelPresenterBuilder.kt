/*
 * Builds an ItemPresenter that inflates ViewEllasRadioChannelBinding rows and binds RadioChannel
 * items to them. The builder's setters store callbacks, data-binding extras and variable ids, and
 * build() turns them into an anonymous presenter. onCreateView inflates the binding by reflection,
 * applies the lifecycle owner and extras, and stores the binding in the root view's
 * R.id.tag_binding tag. onBindView and onUnbindView read the binding back from that tag, so they
 * only work on views made by onCreateView. Each bind sets the item variables, wires the click,
 * long-click and focus listeners, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.lang.reflect.Method
import java.util.Collections
import java.util.HashMap

/**
 * Every setter replaces whatever was stored before and returns this for chaining.
 */
class RadioChannelPresenterBuilder : ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
    private var mOnBindingCreated: (ViewEllasRadioChannelBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasRadioChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a data-binding variable id to a value; putExtra with an id already present overwrites
     * it, and each pair is applied with setVariable when a view is created.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by a binding property that yields a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<kotlin.reflect.KProperty1<ViewEllasRadioChannelBinding, View>, (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<kotlin.reflect.KProperty1<ViewEllasRadioChannelBinding, View>, (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Defaults to accepting every RadioChannel.
     */
    private var mCanPresent: (RadioChannel) -> Boolean = { true }
    /**
     * Fallback variable ids, used in onBindView when the generated BR fields are missing or the
     * layout rejects them; both stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasRadioChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasRadioChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, while the other setters return the interface type.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit): RadioChannelPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> setOnItemViewClickListener(property: kotlin.reflect.KProperty1<ViewEllasRadioChannelBinding, V>, callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mItemViewClickListeners[property as kotlin.reflect.KProperty1<ViewEllasRadioChannelBinding, View>] = callback
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> setOnItemViewLongClickListener(property: kotlin.reflect.KProperty1<ViewEllasRadioChannelBinding, V>, callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mItemViewLongClickListeners[property as kotlin.reflect.KProperty1<ViewEllasRadioChannelBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (RadioChannel) -> Boolean): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Callbacks, lifecycle owner and extras are captured here. The variable ids are still read
     * from the builder at bind time, and the two view-listener maps only wrap the builder's maps,
     * so later changes to those ids or maps also reach presenters already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated;
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so later putExtra calls leave this presenter's extras unchanged.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun toString(): String {
                return "${this::class.java.simpleName}<RadioChannel,ViewEllasRadioChannelBinding>"
            }

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) and
                // invokes it with a null receiver; false means the view gets the container's
                // layout params but is not attached to it.
                return ((ViewEllasRadioChannelBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )).also {
                    if (!it.isAccessible) it.isAccessible = true
                } as Method).invoke(null, inflater, container, false).let { binding ->
                    binding as ViewEllasRadioChannelBinding
                    // Lifecycle owner and extras are applied before onBindingCreated, so the
                    // callback sees a binding that already has them.
                    binding.lifecycleOwner = lifecycleOwner
                    for (i in 0 until extras.size()) binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                    onBindingCreated(binding)
                    // The tag is how onBindView and onUnbindView recover the binding; a view
                    // without it fails their cast with an exception.
                    binding.root.also { it.setTag(R.id.tag_binding, binding) }
                }
            }

            override fun canPresent(item: Any?): Boolean {
                // Null and every non-RadioChannel value are rejected before the predicate runs, so
                // the predicate only ever receives a RadioChannel.
                return item is RadioChannel && canPresent.invoke(item)
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Assumes canPresent(item) returned true; any other item throws ClassCastException
                // here.
                val castedItem = item as RadioChannel

                val binding = view.getTag(R.id.tag_binding) as ViewEllasRadioChannelBinding

                // Prefer the generated BR ids when present, otherwise fall back to the configured ids
                kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                    .run {
                        // A missing BR class or field becomes null through runCatching instead of
                        // throwing; this reflective lookup repeats on every bind.
                        kotlin.runCatching { this?.getDeclaredField("item") }.getOrNull() to
                                kotlin.runCatching { this?.getDeclaredField("itemInfo") }.getOrNull()
                    }
                    .also { (itemField, itemInfoField) ->
                        if (itemField == null || binding.setVariable(itemField.getInt(null), castedItem).not())
                            // Reached when BR.item is absent or setVariable returns false. For
                            // example, if BR.item exists but this layout declares no item
                            // variable, the configured itemVariableId is tried instead.
                            binding.setVariable(itemVariableId, castedItem)
                        if (itemInfoField == null || binding.setVariable(itemInfoField.getInt(null), itemInfo).not())
                            binding.setVariable(itemInfoVariableId, itemInfo)
                    }

                // Listeners are set on every bind, so a recycled view gets ones that capture the
                // new item; when no listener is configured, nothing is set here.
                itemClickListener?.let { clickListener ->
                    binding.root.setOnClickListener { clickListener(binding, castedItem, itemInfo) }
                }

                itemLongClickListener?.let { longClickListener ->
                    binding.root.setOnLongClickListener {
                        longClickListener(binding, castedItem, itemInfo)
                        // Returning true consumes the long press, so no click follows it.
                        true
                    }
                }

                onFocusChangeListener?.let { focusChangeListener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        focusChangeListener(binding, castedItem, itemInfo, hasFocus)
                    }
                }

                // Each key property reads a child view from the binding, and that child gets the
                // click callback.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, castedItem, itemInfo) }
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, castedItem, itemInfo)
                        true
                    }
                }

                // Runs after the variables and listeners are set and before
                // executePendingBindings, so variable changes made in the callback are applied
                // within this call.
                onBindingBound(binding, castedItem, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs; listeners set in onBindView stay on the view.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasRadioChannelBinding)
            }
        }
    }
}
