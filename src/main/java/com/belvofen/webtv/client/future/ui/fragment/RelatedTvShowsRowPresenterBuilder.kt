/*
 * Collects presentation settings for a related-shows row through chained setters, then build()
 * turns them into an ItemPresenter that inflates, binds and unbinds FutureRowPresenterBinding
 * views. Setters only store values in the builder's fields. build() copies most of them into the
 * anonymous presenter, so later setter calls do not reach a presenter that is already built; the
 * two per-view listener maps are the exception, because they are wrapped rather than copied.
 * onCreateView stores the binding in the root view's R.id.tag_binding tag, and onBindView and
 * onUnbindView read it back from there, so a view must be created by this presenter before it is
 * bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Every setter returns this, so calls chain; none validates its argument, and the last call for a
 * given setting wins.
 */
internal class RelatedTvShowsRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {

    /**
     * onBindView uses these ids only when the BR class has no "item" or "itemInfo" field or the
     * layout rejects that id; both stay 0 until their setters run.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * The binding callbacks default to no-op lambdas, so the presenter calls them without null
     * checks; the click, long-click and focus listeners below are nullable instead, and a null one
     * is simply not installed.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = { }
    private var mOnBindingBound: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = { }
    /**
     * Maps a variable id to a value; each pair is applied once, when a view is created, and not
     * again on each bind.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by a binding property whose getter returns the child view to attach the listener to,
     * so a callback can target one child instead of the row root.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Extra filter applied after the type check in the presenter's canPresent; the default accepts
     * every row.
     */
    private var mCanPresent: (SeasonDetailsViewModel.RelatedTvShowsRow) -> Boolean =
        { true }

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        // SparseArray holds one value per key, so putting the same variableId again overwrites the
        // earlier value.
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters, this one declares the concrete builder type as its return type; it
     * still chains the same way.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): RelatedTvShowsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        // The map is keyed by property, so a second call for the same view replaces the earlier
        // callback.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        // One callback per property, as with item-view clicks; a later call for the same property
        // replaces the earlier callback.
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (SeasonDetailsViewModel.RelatedTvShowsRow) -> Boolean): ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SeasonDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call snapshots the current settings into a new presenter, so one builder can produce
     * several presenters that differ in everything except the per-view listener maps.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {

        private val onBindingCreated: (FutureRowPresenterBinding) -> Unit = mOnBindingCreated
        private val onBindingBound: (FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit =
            mOnBindingBound
        private val onBindingUnBound: (FutureRowPresenterBinding) -> Unit = mOnBindingUnBound
        private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
        // Cloned so that putExtra calls made after build() do not change this presenter's extras.
        private val extras: SparseArray<Any?> = mExtras.clone()
        private val itemClickListener: ((FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
            mItemClickListener
        private val itemLongClickListener: ((FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
            mItemLongClickListener
        private val onFocusChangeListener: ((FutureRowPresenterBinding, SeasonDetailsViewModel.RelatedTvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
            mOnFocusChangeListener
        // unmodifiableMap returns a read-only view of the builder's map, not a copy, so listeners
        // added to the builder after build() still appear here on the next bind.
        private val itemViewClickListeners =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent: (SeasonDetailsViewModel.RelatedTvShowsRow) -> Boolean = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Looks up the binding class's static inflate(LayoutInflater, ViewGroup, Boolean) by
            // reflection and calls it with a null receiver; passing false leaves attaching the
            // root to container to the caller.
            val binding =
                FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).apply { if (!isAccessible) isAccessible = true }
                    .invoke(
                        null,
                        inflater,
                        container,
                        false
                    ) as FutureRowPresenterBinding
            binding.lifecycleOwner = lifecycleOwner
            // SparseArray iterates in ascending key order, so extras with ids 7 and 3 are set as 3
            // first, then 7.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            // Runs once per inflated view, after the lifecycle owner and extras are set, so the
            // callback sees both already applied.
            onBindingCreated(binding)
            return binding.root.apply {
                // onBindView and onUnbindView fetch the binding back from this tag instead of
                // inflating again.
                setTag(R.id.tag_binding, binding)
            }
        }

        // Yields the anonymous class's simple name followed by the row and binding type names in
        // angle brackets.
        override fun toString() =
            "${javaClass.simpleName}<${SeasonDetailsViewModel.RelatedTvShowsRow::class.java.simpleName},FutureRowPresenterBinding>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // This casts rather than checks, so an item of any other type throws
            // ClassCastException here; callers are expected to pass only items for which
            // canPresent returned true.
            item as SeasonDetailsViewModel.RelatedTvShowsRow
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
            // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids.
            val kClass = runCatching {
                // The reflective lookup runs on every bind; if the class cannot be loaded, kClass
                // is null and both fields below end up null.
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()
            val itemField = runCatching {
                kClass?.getDeclaredField("item")
            }.getOrNull()
            val itemInfoField = runCatching {
                kClass?.getDeclaredField("itemInfo")
            }.getOrNull()
            // setVariable returns false when the layout declares no variable with that id; for
            // example, a layout without an "item" variable falls back to itemVariableId, and the
            // result of that fallback call is ignored.
            if (!(itemField != null && binding.setVariable(
                    itemField.getInt(null),
                    item
                ))
            ) {
                binding.setVariable(itemVariableId, item)
            }
            if (!(itemInfoField != null && binding.setVariable(
                    itemInfoField.getInt(null),
                    itemInfo
                ))
            ) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are reinstalled on every bind because they capture this bind's item and
            // itemInfo; when a recycled view is bound to another row, the earlier listener is
            // replaced.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener(
                    View.OnClickListener {
                        listener(binding, item, itemInfo)
                    }
                )
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener(
                    View.OnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true marks the long press as handled.
                        true
                    }
                )
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
            }
            // Each entry reads its child view from this binding through the stored property and
            // attaches the callback there; the callback still receives the whole binding and row.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener(
                    View.OnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                )
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener(
                    View.OnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                )
            }
            // The bound callback runs before executePendingBindings, so variable changes it makes
            // are applied in the same pass rather than later.
            onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the callback runs here; listeners installed in onBindView stay on the view
            // until the next bind replaces them.
            onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check runs first, so the predicate only ever receives a RelatedTvShowsRow;
            // null and items of other types return false.
            return item is SeasonDetailsViewModel.RelatedTvShowsRow && canPresent.invoke(item)
        }
    }
}
