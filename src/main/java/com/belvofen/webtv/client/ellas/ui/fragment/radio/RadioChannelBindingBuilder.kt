/*
 * Builds an item presenter that shows RadioChannel items through a data binding layout. Callers
 * chain the setters, each of which stores one setting and returns the builder, and then call
 * build(), which copies those settings into an anonymous ItemPresenter. The presenter inflates the
 * binding in onCreateView, applies extras and stores the binding as a tag on its root view.
 * onBindView and onUnbindView read that tag back, so a view must have come from onCreateView
 * before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class RadioChannelBindingBuilder : ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasItemRadioChannelBinding> {
    private var mOnBindingCreated: (ViewEllasItemRadioChannelBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasItemRadioChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data binding variable id. Each entry is set on every binding that onCreateView
     * creates, and putting the same id again replaces the earlier value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that returns a child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasItemRadioChannelBinding, View>, (ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasItemRadioChannelBinding, View>, (ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Accepts every RadioChannel by default; the presenter's canPresent also checks the item's
     * type before calling this.
     */
    private var mCanPresent: (RadioChannel) -> Boolean = { true }
    /**
     * These ids are used in onBindView only when the generated BR field cannot be found or
     * setVariable rejects it.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasItemRadioChannelBinding) -> Unit) =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit) =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewEllasItemRadioChannelBinding) -> Unit) =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) = apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit) =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit) =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit) =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasItemRadioChannelBinding, V>,
        callback: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit,
    ) =
        apply { mItemViewClickListeners[property as KProperty1<ViewEllasItemRadioChannelBinding, View>] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasItemRadioChannelBinding, V>,
        callback: (ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit,
    ) =
        apply { mItemViewLongClickListeners[property as KProperty1<ViewEllasItemRadioChannelBinding, View>] = callback }

    override fun canPresent(callback: (RadioChannel) -> Boolean) =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }
    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasItemRadioChannelBinding> = apply {
        itemInfoVariableId = id
    }

    /**
     * Each field is copied when the presenter is built, the SparseArray is cloned and the listener
     * maps are wrapped as unmodifiable copies, so calling setters on this builder afterwards does
     * not change presenters that were already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) by reflection
                // and calls it with a null receiver. attachToParent is false, so the root is not
                // added to container, and the caller attaches it.
                val binding = ViewEllasItemRadioChannelBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                    .apply { if (!isAccessible) isAccessible = true }
                    .let { it.invoke(null, inflater, container, false) }
                    .let { it as ViewEllasItemRadioChannelBinding }
                binding.lifecycleOwner = lifecycleOwner

                // Extras are applied before onBindingCreated runs, so that callback already sees
                // them on the binding.
                for (i in 0 until extras.size())
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))

                onBindingCreated(binding)
                val root = binding.root
                // onBindView and onUnbindView read this tag back. A view without it gives null,
                // and casting null to the binding type throws.
                root.setTag(R.id.tag_binding, binding)
                return root
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<RadioChannel,ViewEllasItemRadioChannelBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any other type; canPresent tests the same type.
                item as RadioChannel
                val binding = view.getTag(R.id.tag_binding) as ViewEllasItemRadioChannelBinding
                // Prefer the generated BR ids; fall back to the configured variable ids
                val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val brItemId = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val brItemInfoId = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns true only when the layout has that variable. If the BR class
                // or field is missing, the chain yields null, which becomes false, and the
                // configured id is used. For example, when BR.item exists and the layout declares
                // item, setVariable returns true and itemVariableId is skipped.
                if(!(brItemId?.getInt(null)?.let { binding.setVariable(it, item) } ?: false))
                    binding.setVariable(itemVariableId, item)
                if(!(brItemInfoId?.getInt(null)?.let { binding.setVariable(it, itemInfo) } ?: false))
                    binding.setVariable(itemInfoVariableId, itemInfo)

                // Listeners are set again on every bind, so a reused view's handlers capture the
                // item and itemInfo of the current bind.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true marks the long press as consumed.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }

                for (itemViewClickListener in itemViewClickListeners.entries)
                    // key.get(binding) reads the child view of this binding, so each bound view
                    // gets its own listener.
                    itemViewClickListener.key.get(binding).setOnClickListener {
                        itemViewClickListener.value(binding, item, itemInfo)
                    }

                for (itemViewLongClickListener in itemViewLongClickListeners.entries)
                    itemViewLongClickListener.key.get(binding).setOnLongClickListener {
                        itemViewLongClickListener.value(binding, item, itemInfo)
                        true
                    }

                // onBindingBound runs after variables and listeners are set, so it can override
                // them. executePendingBindings then applies the binding changes right away instead
                // of waiting for the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasItemRadioChannelBinding
                // Only the callback runs here; listeners and variables stay on the view until the
                // next onBindView replaces them.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the configured predicate only ever receives a
                // RadioChannel.
                return item is RadioChannel && canPresent.invoke(item)
            }
        }
    }
}
