/*
 * Presents PreferencesRepository.UiType items through ItemUiTypeSelectorBinding. Chained setters
 * record callbacks, extras, a lifecycle owner and fallback variable ids, and build() copies them
 * into an anonymous ItemPresenter. onCreateView inflates the binding, applies the lifecycle owner
 * and extras, runs the created callback, and stores the binding in the root view's
 * R.id.tag_binding tag. onBindView and onUnbindView read the binding back from that tag, so a view
 * must come from this presenter's onCreateView before it is bound or unbound. canPresent decides
 * which items this presenter accepts.
 */
package com.belvofen.webtv.client

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.databinding.ItemUiTypeSelectorBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class UiTypeSelectorBindingBuilder :
    ItemPresenter.DataBindingBuilder<PreferencesRepository.UiType, ItemUiTypeSelectorBinding> {
    /**
     * Defaults are no-op lambdas, so the presenter can invoke them without null checks when no
     * callback was set.
     */
    private var mOnBindingCreated: (binding: ItemUiTypeSelectorBinding) -> Unit =
        { }
    private var mOnBindingBound: (
        binding: ItemUiTypeSelectorBinding,
        item: PreferencesRepository.UiType,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ItemUiTypeSelectorBinding) -> Unit =
        { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id. A second putExtra with the same id replaces the earlier
     * value, and onCreateView applies the entries in ascending key order.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Null means no click listener is installed on the root view at bind time.
     */
    private var mItemClickListener: ((
        binding: ItemUiTypeSelectorBinding,
        item: PreferencesRepository.UiType,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit)? = null
    private var mItemLongClickListener: ((
        binding: ItemUiTypeSelectorBinding,
        item: PreferencesRepository.UiType,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit)? = null
    private var mOnFocusChangeListener: ((
        binding: ItemUiTypeSelectorBinding,
        item: PreferencesRepository.UiType,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields a child view. Setting the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ItemUiTypeSelectorBinding,
        View>, ((
        binding: ItemUiTypeSelectorBinding,
        item: PreferencesRepository.UiType,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit)> = HashMap()

    private val mItemViewLongClickListeners: MutableMap<KProperty1<ItemUiTypeSelectorBinding,
        View>, ((
        binding: ItemUiTypeSelectorBinding,
        item: PreferencesRepository.UiType,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit)> = HashMap()
    /**
     * The default accepts every UiType, so only the type check in the presenter's canPresent
     * filters items.
     */
    private var mCanPresent: ((item: PreferencesRepository.UiType) -> Boolean) =
        { true }
    /**
     * These ids are used only when the BR field lookup fails or setVariable rejects the BR id.
     * Left at 0, they are passed to setVariable as is.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Each setter stores its argument and returns this, so calls can be chained before build().
     */
    override fun onBindingCreated(callback: (binding: ItemUiTypeSelectorBinding) -> Unit) = this.also { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (binding: ItemUiTypeSelectorBinding, item: PreferencesRepository.UiType, itemInfo: ItemPresenter.ItemInfo) -> Unit) = this.also { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (binding: ItemUiTypeSelectorBinding) -> Unit) = this.also { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = this.also { this.mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) = this.also { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (binding: ItemUiTypeSelectorBinding, item: PreferencesRepository.UiType, itemInfo: ItemPresenter.ItemInfo) -> Unit) = this.also { this.mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (binding: ItemUiTypeSelectorBinding, item: PreferencesRepository.UiType, itemInfo: ItemPresenter.ItemInfo) -> Unit) = this.also { this.mItemLongClickListener = callback }

    /**
     * Sets a listener called when item view focused status is changed.
     * @param callback a callback
     * @return a binder builder instance
     */
    override fun setOnFocusChangeListener(callback: (binding: ItemUiTypeSelectorBinding, item: PreferencesRepository.UiType, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit) = this.also { mOnFocusChangeListener = callback }

    /**
     * The cast only widens the view type, since the map only needs to read a View to attach a
     * listener.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ItemUiTypeSelectorBinding, V>, callback: (binding: ItemUiTypeSelectorBinding, item: PreferencesRepository.UiType, itemInfo: ItemPresenter.ItemInfo) -> Unit) = this.also { mItemViewClickListeners[property as KProperty1<ItemUiTypeSelectorBinding, View>] = callback }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ItemUiTypeSelectorBinding, V>, callback: (binding: ItemUiTypeSelectorBinding, item: PreferencesRepository.UiType, itemInfo: ItemPresenter.ItemInfo) -> Unit) = this.also { mItemViewLongClickListeners[property as KProperty1<ItemUiTypeSelectorBinding, View>] = callback }

    override fun canPresent(callback: (item: PreferencesRepository.UiType) -> Boolean) = this.also { mCanPresent = callback }

    override fun setItemVariableId(id: Int) = this.also { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) = this.also { itemInfoVariableId = id }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone is a separate array, so putExtra calls made after build() do not reach
             * this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map rather than copying it. Listeners added to
             * the builder after build() are therefore still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding's static inflate(LayoutInflater, ViewGroup, boolean) is found by
                // reflection. Boolean::class.java is the primitive boolean type, which matches
                // that signature.
                val _inflate = ItemUiTypeSelectorBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).also { if (!(it.isAccessible)) it.isAccessible = true }
                // The receiver is null because inflate is static. Passing false means the
                // container only supplies layout parameters, and the view is not attached to it.
                val binding = _inflate.invoke(null, inflater, container, false) as ItemUiTypeSelectorBinding
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)
                val view = binding.root
                // This tag is the only link from the view back to its binding. A view without it
                // makes the casts in onBindView and onUnbindView throw.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${PreferencesRepository.UiType::class.java.simpleName},ItemUiTypeSelectorBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // A non-UiType item throws ClassCastException here, so callers should check
                // canPresent first.
                item as PreferencesRepository.UiType
                val _binding = view.getTag(R.id.tag_binding) as ItemUiTypeSelectorBinding
                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val cls = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // getInt(null) reads a static field. If setVariable returns false because the
                // binding has no variable with that id, the configured fallback id is tried
                // instead.
                val variable = runCatching { cls?.getDeclaredField("item") }.getOrNull()
                val variableInfo =
                    runCatching { cls?.getDeclaredField("itemInfo") }.getOrNull()
                if (variable == null || !_binding.setVariable(variable.getInt(null), item)) {
                    _binding.setVariable(itemVariableId, item)
                }
                if (variableInfo == null || !_binding.setVariable(variableInfo.getInt(null), itemInfo)) {
                    _binding.setVariable(itemInfoVariableId, itemInfo)
                }
                if (itemClickListener != null) {
                    // Listeners are set again on every bind, so a reused view's lambdas capture
                    // the item and itemInfo currently shown.
                    _binding.root.setOnClickListener {
                        itemClickListener.invoke(_binding, item, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    _binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(_binding, item, itemInfo)
                        // Returning true consumes the long press, so the view does not treat it as
                        // unhandled.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    _binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(_binding, item, itemInfo, hasFocus)
                    }
                }
                // The property getter is called on this binding, and each child view it returns
                // gets a listener tied to the current item.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(_binding).setOnClickListener {
                        entry.value.invoke(_binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(_binding).setOnLongClickListener {
                        val value = entry.value
                        value.invoke(_binding, item, itemInfo)
                        true
                    }
                }
                // The bound callback runs after the variables and listeners are set, so it can
                // override any of them.
                onBindingBound.invoke(_binding, item, itemInfo)
                // This forces pending binding expressions to evaluate now instead of on the next
                // frame, so the view shows the new item before it is drawn.
                _binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ItemUiTypeSelectorBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // For example, a UiType item passes only if the configured callback also returns
                // true. Null or any other type returns false without calling the callback.
                return item is PreferencesRepository.UiType && canPresent.invoke(item)
            }
        }
    }
}
