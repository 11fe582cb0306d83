/*
 * Turns a set of callbacks, extra binding variables and variable ids into an `ItemPresenter` that
 * shows `TvShowSeason` items through `ViewFutureTvShowSeasonBinding`. Each builder method stores
 * its argument and returns the builder, so calls can be chained. `build()` then fixes these
 * settings into a presenter. That presenter creates each view once in `onCreateView` and fills it
 * with an item in `onBindView`. `onCreateView` must come first for any view: it stores the binding
 * in the view's tag, and the bind and unbind calls read it back from there.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Each setter replaces whatever was stored before, so when a setter is called twice only the last
 * value reaches the presenter.
 */
class SeasonPresenterBuilder : ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
    /**
     * These are the fallback variable ids for the item and its `ItemInfo`. `onBindView` uses them
     * only when the `BR` field lookup fails or the binding rejects the `BR` id.
     */
    private var itemInfoVariableId: Int = 0
    private var itemVariableId: Int = 0

    /**
     * By default every `TvShowSeason` is accepted. The presenter's `canPresent` checks the type
     * before calling this, so the predicate never sees other objects.
     */
    private var mCanPresent: (TvShowSeason) -> Boolean = { true }

    private var mOnBindingCreated: (ViewFutureTvShowSeasonBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureTvShowSeasonBinding) -> Unit = { }
    private var mLifecycleOwner : LifecycleOwner? = null

    /**
     * Holds binding variable values keyed by variable id. Putting the same id again overwrites the
     * earlier value. These values are applied once to each newly created binding, not on every
     * bind.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    private var mItemClickListener: ((ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo, hasFocus: Boolean) -> Unit)? = null

    /**
     * These maps are keyed by binding property. Registering the same property twice keeps only the
     * later callback for that child view.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureTvShowSeasonBinding, View>, (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureTvShowSeasonBinding, View>, (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit>()

    override fun onBindingCreated(callback: (ViewFutureTvShowSeasonBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureTvShowSeasonBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: kotlin.Any?): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo, hasFocus: Boolean) -> Unit): SeasonPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureTvShowSeasonBinding, V>, callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureTvShowSeasonBinding, V>, callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvShowSeason) -> Boolean): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Callbacks, the lifecycle owner and the predicate are read once, when `build()` runs. The
     * extras are cloned, so later `putExtra` calls do not reach this presenter. The two listener
     * maps are read-only views over the builder's own maps, so child-view listeners added after
     * `build()` do show up in this presenter.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner  =  mLifecycleOwner
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Reflection finds the binding class's static `inflate(LayoutInflater, ViewGroup,
                // boolean)`. The method is invoked with a null receiver because it is static.
                // Passing `false` means the view is not attached to the container, which is left
                // to the caller.
                val inflateMethod = ViewFutureTvShowSeasonBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                if (!inflateMethod.isAccessible) {
                    inflateMethod.isAccessible = true
                }
                val binding = inflateMethod.invoke(
                    null,
                    inflater,
                    container,
                    false,
                ) as ViewFutureTvShowSeasonBinding
                // The lifecycle owner and all extras are applied here, before `onBindingCreated`.
                // That way the callback sees a fully configured binding.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                // The binding is stored under `R.id.tag_binding`. `onBindView` and `onUnbindView`
                // cast this tag back, so passing them a view that was not created here makes that
                // cast fail.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return javaClass.simpleName + "<TvShowSeason,ViewFutureTvShowSeasonBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // For any object that is not a `TvShowSeason` this cast throws. Callers are
                // expected to check `canPresent` first.
                item as TvShowSeason

                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowSeasonBinding

                // Prefer the generated BR ids, falling back to the configured variable ids
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

                if (itemField == null || !binding.setVariable(itemField.getInt(null), item))
                    binding.setVariable(itemVariableId, item)
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)

                // Listeners are set again on every bind, so their closures capture this call's
                // item and `itemInfo`. A recycled view therefore never reports the item it showed
                // before. When no listener was configured, none is set.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }

                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }

                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }

                // Each map key is a property of the binding. Calling `get(binding)` reads that
                // child view from the current binding, and the click handler is attached to that
                // view.
                itemViewClickListeners.forEach { itemViewClickListener ->
                    itemViewClickListener.key.get(binding)
                        .setOnClickListener {
                            itemViewClickListener.value(binding, item, itemInfo)
                        }
                }

                itemViewLongClickListeners.forEach { itemViewLongClickListener ->
                    itemViewLongClickListener.key.get(binding)
                        .setOnLongClickListener {
                            itemViewLongClickListener.value(binding, item, itemInfo)
                            true
                        }
                }

                // The bound callback runs before `executePendingBindings`, so any variable changes
                // it makes are applied in the same pass rather than on a later frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowSeasonBinding
                // The unbound callback gets only the binding, read from the tag set in
                // `onCreateView`. The listeners set during bind stay attached to the views.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so null and other types return false without calling
                // the predicate.
                return item is TvShowSeason && canPresent.invoke(item)
            }
        }
    }
}
