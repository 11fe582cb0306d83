/*
 * Gathers settings for presenting TV channel rows through chained setters, then build() turns them
 * into an ItemPresenter that inflates, binds and unbinds ViewEllasItemTvChannelBinding views. The
 * setters only store callbacks, extras, a lifecycle owner and variable ids in the builder's
 * fields. build() copies the plain fields and clones the extras, but the two listener maps are
 * only wrapped in read-only views, so later changes to those maps on the builder still reach an
 * already built presenter. For any view, onCreateView must run before onBindView or onUnbindView,
 * because it stores the binding in the view tag that both of them read back.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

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

/**
 * Every setter returns this so calls can be chained, and nothing takes effect until build() is
 * called.
 */
class TvChannelDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {

    /**
     * The three lifecycle callbacks default to empty lambdas, so the presenter can call them
     * without a null check.
     */
    private var onBindingCreatedCallback: (ViewEllasItemTvChannelBinding) -> Unit = {}
    private var onBindingBoundCallback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit = { _, _, _ -> }
    private var onBindingUnBoundCallback: (ViewEllasItemTvChannelBinding) -> Unit = {}
    /**
     * A null owner is passed straight to the binding, which then has no lifecycle owner.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; calling putExtra again with the same id replaces the
     * earlier value.
     */
    private val extras = SparseArray<Any>()
    /**
     * While null, onBindView installs no click listener on the root view.
     */
    private var itemClickListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit)? = null
    private var itemLongClickListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit)? =
        null

    private var onFocusChangeListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemInfo, hasFocus: Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property that returns the child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val itemViewClickListeners =
        HashMap<KProperty1<ViewEllasItemTvChannelBinding, View>, (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit>()
    private val itemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasItemTvChannelBinding, View>, (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit>()
    /**
     * The default accepts every TvChannel, so without a predicate the type check in canPresent is
     * the only filter.
     */
    private var canPresentCallback: (TvChannel) -> Boolean = { true }
    /**
     * Both ids stay 0 until set, and they are only used when the BR lookup in onBindView fails or
     * is rejected.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasItemTvChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        onBindingCreatedCallback = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        onBindingBoundCallback = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasItemTvChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        onBindingUnBoundCallback = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        this.lifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        extras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        itemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        itemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters, this one declares the concrete builder type as its return type.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo, hasFocus: Boolean) -> Unit): TvChannelDataBindingBuilder {
        onFocusChangeListener = callback
        return this
    }

    /**
     * The generic V lets a property of any View subtype be passed, since a property returning V is
     * also a property returning View.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasItemTvChannelBinding, V>,
        callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        itemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasItemTvChannelBinding, V>,
        callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        itemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
        canPresentCallback = callback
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
     * Each call creates a separate presenter holding the values current at that moment.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated: (ViewEllasItemTvChannelBinding) -> Unit =
                onBindingCreatedCallback
            private val onBindingBound: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit =
                onBindingBoundCallback
            private val onBindingUnBound: (ViewEllasItemTvChannelBinding) -> Unit =
                onBindingUnBoundCallback
            private val lifecycleOwner: LifecycleOwner? = this@TvChannelDataBindingBuilder.lifecycleOwner
            /**
             * Cloned, so putExtra calls made after build() do not change this presenter's extras.
             */
            private val extras: SparseArray<Any> = this@TvChannelDataBindingBuilder.extras.clone()
            private val itemClickListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit)? =
                this@TvChannelDataBindingBuilder.itemClickListener
            private val itemLongClickListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit)? =
                this@TvChannelDataBindingBuilder.itemLongClickListener
            private val onFocusChangeListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemInfo, hasFocus: Boolean) -> Unit)? =
                this@TvChannelDataBindingBuilder.onFocusChangeListener
            /**
             * unmodifiableMap returns a read-only view backed by the builder's map, not a copy.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewEllasItemTvChannelBinding, View>, (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(this@TvChannelDataBindingBuilder.itemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewEllasItemTvChannelBinding, View>, (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(this@TvChannelDataBindingBuilder.itemViewLongClickListeners)
            private val canPresentCallback: (TvChannel) -> Boolean = this@TvChannelDataBindingBuilder.canPresentCallback

            //<editor-fold desc="元素绑定" defaultstate="collapsed">
            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // Finds the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection and invokes it with a null receiver, because the method is static.
                @Suppress("UNCHECKED_CAST") val method =
                    (ViewEllasItemTvChannelBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    ))
                if (!method.isAccessible)
                    method.isAccessible = true
                // attachToParent is false, so the container receives the layout params but not the
                // view itself.
                val result =
                    method.invoke(null, inflater, container, false) as ViewEllasItemTvChannelBinding
                result.lifecycleOwner = lifecycleOwner
                // Extras are applied to every new binding before onBindingCreated runs, so the
                // callback already sees them.
                for (i in 0 until extras.size()) {
                    result.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(result)
                return result.root.also {
                    // The binding is stored on the root view so later binds and unbinds can reach
                    // it from the view alone.
                    it.setTag(R.id.tag_binding, result)
                }
            }

            override fun toString(): String {
                return this::class.java.simpleName + "<TvChannel,ViewEllasItemTvChannelBinding>"
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type; canPresent keeps such items away.
                item as TvChannel
                val binding = view.getTag(R.id.tag_binding) as ViewEllasItemTvChannelBinding

                // Prefer the generated BR ids; fall back to the configured variable ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // getDeclaredField throws when the field is missing, and runCatching turns that
                // into null. If BR has no item field, or setVariable returns false because the
                // layout has no such variable, the configured itemVariableId is used instead.
                val brItemId = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val brItemInfoId = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                if (brItemId == null || !binding.setVariable(brItemId.getInt(null), item))
                    binding.setVariable(itemVariableId, item)
                if (brItemInfoId == null || !binding.setVariable(brItemInfoId.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)

                // Listeners are set again on every bind, so each lambda captures the item and
                // itemInfo of the current bind instead of an earlier one.
                if (itemClickListener != null)
                    binding.root.setOnClickListener {
                        itemClickListener(binding, item, itemInfo)
                    }
                if (itemLongClickListener != null)
                    binding.root.setOnLongClickListener {
                        itemLongClickListener(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                if (onFocusChangeListener != null)
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener(binding, item, itemInfo, hasFocus)
                    }
                // entry.key(binding) calls the property getter to obtain the child view from this
                // binding.
                itemViewClickListeners.forEach { entry ->
                    entry.key(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after variables and listeners are in place, so the callback can override
                // anything set above.
                onBindingBound(binding, item, itemInfo)
                // Forces the binding expressions to run now, so the view shows the new item before
                // the next frame is laid out.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only passes the tagged binding to the callback; listeners and variables set
                // during binding stay on the view.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasItemTvChannelBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the predicate only ever receives a TvChannel.
                return item is TvChannel && canPresentCallback(item)
            }
            //</editor-fold>
        }
    }

}
