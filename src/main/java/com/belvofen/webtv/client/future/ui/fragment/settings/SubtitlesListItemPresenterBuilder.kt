/*
 * Builds an ItemPresenter that shows SubtitlesListItem rows through ViewFutureSettingsItemBinding.
 * The setters store callbacks, extras, a lifecycle owner and fallback variable ids in mutable
 * fields, and build() copies them into an anonymous presenter. onCreateView inflates the binding,
 * applies the shared state and stores the binding in the root view's tag. onBindView and
 * onUnbindView read the binding back from that tag. The two per-view listener maps are wrapped
 * rather than copied, so listeners registered after build() still reach presenters that are
 * already built.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class SubtitlesListItemPresenterBuilder : ItemPresenter.DataBindingBuilder<SubtitlesListItem, ViewFutureSettingsItemBinding> {

    /**
     * Fallback variable ids, used only when the reflective BR lookup in onBindView finds no field
     * or setVariable rejects that id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * The defaults are no-op lambdas, so the built presenter can call these callbacks without null
     * checks.
     */
    private var mOnBindingCreated: (ViewFutureSettingsItemBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureSettingsItemBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a data-binding variable id to its value. Each entry goes to every new binding in
     * onCreateView, and putting the same id twice keeps the last value.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * While this is null, onBindView sets no click listener on the root view.
     */
    private var mItemClickListener: ((ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by a binding property. onBindView reads each property from the binding to find the
     * child view that gets the listener.
     */
    private val mItemViewClickListeners = hashMapOf<KProperty1<ViewFutureSettingsItemBinding, View>, (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = hashMapOf<KProperty1<ViewFutureSettingsItemBinding, View>, (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default, every SubtitlesListItem is accepted.
     */
    private var mCanPresent: (SubtitlesListItem) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFutureSettingsItemBinding) -> Unit) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit) = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewFutureSettingsItemBinding) -> Unit) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit) = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit) = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    /**
     * The cast widens V to View so that properties of every view type share one map. Registering
     * the same property again replaces its callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureSettingsItemBinding, V>, callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit) = apply {
        mItemViewClickListeners[(property as KProperty1<ViewFutureSettingsItemBinding, View>)] = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureSettingsItemBinding, V>, callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit) = apply {
        mItemViewLongClickListeners[(property as KProperty1<ViewFutureSettingsItemBinding, View>)] = callback
    }

    override fun canPresent(callback: (SubtitlesListItem) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone copies the entries, so extras put after build() do not reach this
             * presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(inflater, container, attachToParent) by
                // reflection, with a null receiver and false, so the root view is not attached to
                // the container.
                val binding = ViewFutureSettingsItemBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .apply {
                        if (!isAccessible) isAccessible = true
                    }.invoke(null, inflater, container, false) as ViewFutureSettingsItemBinding
                binding.lifecycleOwner = lifecycleOwner
                repeat(extras.size()) {
                    binding.setVariable(extras.keyAt(it), extras.valueAt(it))
                }
                // The callback receives the binding after the lifecycle owner and extras have been
                // applied.
                onBindingCreated(binding)
                // The tag is the only link from a view back to its binding. onBindView and
                // onUnbindView cast it, so views not created here would fail.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return javaClass.simpleName + "<SubtitlesListItem,ViewFutureSettingsItemBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // This throws ClassCastException for other item types. canPresent filters those
                // types out first.
                item as SubtitlesListItem
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding

                // Look up the generated BR variable ids by reflection
                val dataBindingClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Each lookup yields null when the BR class or the field is missing, and
                // runCatching absorbs any reflection exception.
                val itemField = runCatching {
                    dataBindingClass?.getDeclaredField("item")
                }.getOrNull()
                val itemInfoField = runCatching {
                    dataBindingClass?.getDeclaredField("itemInfo")
                }.getOrNull()

                Unit.run {
                    // The code tries BR.item first. setVariable returns false when the layout has
                    // no such variable, and then the configured itemVariableId is used instead.
                    // The same rule applies to itemInfo on the next line.
                    if (itemField == null || binding.setVariable(itemField.getInt(null), item).not())
                        binding.setVariable(itemVariableId, item)
                    if (itemInfoField == null || binding.setVariable(itemInfoField.getInt(null), itemInfo).not())
                        binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reassigned on every bind, so each lambda captures the item and
                // itemInfo currently shown in the recycled view.
                itemClickListener?.run {
                    binding.root.setOnClickListener { this.invoke(binding, item, itemInfo) }
                }
                itemLongClickListener?.run {
                    binding.root.setOnLongClickListener {
                        this.invoke(binding, item, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }
                onFocusChangeListener?.run {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        this.invoke(binding, item, itemInfo, hasFocus)
                    }
                }
                // Each bind reads the child view through its property and replaces that view's
                // click listener.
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
                // onBindingBound runs after the variables and listeners are set.
                // executePendingBindings then applies all pending changes immediately, including
                // any changes the callback made.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) = onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding)
            /**
             * The type check runs before the callback, so the callback only ever receives a
             * SubtitlesListItem, and null or other types return false.
             */
            override fun canPresent(item: Any?) = item is SubtitlesListItem && canPresent.invoke(item)
        }
    }
}
