/*
 * Collects callbacks, data-binding extras and variable ids through chained setters, then build()
 * snapshots them into an ItemPresenter that shows RadioCatalogDialogViewModel.Group items with
 * FragmentFuturePlaybackCatalogBinding. onCreateView inflates the binding, applies the lifecycle
 * owner and extras, runs the created callback and stores the binding in the root view's
 * R.id.tag_binding tag. onBindView and onUnbindView read that tag back, so they need a view that
 * this presenter's onCreateView produced. onBindView sets the item and itemInfo variables,
 * attaches the listeners, runs the bound callback and flushes the bindings. Setter calls made
 * after build() leave presenters that were already built unchanged.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Each setter stores its argument and returns the same builder, so calls can be chained; calling a
 * setter again replaces the earlier value instead of adding to it.
 */
class GroupPresenterBuilder :
    ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
    private var mOnBindingCreated: (FragmentFuturePlaybackCatalogBinding) -> Unit = { }
    private var mOnBindingBound: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FragmentFuturePlaybackCatalogBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data-binding variable id; putExtra with an id already present overwrites the
     * earlier value.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property, so registering a second callback for the same child view
     * replaces the first.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<FragmentFuturePlaybackCatalogBinding, View>, (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<FragmentFuturePlaybackCatalogBinding, View>, (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit> =
        HashMap()

    /**
     * The default accepts every Group, so only the type check in the built presenter's canPresent
     * filters items.
     */
    private var mCanPresent: (RadioCatalogDialogViewModel.Group) -> Boolean = { true }

    /**
     * Used only as fallbacks in onBindView, when the generated BR field is missing or the binding
     * rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (FragmentFuturePlaybackCatalogBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FragmentFuturePlaybackCatalogBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters, this one declares GroupPresenterBuilder as its return type, so a
     * chain continues with the concrete type.
     */
    override fun setOnFocusChangeListener(callback: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo, Boolean) -> Unit): GroupPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * The generic V lets callers pass a property typed to a specific View subclass; the map stores
     * it as a View property, which works because a property's value type is covariant.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FragmentFuturePlaybackCatalogBinding, V>,
        callback: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FragmentFuturePlaybackCatalogBinding, V>,
        callback: (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (RadioCatalogDialogViewModel.Group) -> Boolean): ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioCatalogDialogViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each field of the anonymous presenter copies the builder's current value once. Extras are
     * cloned and the listener maps are copied into read-only maps, so later builder calls cannot
     * change this presenter; the callback objects themselves are shared, not copied.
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
            private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Finds the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection and invokes it with a null receiver because it is static. Passing
                // false means the container supplies layout params only and the view is not
                // attached to it here.
                val binding = FragmentFuturePlaybackCatalogBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .apply {
                        // Makes the reflective call succeed even if the method is not public.
                        if (!isAccessible) isAccessible = true
                    }
                    .invoke(null, inflater, container, false) as FragmentFuturePlaybackCatalogBinding
                // A non-null owner lets LiveData expressions in the layout observe and refresh;
                // with null they are not observed.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not on each bind, so they hold the
                // same values for every item shown in that view.
                for (i in 0 until extras.size()) {
                    val key = extras.keyAt(i)
                    val value = extras.valueAt(i)
                    binding.setVariable(key, value)
                }
                // Runs after the lifecycle owner and extras are set, so the callback sees a fully
                // configured binding.
                onBindingCreated(binding)
                return binding.root.apply {
                    // The tag is how onBindView and onUnbindView find the binding again; a view
                    // without it fails the cast there.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${RadioCatalogDialogViewModel.Group::class.java.simpleName},${FragmentFuturePlaybackCatalogBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other item type; canPresent is the check that
                // keeps other items away.
                item as RadioCatalogDialogViewModel.Group
                val binding =
                    view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding
                // Prefer the generated BR ids for "item" and "itemInfo"; fall back to the configured ids.
                val browserClasses: Class<*>? = runCatching {
                    // This lookup and the field lookups below run on every bind, and any failure
                    // turns into null instead of an exception.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val browserItemField: Field? =
                    runCatching { browserClasses?.getDeclaredField("item") }.getOrNull()
                val browserItemInfoField: Field? =
                    runCatching { browserClasses?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout does not declare that variable. For
                // example, if BR.item exists but this layout has no item variable, the call
                // returns false and the value is set again under itemVariableId. getInt(null)
                // reads the static int field.
                if (browserItemField == null || !binding.setVariable(
                        browserItemField.getInt(null),
                        item
                    )
                ) {
                    binding.setVariable(itemVariableId, item)
                }
                // Same fallback order for itemInfo: the BR id first, then itemInfoVariableId.
                if (browserItemInfoField == null || !binding.setVariable(
                        browserItemInfoField.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set again on every bind so that each lambda captures this bind's
                // item and itemInfo, not the values from an earlier bind of a recycled view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true marks the long press as handled, so Android does not also
                        // deliver a click for it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }
                // entry.key.get(binding) reads the child view from the binding through its
                // property, so each registered view gets its own listener.
                for (entry in itemViewClickListeners) {
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }
                for (entry in itemViewLongClickListeners) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are set and before the flush, so variable
                // changes the callback makes are applied in the same pass.
                onBindingBound(binding, item, itemInfo)
                // Applies the pending variable changes right away instead of on the next frame, so
                // the view already shows the new item when binding returns.
                binding.executePendingBindings()
            }

            /**
             * Only calls the unbound callback; listeners and variables stay on the binding until
             * the next bind overwrites them.
             */
            override fun onUnbindView(view: View) {
                val binding =
                    view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding
                onBindingUnBound(binding)
            }

            /**
             * The type check runs first, so the configured callback only ever receives a Group; a
             * null or foreign item returns false.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is RadioCatalogDialogViewModel.Group && canPresent.invoke(item)
            }
        }
    }
}
