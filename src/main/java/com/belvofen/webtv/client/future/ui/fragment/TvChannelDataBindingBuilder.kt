/*
 * Configures and produces a data-binding item presenter for TvChannel items. The builder's setters
 * store callbacks, extras, variable ids and a presentation filter, and each returns the builder
 * for chaining. build() captures those settings into an anonymous ItemPresenter. That presenter
 * inflates ViewFutureTvChannelBinding in onCreateView and keeps the binding in the root view's
 * R.id.tag_binding tag, which onBindView and onUnbindView read back, so onCreateView must run for
 * a view before it is bound. onBindView sets the item variables, attaches listeners and flushes
 * the bindings, while canPresent decides which items get that far.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Method
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class TvChannelDataBindingBuilder : ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {

    /**
     * Runs once per inflated binding, after the lifecycle owner and extras are applied; the
     * default does nothing.
     */
    private var mOnBindingCreated: (binding: ViewFutureTvChannelBinding) -> Unit = {}
    /**
     * Runs on every bind, after the variables and listeners are set and before
     * executePendingBindings.
     */
    private var mOnBindingBound: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    /**
     * Called from onUnbindView; the listeners attached while binding stay on the view.
     */
    private var mOnBindingUnBound: (binding: ViewFutureTvChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Variable id to value pairs applied to each new binding in ascending key order; putting the
     * same id twice keeps the last value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * While null, no click listener is attached to the root view; the long-click and focus fields
     * below follow the same rule.
     */
    private var mItemClickListener: ((
        binding: ViewFutureTvChannelBinding,
        item: TvChannel,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit)? = null
    private var mItemLongClickListener: ((
        binding: ViewFutureTvChannelBinding,
        item: TvChannel,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit)? = null
    private var mOnFocusChangeListener: ((
        binding: ViewFutureTvChannelBinding,
        item: TvChannel,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) -> Unit)? = null
    /**
     * Keyed by binding property, so registering a second callback for the same view replaces the
     * first.
     */
    private val mItemViewClickListeners: MutableMap<
        KProperty1<ViewFutureTvChannelBinding, View>,
        (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<
        KProperty1<ViewFutureTvChannelBinding, View>,
        (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    /**
     * Extra filter checked only after the TvChannel type test; the default accepts every channel.
     */
    private var mCanPresent: (item: TvChannel) -> Boolean = { true }
    /**
     * Fallback ids used only when the BR lookup in onBindView yields no usable id; they stay 0
     * unless setItemVariableId and setItemInfoVariableId are called.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (binding: ViewFutureTvChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewFutureTvChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, unlike the other setters, so the chain keeps this class's
     * type.
     */
    override fun setOnFocusChangeListener(callback: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): TvChannelDataBindingBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    /**
     * The property names a view field of the binding, and that view is read from the binding on
     * every bind.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureTvChannelBinding, V>, callback: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        this.mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureTvChannelBinding, V>, callback: (binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        this.mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: TvChannel) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewFutureTvChannelBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Each lambda field and the lifecycle owner is read once here, and extras are cloned, so
     * reassigning them on the builder later does not affect this presenter.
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
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; getDeclaredMethod throws NoSuchMethodException if that signature is
                // absent.
                val clazz = ViewFutureTvChannelBinding::class.java
                val method: Method =
                    clazz.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType!!
                    )
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                // The null receiver suits a static method, and false keeps the view out of the
                // container, leaving attachment to the caller.
                val binding = method.invoke(
                    null,
                    inflater,
                    container,
                    false
                ) as ViewFutureTvChannelBinding
                // The lifecycle owner and extras are applied before onBindingCreated, so the
                // callback sees a fully configured binding.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                val view = binding.root
                // The tag is the only link from the view back to its binding; onBindView and
                // onUnbindView cast it and fail if it is missing.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for items that are not TvChannel, which canPresent
                // rejects.
                val channel = item as TvChannel
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding
                // Prefer the generated BR ids, fall back to the configured variable ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing class or field yields null instead of an exception, and this lookup
                // repeats on every bind.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id, so the
                // configured id is tried next. For example, if BR has no itemInfo field,
                // itemInfoField is null and itemInfoVariableId is used directly.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), channel)) {
                    binding.setVariable(itemVariableId, channel)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind so their closures hold this bind's channel
                // and itemInfo rather than those of an earlier item on a recycled view.
                this.itemClickListener?.apply {
                    val listener = this
                    binding.root.setOnClickListener {
                        listener(binding, channel, itemInfo)
                    }
                }
                this.itemLongClickListener?.apply {
                    val listener = this
                    binding.root.setOnLongClickListener {
                        listener(binding, channel, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                this.onFocusChangeListener?.apply {
                    val listener = this
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, channel, itemInfo, hasFocus)
                    }
                }
                // property.get reads the child view from the binding; the callback gets the same
                // binding, channel and itemInfo as the root click.
                this.itemViewClickListeners.forEach { (property, listener) ->
                    val view = property.get(binding)
                    view.setOnClickListener {
                        listener(binding, channel, itemInfo)
                    }
                }
                this.itemViewLongClickListeners.forEach { (property, listener) ->
                    val view = property.get(binding)
                    view.setOnLongClickListener {
                        listener(binding, channel, itemInfo)
                        true
                    }
                }

                // onBindingBound runs before executePendingBindings, so any variables it sets are
                // flushed together with the item ones and the view shows this channel when the
                // bind returns.
                this.onBindingBound(binding, channel, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding
                // Only the callback runs; the variables and listeners stay on the view until the
                // next bind.
                this.onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the predicate only ever receives a TvChannel, and
                // a null item yields false.
                return item is TvChannel && this.canPresent.invoke(item)
            }

            override fun toString(): String {
                return javaClass.simpleName + "<TvChannel,ViewFutureTvChannelBinding>"
            }
        }
    }
}
