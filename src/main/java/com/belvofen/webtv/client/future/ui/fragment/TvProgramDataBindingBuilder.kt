/*
 * Builds an ItemPresenter that inflates and binds the EPG program row layout for TvChannelProgram
 * items. The builder's setters store callbacks, listeners and extra variables in fields and return
 * the builder, so calls can be chained. build() copies that configuration into an anonymous
 * presenter. The presenter's onCreateView inflates the binding and stores it in the root view's
 * tag. onBindView and onUnbindView then read the binding back from that tag, so onCreateView must
 * have run on a view before it is bound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewFutureEpgProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * The setters can be called in any order before build(), and calling one again replaces its
 * earlier value.
 */
class TvProgramDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewFutureEpgProgramBinding> {
    /**
     * Stays 0 unless setItemVariableId is called, and onBindView uses it only when the BR lookup
     * fails.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var mOnBindingCreated: (ViewFutureEpgProgramBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFutureEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureEpgProgramBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mItemClickListener: ((ViewFutureEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners:
            HashMap<KProperty1<ViewFutureEpgProgramBinding, View>, (ViewFutureEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners:
            HashMap<KProperty1<ViewFutureEpgProgramBinding, View>, (ViewFutureEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    /**
     * Maps a binding variable id to its value, and putExtra with an existing id overwrites it.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Accepts every program until canPresent supplies a filter.
     */
    private var mCanPresent: ((TvChannelProgram) -> Boolean) = { true }

    override fun onBindingCreated(callback: (ViewFutureEpgProgramBinding) -> Unit) =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewFutureEpgProgramBinding, TvChannelProgram, ItemInfo) -> Unit) =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewFutureEpgProgramBinding) -> Unit) =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) = apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewFutureEpgProgramBinding, TvChannelProgram, ItemInfo) -> Unit) =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewFutureEpgProgramBinding, TvChannelProgram, ItemInfo) -> Unit) =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (ViewFutureEpgProgramBinding, TvChannelProgram, ItemInfo, Boolean) -> Unit) =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureEpgProgramBinding, V>,
        callback: (ViewFutureEpgProgramBinding, TvChannelProgram, ItemInfo) -> Unit,
    ) = apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureEpgProgramBinding, V>,
        callback: (ViewFutureEpgProgramBinding, TvChannelProgram, ItemInfo) -> Unit,
    ) = apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (TvChannelProgram) -> Boolean) =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    /**
     * Most settings are copied as they stand now and extras is cloned, so later builder calls
     * don't reach this presenter. The two per-view listener maps, however, are read-only views of
     * the builder's maps, so entries added to the builder afterwards still show up here.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
            // reflection with attachToRoot false, so the container's owner decides when the row is
            // attached.
            val binding = ViewFutureEpgProgramBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType,
                )
                .apply {
                    if (!isAccessible) isAccessible = true
                }
                .invoke(null, inflater, container, false)
                    as ViewFutureEpgProgramBinding
            // Needed for LiveData expressions in the layout to observe, and a null owner leaves
            // them unobserved.
            binding.setLifecycleOwner(lifecycleOwner)
            // Extras are applied once when the view is created, not on every bind.
            for (i in 0 until extras.size()) {
                val id = extras.keyAt(i)
                val value = extras.valueAt(i)
                binding.setVariable(id, value)
            }
            onBindingCreated(binding)
            return binding.root.apply {
                // The tag is the only link from a recycled view back to its binding in the bind
                // and unbind calls.
                setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<TvChannelProgram,ViewFutureEpgProgramBinding>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Both casts throw if canPresent was not checked first, or if the view did not come
            // from onCreateView.
            val program = item as TvChannelProgram
            val binding = view.getTag(R.id.tag_binding) as ViewFutureEpgProgramBinding
            // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ones.
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Each lookup yields null when BR or the named field is absent, which routes binding
            // to the configured ids below.
            val itemVariableIdField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoVariableIdField =
                runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout declares no variable with that id. For
            // example, if BR.item exists but the layout does not use it, the program is set again
            // under itemVariableId.
            if (itemVariableIdField == null || !binding.setVariable(
                    itemVariableIdField.getInt(
                        null
                    ), program
                )
            ) {
                binding.setVariable(itemVariableId, program)
            }

            if (itemInfoVariableIdField == null || !binding.setVariable(
                    itemInfoVariableIdField.getInt(
                        null
                    ), itemInfo
                )
            ) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are reattached on every bind so that their lambdas capture the program
            // currently in this row, not the one a recycled view showed before.
            itemClickListener?.let { callback ->
                binding.root.setOnClickListener { callback(binding, program, itemInfo) }
            }

            itemLongClickListener?.let { callback ->
                binding.root.setOnLongClickListener {
                    callback(binding, program, itemInfo)
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    true
                }
            }

            onFocusChangeListener?.let { callback ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    callback(binding, program, itemInfo, hasFocus)
                }
            }

            // Each key property reads its child view from this binding, and the registered
            // callback receives the whole row context.
            itemViewClickListeners.entries.forEach { entry ->
                entry.key.get(binding).setOnClickListener { entry.value(binding, program, itemInfo) }
            }

            itemViewLongClickListeners.entries.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener {
                    entry.value(binding, program, itemInfo)
                    true
                }
            }

            // Runs after variables and listeners are set, so the callback can override them, and
            // before the flush, so its own variable changes are drawn in the same pass.
            onBindingBound(binding, program, itemInfo)

            // Forces the pending binding expressions to run now rather than on the next frame, so
            // the row shows the new program when it is laid out.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Passes only the binding, since no item is kept for the view.
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureEpgProgramBinding)
        }

        // The type check comes first, so the filter callback only ever receives a
        // TvChannelProgram.
        override fun canPresent(item: Any?): Boolean = item is TvChannelProgram && canPresent.invoke(item)
    }
}
