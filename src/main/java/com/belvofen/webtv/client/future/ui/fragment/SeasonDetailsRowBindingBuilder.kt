/*
 * Builds an ItemPresenter that inflates, binds and unbinds ViewFutureSeasonDetailsBinding views
 * for DetailsRow items. The setter methods store callbacks, extras and variable ids in the
 * builder's fields and return the builder so calls can be chained. build() captures those fields
 * in an anonymous presenter. onCreateView inflates the binding and stores it in the root view's
 * tag. onBindView and onUnbindView read that tag back, so a view must come from onCreateView
 * before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSeasonDetailsBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class SeasonDetailsRowBindingBuilder : DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> {

    /**
     * Both ids stay 0 unless set. They are used only as fallbacks when the BR lookup in onBindView
     * fails or the layout rejects that id.
     */
    private var itemInfoVariableId = 0
    private var itemVariableId = 0

    private var mLifecycleOwner: LifecycleOwner? = null

    private var mOnBindingCreated: (ViewFutureSeasonDetailsBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureSeasonDetailsBinding, DetailsRow, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureSeasonDetailsBinding) -> Unit = {}

    /**
     * Data-binding variable ids mapped to values, applied to every binding created by
     * onCreateView. Calling putExtra again with the same id replaces the earlier value.
     */
    private val mExtras = SparseArray<Any>()

    private var mItemClickListener: ((ViewFutureSeasonDetailsBinding, DetailsRow, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureSeasonDetailsBinding, DetailsRow, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureSeasonDetailsBinding, DetailsRow, ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by a property of the binding that returns a child view. Registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureSeasonDetailsBinding, View>, (ViewFutureSeasonDetailsBinding, DetailsRow, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureSeasonDetailsBinding, View>, (ViewFutureSeasonDetailsBinding, DetailsRow, ItemInfo) -> Unit>()

    /**
     * By default every DetailsRow is accepted. The presenter's canPresent still rejects null and
     * other types before this runs.
     */
    private var mCanPresent: (DetailsRow) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFutureSeasonDetailsBinding) -> Unit): DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureSeasonDetailsBinding, DetailsRow, ItemInfo) -> Unit): DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureSeasonDetailsBinding) -> Unit): DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureSeasonDetailsBinding, DetailsRow, ItemInfo) -> Unit): DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureSeasonDetailsBinding, DetailsRow, ItemInfo) -> Unit): DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureSeasonDetailsBinding, DetailsRow, ItemInfo, Boolean) -> Unit): SeasonDetailsRowBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureSeasonDetailsBinding, V>,
        callback: (ViewFutureSeasonDetailsBinding, DetailsRow, ItemInfo) -> Unit
    ): DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> {
        // KProperty1 is covariant in its value type, so a property returning any View subtype fits
        // the map's View-typed key.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureSeasonDetailsBinding, V>,
        callback: (ViewFutureSeasonDetailsBinding, DetailsRow, ItemInfo) -> Unit
    ): DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (DetailsRow) -> Boolean): DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<DetailsRow, ViewFutureSeasonDetailsBinding> =
        apply { itemInfoVariableId = id }

    /**
     * Callbacks, the lifecycle owner and the predicate are read once here, so setter calls made
     * after build() do not reach this presenter through those fields.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound

        private val lifecycleOwner = mLifecycleOwner

        // Cloned so that later putExtra calls on the builder do not change the extras of a
        // presenter already built.
        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener

        // Collections.unmodifiableMap wraps the builder's map rather than copying it. Listeners
        // added to the builder after build() therefore still show up here.
        private val itemViewClickListeners =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The generated binding exposes a static inflate(LayoutInflater, ViewGroup, boolean)
            val inflate = ViewFutureSeasonDetailsBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                java.lang.Boolean.TYPE
            )
            // The method is static, so it is invoked with a null receiver. Passing false for the
            // last argument inflates against the container's layout params without attaching the
            // view to it.
            if (!inflate.isAccessible) {
                inflate.isAccessible = true
            }
            val binding = inflate.invoke(null, inflater, container, false) as ViewFutureSeasonDetailsBinding

            // The lifecycle owner may be null; it is set before the extras are applied and before
            // onBindingCreated runs.
            binding.setLifecycleOwner(lifecycleOwner)

            extras.forEach { variableId, value ->
                binding.setVariable(variableId, value)
            }

            onBindingCreated.invoke(binding)

            // The tag is the only link from the view back to its binding. onBindView and
            // onUnbindView cast it directly, so a view without this tag fails there.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String = "${javaClass.simpleName}<" +
                "${DetailsRow::class.java.simpleName}," +
                "ViewFutureSeasonDetailsBinding" +
                ">"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // The cast throws for anything that is not a DetailsRow; canPresent is the check that
            // keeps other items away from this presenter.
            item as DetailsRow

            val binding = view.getTag(R.id.tag_binding) as ViewFutureSeasonDetailsBinding

            // The BR lookup runs by reflection on every bind. A missing class or field yields null
            // instead of throwing, which leads to the fallback ids below.
            val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()

            val itemField = kotlin.runCatching {
                BR?.getDeclaredField("item")
            }.getOrNull()

            val itemInfoField = kotlin.runCatching {
                BR?.getDeclaredField("itemInfo")
            }.getOrNull()

            // setVariable returns false when the layout does not declare that variable. Example:
            // if BR.item exists but the layout does not use it, or BR is missing, the item goes to
            // itemVariableId instead, which is 0 unless set.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            if (itemInfoField == null || !binding.setVariable(
                    itemInfoField.getInt(null),
                    itemInfo
                )
            ) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Each listener captures this bind's item and itemInfo. A later bind of the same view
            // replaces the listener with a new closure.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener {
                    listener(binding, item, itemInfo)
                }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true marks the long click as consumed, so no regular click follows
                    // it.
                    true
                }
            }

            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    listener(binding, item, itemInfo, hasFocus)
                }
            }

            // Each key property is read on the binding to get the child view that receives the
            // listener.
            itemViewClickListeners.forEach { e ->
                e.key.get(binding).setOnClickListener {
                    e.value(binding, item, itemInfo)
                }
            }
            itemViewLongClickListeners.forEach { e ->
                e.key.get(binding).setOnLongClickListener {
                    e.value(binding, item, itemInfo)
                    true
                }
            }

            // onBindingBound runs after the variables and listeners are set, so the callback can
            // override them. executePendingBindings then applies the pending binding changes right
            // away rather than on the next frame.
            onBindingBound.invoke(binding, item, itemInfo)

            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewFutureSeasonDetailsBinding

            // Only the unbound callback runs. The variables and listeners set in onBindView stay
            // on the view.
            onBindingUnBound(binding)
        }

        // Null and any non-DetailsRow item return false without calling the builder's predicate.
        override fun canPresent(item: Any?): Boolean = when (item) {
            is DetailsRow -> canPresent.invoke(item)
            else -> false
        }
    }
}
