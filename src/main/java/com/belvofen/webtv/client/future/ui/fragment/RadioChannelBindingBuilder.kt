/*
 * Builds a presenter that shows RadioChannel items with the ViewFutureRadioChannelBinding layout.
 * The builder setters store callbacks, a lifecycle owner, extra binding variables, variable ids
 * and a filter; build() captures them in an anonymous ItemPresenter. That presenter inflates the
 * binding, applies the extras and keeps the binding in the root view's R.id.tag_binding tag. Later
 * bind and unbind calls read the binding back from that tag. So onCreateView must run for a view
 * before onBindView or onUnbindView is called on it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewFutureRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class RadioChannelBindingBuilder : ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
    /**
     * The defaults do nothing, so the presenter can call these three callbacks without null
     * checks.
     */
    private var mOnBindingCreated: (ViewFutureRadioChannelBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureRadioChannelBinding, RadioChannel, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureRadioChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Stays 0 unless setItemVariableId is called; it is used only as the fallback id in
     * onBindView.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    /**
     * Keyed by binding variable id: putting the same id again overwrites the earlier value, and
     * null values are kept.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * The three listeners are nullable so that onBindView attaches no listener of that kind when
     * none was set.
     */
    private var mItemClickListener: ((ViewFutureRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureRadioChannelBinding, RadioChannel, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the property reference, so registering the same binding property twice keeps only
     * the last callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureRadioChannelBinding, View>, ((ViewFutureRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureRadioChannelBinding, View>, ((ViewFutureRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)>()
    /**
     * By default every RadioChannel is accepted; canPresent on the presenter still rejects other
     * types.
     */
    private var mCanPresent: ((RadioChannel) -> Boolean) = { true }

    override fun onBindingCreated(callback: (ViewFutureRadioChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureRadioChannelBinding, RadioChannel, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureRadioChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: ((ViewFutureRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: ((ViewFutureRadioChannelBinding, RadioChannel, ItemInfo) -> Unit)): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: ((ViewFutureRadioChannelBinding, RadioChannel, ItemInfo, Boolean) -> Unit)): RadioChannelBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * A property typed with any View subtype fits the map's
     * KProperty1<ViewFutureRadioChannelBinding, View> key type, because KProperty1 is covariant in
     * its value type.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureRadioChannelBinding, V>,
        callback: ((ViewFutureRadioChannelBinding, RadioChannel, ItemInfo) -> Unit),
    ): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureRadioChannelBinding, V>,
        callback: ((ViewFutureRadioChannelBinding, RadioChannel, ItemInfo) -> Unit),
    ): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: ((RadioChannel) -> Boolean)): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewFutureRadioChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * The callbacks, lifecycle owner, ids and filter are read once here, so later setter calls on
     * the builder do not change the built presenter.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated: (ViewFutureRadioChannelBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (ViewFutureRadioChannelBinding, RadioChannel, ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: (ViewFutureRadioChannelBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so that putExtra calls made after build() do not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Collections.unmodifiableMap returns a read-only view, not a copy, so listeners that
             * the builder registers later still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun canPresent(item: Any?): Boolean {
                // Null or non-RadioChannel items return false without invoking the user filter.
                return item is RadioChannel && canPresent.invoke(item)
            }

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Uses the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding class
                val binding = ViewFutureRadioChannelBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType,
                ).apply {
                    // The generated inflate method is public static, so this flag is normally
                    // already set; invoking with a null receiver works only because the method is
                    // static.
                    if (!isAccessible) isAccessible = true
                }.invoke(null, inflater, container, false) as ViewFutureRadioChannelBinding

                // Set before the extras and onBindingCreated run, so the creation callback already
                // sees the owner.
                binding.lifecycleOwner = lifecycleOwner

                // Extras are applied once per inflated view, not on each bind; ids that the layout
                // does not declare are ignored by setVariable.
                extras.forEach { key, value -> binding.setVariable(key, value) }
                onBindingCreated(binding)

                // onBindView and onUnbindView recover the binding from this tag; a view not
                // created here fails their cast.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other item type, so callers are expected to
                // check canPresent first.
                item as RadioChannel

                val binding = view.getTag(R.id.tag_binding) as ViewFutureRadioChannelBinding

                // Prefer the "item"/"itemInfo" variables from BR, falling back to the configured ids
                val dataBinding = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Each lookup yields null if the BR class or the field is missing, and that sends
                // the code to the configured id.
                val itemVariable = runCatching { dataBinding?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariable = runCatching { dataBinding?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id. For
                // example, if BR has item but this layout does not declare it, itemVariableId is
                // tried instead, and the result of that attempt is ignored.
                if (itemVariable == null || !binding.setVariable(itemVariable.getInt(null), item))
                    binding.setVariable(itemVariableId, item)

                if (itemInfoVariable == null || !binding.setVariable(itemInfoVariable.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)

                // Views are recycled, so each bind replaces the listener with a lambda that
                // captures the current item and itemInfo.
                itemClickListener?.let { callback ->
                    binding.root.setOnClickListener { callback(binding, item, itemInfo) }
                }

                itemLongClickListener?.let { callback ->
                    binding.root.setOnLongClickListener {
                        callback(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }

                onFocusChangeListener?.let { callback ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        callback(binding, item, itemInfo, hasFocus)
                    }
                }

                itemViewClickListeners.forEach { entry ->
                    val view = entry.key.get(binding)
                    view.setOnClickListener { entry.value(binding, item, itemInfo) }
                }

                itemViewLongClickListeners.forEach { entry ->
                    val view = entry.key.get(binding)
                    view.setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after variables and listeners are in place and before the pending bindings
                // are flushed, so any variables the callback changes are applied in the same pass.
                onBindingBound(binding, item, itemInfo)
                // Applies the pending binding expressions right away rather than on the next
                // frame, so the view shows the new item before it is displayed.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureRadioChannelBinding
                // Only the callback runs here; the variables and listeners from the last bind stay
                // on the view until it is bound again.
                onBindingUnBound(binding)
            }

            override fun toString(): String {
                // Produces the anonymous class's simple name followed by the fixed type pair, to
                // help identify the presenter in logs.
                return "${javaClass.simpleName}<RadioChannel,ViewFutureRadioChannelBinding>"
            }
        }
    }
}
