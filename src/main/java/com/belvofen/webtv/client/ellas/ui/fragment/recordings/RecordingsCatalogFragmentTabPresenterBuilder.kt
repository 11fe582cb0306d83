/*
 * Builds a list-item presenter for recordings tabs, backed by a generated data-binding class.
 * Setters on the builder store callbacks, a lifecycle owner, extra binding variables and variable
 * ids, and build() copies them into an anonymous ItemPresenter. onCreateView inflates the binding
 * through reflection, applies the lifecycle owner and extras, and stores the binding in the root
 * view's tag. onBindView and onUnbindView read that tag back, so for any given view onCreateView
 * must run before they do. onBindView then sets the item variables, wires the listeners, runs the
 * bound callback and flushes bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasRecordingsTabBinding
import com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Each setter returns this builder through apply, so calls can be chained before build().
 */
class RecordingsCatalogFragmentTabPresenterBuilder : ItemPresenter.DataBindingBuilder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding> {

    private var mOnBindingCreated: ((ViewEllasRecordingsTabBinding) -> Unit) = {}
    private var mOnBindingBound: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo) -> Unit) =
        { _, _, _ -> }
    private var mOnBindingUnBound: ((ViewEllasRecordingsTabBinding) -> Unit) = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Both ids stay 0 unless their setters are called, and they are used only when the BR-field
     * lookup in onBindView fails or the layout rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    /**
     * Keyed by binding variable id, so putting the same id twice keeps only the last value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()
    private var mItemClickListener: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasRecordingsTabBinding, View>, ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo) -> Unit)> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasRecordingsTabBinding, View>, ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo) -> Unit)> =
        HashMap()
    /**
     * The default accepts every Tab, so only the type check in the presenter's canPresent filters
     * items.
     */
    private var mCanPresent: ((RecordingsViewModel.Tab) -> Boolean) = { true }

    override fun onBindingCreated(callback: ((ViewEllasRecordingsTabBinding) -> Unit)) =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo) -> Unit)) =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: ((ViewEllasRecordingsTabBinding) -> Unit)) =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo) -> Unit)) =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo) -> Unit)) =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo, Boolean) -> Unit)) =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasRecordingsTabBinding, V>,
        callback: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo) -> Unit)
    ) =
        apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasRecordingsTabBinding, V>,
        callback: ((ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo) -> Unit)
    ) =
        apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: ((RecordingsViewModel.Tab) -> Boolean)) =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }
    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated: ((ViewEllasRecordingsTabBinding) -> Unit) = mOnBindingCreated
            private val onBindingBound: ((
                ViewEllasRecordingsTabBinding,
                RecordingsViewModel.Tab,
                ItemInfo
            ) -> Unit) = mOnBindingBound
            private val onBindingUnBound: ((ViewEllasRecordingsTabBinding) -> Unit) =
                mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * The extras are cloned, so putExtra calls after build() do not reach this presenter.
             * The two listener maps below are unmodifiable views of the builder's maps rather than
             * copies, so later setOnItemView* calls on the builder still show up here.
             */
            private val extras: SparseArray<Any> = mExtras.clone()
            private val itemClickListener: ((
                ViewEllasRecordingsTabBinding,
                RecordingsViewModel.Tab,
                ItemInfo
            ) -> Unit)? = mItemClickListener
            private val itemLongClickListener: ((
                ViewEllasRecordingsTabBinding,
                RecordingsViewModel.Tab,
                ItemInfo
            ) -> Unit)? = mItemLongClickListener
            private val onFocusChangeListener: ((
                ViewEllasRecordingsTabBinding,
                RecordingsViewModel.Tab,
                ItemInfo,
                Boolean
            ) -> Unit)? = mOnFocusChangeListener
            private val itemViewClickListeners: Map<KProperty1<ViewEllasRecordingsTabBinding, View>, (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewEllasRecordingsTabBinding, View>, (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: ((RecordingsViewModel.Tab) -> Boolean) = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection instead of calling it directly.
                val inflate = ViewEllasRecordingsTabBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                // This makes the reflective call work even when the method is not accessible from
                // here.
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The null receiver is used because inflate is static, and false keeps the root
                // detached so the caller can attach it to the container.
                val binding = inflate
                    .invoke(null, inflater, container, false) as ViewEllasRecordingsTabBinding

                // Setting the lifecycle owner lets LiveData-backed expressions in the layout
                // observe and update while that owner is active.
                binding.lifecycleOwner = lifecycleOwner

                (0 until extras.size()).forEach {
                    // Every stored extra is applied once per created view by walking the
                    // SparseArray by index, from 0 to size minus 1.
                    binding.setVariable(
                        extras.keyAt(it),
                        extras.valueAt(it)
                    )
                }

                // The created callback runs after the lifecycle owner and extras are set, so it
                // sees a fully configured binding.
                onBindingCreated(binding)

                return binding.root.also {
                    // onBindView and onUnbindView cast this tag back, and the cast throws on a
                    // view that did not come from onCreateView.
                    it.setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return javaClass.simpleName + "<" +
                        RecordingsViewModel.Tab::class.java.simpleName +
                        ",ViewEllasRecordingsTabBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Callers are expected to check canPresent first, because any non-Tab item makes
                // this cast throw.
                val item = item as RecordingsViewModel.Tab

                val binding = (view.getTag(R.id.tag_binding)) as ViewEllasRecordingsTabBinding

                // Prefer the generated BR variable ids, fall back to the configured ones
                val bindingClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                // If BR cannot be loaded or has no item or itemInfo field, each lookup yields null
                // and the configured ids below are used.
                val itemField = runCatching { bindingClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField =
                    runCatching { bindingClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout does not declare that id. For example,
                // if BR.item exists but this layout declares no item variable, the code falls back
                // to itemVariableId. When both attempts fail, the item is simply not set.
                if (itemField == null || !binding.setVariable(
                        itemField.getInt(null), item
                    )
                ) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(
                        itemInfoField.getInt(null), itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reassigned on every bind, which replaces those from the view's
                // previous item, so each closure captures the current item and itemInfo.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // This runs after the variables and listeners are set, so the callback can
                // override listeners or adjust the bound views.
                onBindingBound(
                    binding,
                    item,
                    itemInfo
                )

                // This applies the new variable values right away, so the view shows the current
                // item before it is next measured or drawn instead of keeping stale content until
                // the next frame.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRecordingsTabBinding
                // This only forwards to the unbound callback, so any listeners set in onBindView
                // stay on the view.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // An item counts only if it is a Tab and also passes the configured predicate, and
                // null always fails the type check.
                return item is RecordingsViewModel.Tab && canPresent.invoke(item)
            }
        }
    }

}
