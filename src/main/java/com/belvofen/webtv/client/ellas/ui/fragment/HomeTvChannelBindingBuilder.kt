/*
 * Collects the callbacks, listeners, data-binding variable ids and extras that render a TvChannel
 * with ViewEllasItemTvChannelBinding, and build() turns them into an ItemPresenter. Each setter
 * stores its argument and returns the builder for chaining. build() snapshots the callbacks,
 * lifecycle owner and extras, but it only wraps the view-listener maps, so later
 * setOnItemView*Listener calls still reach presenters that were already built. onCreateView
 * inflates the binding and stores it in the root's R.id.tag_binding tag. onBindView and
 * onUnbindView depend on that tag, so they accept only views that came from onCreateView.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class HomeTvChannelBindingBuilder : ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {

    private var mOnBindingCreated: (ViewEllasItemTvChannelBinding) -> Unit = { }
    private var mOnBindingBound: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasItemTvChannelBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Fallback variable ids, used only when the BR lookup in onBindView gives no id or the layout
     * rejects it; both stay 0 unless they are set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Extra binding variables keyed by variable id, where a repeated id overwrites the earlier
     * value; all of them are applied to each new binding.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that reads a child view, so each child view holds at most one
     * click listener and one long-click listener.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasItemTvChannelBinding, View>, (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasItemTvChannelBinding, View>, (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Accepts every TvChannel until canPresent replaces it.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewEllasItemTvChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasItemTvChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface type that the other setters
     * return.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit): HomeTvChannelBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasItemTvChannelBinding, V>,
        callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        // No cast is needed here because KProperty1 is covariant in its value type, so a property
        // of any View subtype fits the map's key type. A repeated property replaces the earlier
        // listener.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasItemTvChannelBinding, V>,
        callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new presenter; the values below are read once, when it is created.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * A clone, so putExtra calls after build() do not change this presenter's extras.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * This wraps the builder's own map rather than copying it, so view listeners added to
             * the builder after build() also apply here, and every presenter from this builder
             * shares them.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewEllasItemTvChannelBinding, View>, (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners: Map<KProperty1<ViewEllasItemTvChannelBinding, View>, (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflate through the generated static inflate(LayoutInflater, ViewGroup, boolean)
                val inflate = ViewEllasItemTvChannelBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // The generated inflate method is public and static; it is invoked with a null
                // receiver.
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // Copied to a local because, inside apply, the name lifecycleOwner resolves to the
                // binding's property, and writing lifecycleOwner = lifecycleOwner there would
                // assign that property to itself.
                val owner = lifecycleOwner
                val binding =
                    (inflate.invoke(null, inflater, container, false) as ViewEllasItemTvChannelBinding).apply {
                        lifecycleOwner = owner
                        // Extras go in before onBindingCreated runs, so the callback sees them and
                        // can override them.
                        for (index in 0 until extras.size()) {
                            setVariable(extras.keyAt(index), extras.valueAt(index))
                        }
                        onBindingCreated(this)
                    }
                // The binding travels with the view in this tag; onBindView and onUnbindView cast
                // it back out.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String = "${javaClass.simpleName}<TvChannel,ViewEllasItemTvChannelBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast throws for any other type and smart-casts item to TvChannel for the
                // rest of the method; canPresent is the check that keeps it valid.
                item as TvChannel
                val binding = view.getTag(R.id.tag_binding) as ViewEllasItemTvChannelBinding
                // Prefer the generated BR ids for "item" and "itemInfo" when they exist
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id. For
                // example, if BR has an "item" field but this layout lacks the variable, the item
                // is set again under itemVariableId.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set on every bind so that they capture the current item and
                // itemInfo; a recycled view would otherwise report the channel it showed before.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so the root's click listener
                        // does not fire for it as well.
                        return@setOnLongClickListener true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                }
                // Each property reads its child view out of the binding, and that child gets a
                // listener reporting the same channel as the root.
                itemViewClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnClickListener { listener.invoke(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnLongClickListener {
                        listener.invoke(binding, item, itemInfo)
                        return@setOnLongClickListener true
                    }
                }
                // Runs after the variables and listeners are set, so it may override them.
                // executePendingBindings then pushes the changes into the views now instead of on
                // the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Reads the binding from the tag set in onCreateView; a view not created by this
                // presenter fails the cast.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasItemTvChannelBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the stored predicate only ever receives a
                // TvChannel.
                return item is TvChannel && canPresent.invoke(item)
            }
        }
    }
}
