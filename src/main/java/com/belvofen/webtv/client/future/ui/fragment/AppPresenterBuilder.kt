/*
 * Builds an ItemPresenter for DeviceRepository.App rows shown with ViewFutureAppItemBinding. The
 * fluent setters only store callbacks, extras and variable ids in the builder's fields and return
 * the builder, so they can be chained in any order before build(). build() captures those fields
 * into an anonymous presenter. The presenter inflates a row in onCreateView, fills it and hooks up
 * listeners in onBindView, forwards to the unbind callback in onUnbindView, and reports through
 * canPresent whether it handles an item. The binding passes between these calls in the root view's
 * R.id.tag_binding tag, so onBindView and onUnbindView only work on views made by onCreateView.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureAppItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.repository.DeviceRepository
import java.util.Collections
import kotlin.reflect.KProperty1

internal class AppPresenterBuilder : DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
    override fun onBindingCreated(callback: (binding: ViewFutureAppItemBinding) -> Unit): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewFutureAppItemBinding, item: DeviceRepository.App, itemInfo: ItemPresenter.ItemInfo) -> Unit): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewFutureAppItemBinding) -> Unit): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        // Stored by variable id, so a second put with the same id replaces the earlier value; each
        // extra is applied once per inflated binding in onCreateView, not on every bind.
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewFutureAppItemBinding, item: DeviceRepository.App, itemInfo: ItemPresenter.ItemInfo) -> Unit): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewFutureAppItemBinding, item: DeviceRepository.App, itemInfo: ItemPresenter.ItemInfo) -> Unit): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: ViewFutureAppItemBinding, item: DeviceRepository.App, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureAppItemBinding, V>,
        callback: (binding: ViewFutureAppItemBinding, item: DeviceRepository.App, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        // Keyed by the binding property, so registering the same child view again replaces its
        // callback; the view itself is only looked up in onBindView.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureAppItemBinding, V>,
        callback: (binding: ViewFutureAppItemBinding, item: DeviceRepository.App, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    /**
     * The filter only ever receives App items, because the presenter's canPresent checks the type
     * before calling it.
     */
    override fun canPresent(callback: (item: DeviceRepository.App) -> Boolean): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Fallback id, used in onBindView only when the generated BR.item field is missing or the
     * layout rejects it.
     */
    override fun setItemVariableId(id: Int): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<DeviceRepository.App, ViewFutureAppItemBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so that putExtra calls on the builder after build() do not change this
             * presenter's extras.
             */
            private val extras = this@AppPresenterBuilder.mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * Wrapped read-only; unlike the extras, these are views over the builder's maps rather
             * than copies.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(this@AppPresenterBuilder.mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(this@AppPresenterBuilder.mItemViewLongClickListeners)

            private val canPresentCallback = this@AppPresenterBuilder.mCanPresent

            override fun toString(): String {
                return "${this::class.java.simpleName}<${DeviceRepository.App::class.java.simpleName},ViewFutureAppItemBinding>"
            }

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection with attachToParent false, so the row gets the container's layout
                // params but is not added to it.
                val binding = ViewFutureAppItemBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply {
                        if (!isAccessible) {
                            isAccessible = true
                        }
                    }
                    .invoke(null, inflater, container, false)
                        as ViewFutureAppItemBinding

                // Lifecycle owner and extras are set once per inflated row; the loop applies every
                // stored id, e.g. the fragment under BR.fragment.
                binding.lifecycleOwner = this.lifecycleOwner
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }

                // Runs after the extras are set, so the callback sees a fully configured binding.
                onBindingCreated(binding)

                return binding.root.also {
                    // Keeping the binding on the root lets later onBindView and onUnbindView calls
                    // fetch it from the view alone.
                    it.setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // A non-App item throws ClassCastException here; canPresent is the check that
                // keeps such items away from this presenter.
                item as DeviceRepository.App
                val binding = view.getTag(R.id.tag_binding) as ViewFutureAppItemBinding

                // prefer the generated BR ids, fall back to the configured ones
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Each lookup is wrapped in runCatching, so a missing BR class or field gives null
                // and leads to the configured ids instead of an exception.
                val brItemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val brItemInfoField = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id; in that
                // case, or when there is no BR field, the item goes to itemVariableId.
                if (brItemField == null || !binding.setVariable(brItemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (brItemInfoField == null || !binding.setVariable(brItemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind, so their lambdas capture the current item
                // and itemInfo.
                itemClickListener?.let { callback ->
                    binding.root.setOnClickListener {
                        callback(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { callback ->
                    binding.root.setOnLongClickListener {
                        callback(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered for it.
                        true
                    }
                }

                onFocusChangeListener?.let { callback ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        callback(binding, item, itemInfo, hasFocus)
                    }
                }

                itemViewClickListeners.forEach { (property, callback) ->
                    val view = property.get(binding)
                    view.setOnClickListener {
                        callback(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (property, callback) ->
                    val view = property.get(binding)
                    view.setOnLongClickListener {
                        callback(binding, item, itemInfo)
                        true
                    }
                }

                // Called after all listeners are set, so the callback can replace any of them;
                // executePendingBindings then applies the new variables at once instead of on the
                // next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureAppItemBinding
                // Only forwards to the callback; listeners and variables set in onBindView stay on
                // the view.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so canPresentCallback only gets App items; any other
                // item, including null, yields false.
                return item is DeviceRepository.App && canPresentCallback(item)
            }
        }
    }

    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * No-op defaults, so build() works when none of these callbacks are set.
     */
    private var mOnBindingCreated: (binding: ViewFutureAppItemBinding) -> Unit = {}
    private var mOnBindingBound: (binding: ViewFutureAppItemBinding, item: DeviceRepository.App, itemInfo: ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewFutureAppItemBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    private val mExtras = SparseArray<Any>()

    /**
     * Null means onBindView installs no listener of that kind.
     */
    private var mItemClickListener: ((binding: ViewFutureAppItemBinding, item: DeviceRepository.App, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((binding: ViewFutureAppItemBinding, item: DeviceRepository.App, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((binding: ViewFutureAppItemBinding, item: DeviceRepository.App, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Declared with View values; the generic setters can store a KProperty1 with a narrower view
     * type because KProperty1 is covariant in its value type.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewFutureAppItemBinding, View>, (binding: ViewFutureAppItemBinding, item: DeviceRepository.App, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewFutureAppItemBinding, View>, (binding: ViewFutureAppItemBinding, item: DeviceRepository.App, itemInfo: ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Accepts every App unless a filter is given.
     */
    private var mCanPresent: (item: DeviceRepository.App) -> Boolean = { true }
}
