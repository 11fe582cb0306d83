/*
 * Collects per-item callbacks, listeners, data-binding variable ids and extra variables through
 * chained setters, then turns them into an ItemPresenter for TvChannel items shown with
 * ViewEllasItemTvChannelBinding. Each setter stores its argument in a field and returns the
 * builder, so calls can be chained before build(). The built presenter inflates the binding in
 * onCreateView and keeps it as the root view's tag under R.id.tag_binding. onBindView and
 * onUnbindView read the binding back from that tag, so a view must come from onCreateView before
 * it is bound or unbound.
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

class TvChannelDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> {
    /**
     * Defaults are no-op lambdas, so the presenter can invoke these callbacks without null checks.
     */
    private var mOnBindingCreated: (ViewEllasItemTvChannelBinding) -> Unit = {}
    private var mOnBindingBound:
            (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit =
        { binding, item, itemInfo -> }
    private var mOnBindingUnBound: (ViewEllasItemTvChannelBinding) -> Unit = {}
    /**
     * Stays null unless set; onCreateView passes it to each binding as given.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id, and putting the same id again replaces the earlier value.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * When left null, onBindView installs no click listener on the root view.
     */
    private var mItemClickListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener:
            ((ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener:
            ((ViewEllasItemTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by a binding property whose view gets the callback; registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasItemTvChannelBinding, View>,
                (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasItemTvChannelBinding, View>,
                (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit>()
    /**
     * By default every TvChannel is accepted.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }
    /**
     * Both ids are fallbacks, used only when the BR lookup in onBindView fails or the binding
     * rejects the BR id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewEllasItemTvChannelBinding) -> Unit):
            ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> = this.apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit):
            ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> = this.apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewEllasItemTvChannelBinding) -> Unit):
            ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> = this.apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> = this.apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> = this.apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> = this.apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> = this.apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit): TvChannelDataBindingBuilder = this.apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasItemTvChannelBinding, V>,
        callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> = this.apply {
        // KProperty1 is covariant in its value type, so a property of any View subtype fits a key
        // typed with View.
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasItemTvChannelBinding, V>,
        callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> = this.apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> = this.apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> = this.apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasItemTvChannelBinding> = this.apply {
        itemInfoVariableId = id
    }

    /**
     * Lambdas, the lifecycle owner and the predicate are captured as they are now. The variable
     * ids are not captured: onBindView reads the builder's current fields, so later
     * setItemVariableId or setItemInfoVariableId calls affect presenters already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone gives the presenter its own SparseArray, so later putExtra calls do not
             * reach it; the stored values themselves are shared.
             */
            private val extras = this@TvChannelDataBindingBuilder.mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap returns a read-only view of the builder's HashMap, so view listeners
             * registered on the builder after build() still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(this@TvChannelDataBindingBuilder.mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(this@TvChannelDataBindingBuilder.mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun toString(): String =
                "${this::class.java.simpleName}<TvChannel,ViewEllasItemTvChannelBinding>"

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean) method
                val viewBinding = ViewEllasItemTvChannelBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .also {
                        // Makes the reflective call possible even if the generated method is not
                        // public.
                        if (!it.isAccessible) it.isAccessible = true
                    }
                    .invoke(null, inflater, container, false) as ViewEllasItemTvChannelBinding
                // Lets the binding observe lifecycle-aware data with this owner; with null, none
                // is set.
                viewBinding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not on each bind; setVariable returns
                // false and does nothing for ids the layout does not declare.
                for (i in 0 until extras.size()) {
                    viewBinding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(viewBinding)
                // This tag is the only link onBindView and onUnbindView have to the binding.
                viewBinding.root.setTag(R.id.tag_binding, viewBinding)
                return viewBinding.root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // A non-TvChannel item throws ClassCastException here, so callers are expected to
                // check canPresent first.
                val itemTyped = item as TvChannel
                val viewBinding = view.getTag(R.id.tag_binding) as ViewEllasItemTvChannelBinding

                // Prefer the "item" and "itemInfo" ids of the BR class when it can be found,
                // otherwise fall back to the configured variable ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Each lookup runs by reflection on every bind; runCatching turns a missing class
                // or field into null.
                val brItemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val brItemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // If BR.item exists and the layout declares that variable, setVariable returns
                // true and itemVariableId is skipped. If the field is missing or the layout
                // rejects it, the item goes to itemVariableId instead.
                if (brItemField == null || !viewBinding.setVariable(brItemField.getInt(null), itemTyped)) {
                    viewBinding.setVariable(itemVariableId, itemTyped)
                }
                if (brItemInfoField == null || !viewBinding.setVariable(brItemInfoField.getInt(null), itemInfo)) {
                    viewBinding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are recreated on each bind and capture this item and itemInfo, so a
                // reused view reports the item it was last bound to.
                itemClickListener?.let { listener ->
                    viewBinding.root.setOnClickListener(
                        View.OnClickListener {
                            listener.invoke(viewBinding, itemTyped, itemInfo)
                        }
                    )
                }
                itemLongClickListener?.let { listener ->
                    viewBinding.root.setOnLongClickListener(
                        View.OnLongClickListener {
                            listener.invoke(viewBinding, itemTyped, itemInfo)
                            // Returning true marks the long click as handled.
                            true
                        }
                    )
                }
                // hasFocus from the platform callback is forwarded as the fourth argument.
                onFocusChangeListener?.let { listener ->
                    viewBinding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            listener.invoke(viewBinding, itemTyped, itemInfo, hasFocus)
                        }
                }
                // entry.key.get reads the target view out of this binding, and the callback
                // receives the same binding, item and itemInfo as the root listener.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(viewBinding).setOnClickListener(
                        View.OnClickListener {
                            entry.value.invoke(viewBinding, itemTyped, itemInfo)
                        }
                    )
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(viewBinding).setOnLongClickListener(
                        View.OnLongClickListener {
                            entry.value.invoke(viewBinding, itemTyped, itemInfo)
                            true
                        }
                    )
                }
                // Runs after variables and listeners are set, so the callback can change them.
                // executePendingBindings then applies the pending variable changes at once rather
                // than on the next frame.
                onBindingBound.invoke(viewBinding, itemTyped, itemInfo)
                viewBinding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs here; listeners and variables set during binding stay on
                // the view.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewEllasItemTvChannelBinding)
            }

            /**
             * A null or non-TvChannel item returns false without calling the predicate; otherwise
             * the smart cast lets the configured predicate decide.
             */
            override fun canPresent(item: Any?): Boolean =
                item is TvChannel && canPresent.invoke(item)
        }
    }
}
