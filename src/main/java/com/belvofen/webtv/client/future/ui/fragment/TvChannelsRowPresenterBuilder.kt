/*
 * Collects callbacks and settings for one list row kind, a favorites channel row shown with
 * FutureRowPresenterBinding, then snapshots them into an ItemPresenter when build() is called.
 * Each setter stores its value in a private field and returns the builder, so calls can be chained
 * in any order before build(). The presenter it returns is used in a fixed order: canPresent
 * chooses it for an item, onCreateView inflates the binding and stores it in the root view's tag,
 * onBindView reads that tag to set variables and listeners, and onUnbindView reads it again for
 * cleanup.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvChannelsRowPresenterBuilder : ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
    /**
     * Defaults to a no-op, so presenters built without this setter still run creation safely.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding.() -> Unit) =
        {}

    override fun onBindingCreated(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> =
        apply { mOnBindingCreated = callback }

    /**
     * Receives the row and its ItemInfo; it runs after variables and listeners are set but before
     * pending bindings are executed.
     */
    private var mOnBindingBound: (FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit) =
        { _, _ -> }

    override fun onBindingBound(callback: FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> =
        apply { mOnBindingBound = callback }

    private var mOnBindingUnBound: (FutureRowPresenterBinding.() -> Unit) =
        {}

    override fun onBindingUnBound(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> =
        apply { mOnBindingUnBound = callback }

    /**
     * Null is allowed and is passed straight to the binding, which then has no lifecycle owner for
     * LiveData observation.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data binding variable id; put() with an existing id overwrites the earlier value,
     * so the last call per id wins.
     */
    private val mExtras = SparseArray<Any>()

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> =
        apply { mExtras.put(variableId, value) }

    /**
     * Null means no click handler is installed on the row's root view at bind time.
     */
    private var mItemClickListener: (FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: (FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null

    override fun setOnItemClickListener(callback: FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> =
        apply { mItemLongClickListener = callback }

    private var mOnFocusChangeListener: (FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null

    override fun setOnFocusChangeListener(callback: FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit) =
        apply { mOnFocusChangeListener = callback }

    /**
     * Keyed by the binding property that yields a child view, so registering the same property
     * twice keeps only the latest callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit>()

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> =
        apply {
            mItemViewClickListeners[property] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> =
        apply {
            mItemViewLongClickListeners[property] = callback
        }

    /**
     * Accepts every FavoriteChannelsRow unless replaced.
     */
    private var mCanPresent: ((FavoritesViewModel.FavoriteChannelsRow).() -> Boolean) = { true }

    override fun canPresent(callback: ((FavoritesViewModel.FavoriteChannelsRow).() -> Boolean)): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> =
        apply { mCanPresent = callback }

    /**
     * Both default to 0 and are used only when the generated BR class or its fields cannot be
     * found or do not accept the value.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> = apply { itemVariableId = id }
    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> = apply { itemInfoVariableId = id }

    /**
     * Each call creates a new presenter that captures the builder's current callbacks and
     * settings; reassigning a builder field afterwards does not affect presenters already built.
     */
    override fun build() =
        object : ItemPresenter {
            private val onBindingCreated =
                mOnBindingCreated

            private val onBindingBound =
                mOnBindingBound

            private val onBindingUnBound =
                mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner
            // A clone of the SparseArray, so extras put on the builder after build() are not seen
            // here.
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            // A read-only view over the builder's map rather than a copy, so entries added to the
            // builder after build() still show up here.
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent =
                mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection; if the binding class lacks it, getDeclaredMethod throws and view
                // creation fails.
                val binding =
                    FutureRowPresenterBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                        .run {
                            if (!isAccessible) isAccessible = true
                            // The receiver is null because inflate is static; false keeps the
                            // inflated root detached, leaving the caller to add it to the
                            // container.
                            invoke(null, inflater, container, false) as FutureRowPresenterBinding
                        }
                // Lifecycle owner and extras are applied once per created view, before the
                // creation callback, so that callback sees them already set.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                // The binding is stored under R.id.tag_binding; onBindView and onUnbindView cast
                // this tag, so they require a view produced by this method.
                return binding.root
                    .apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString() =
                "${this::class.java.simpleName}<${com.belvofen.webtv.client.future.ui.viewmodel.FavoritesViewModel.FavoriteChannelsRow::class.java.simpleName},FutureRowPresenterBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The cast throws for any other type, so callers rely on canPresent having
                // accepted the item first.
                val channelsRow = item as com.belvofen.webtv.client.future.ui.viewmodel.FavoritesViewModel.FavoriteChannelsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids; fall back to the ids set on the builder
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no such variable; for example, if
                // BR has no item field, itemField is null, the expression becomes false and
                // itemVariableId is used instead.
                if (!(itemField?.getInt(null)?.let { binding.setVariable(it, channelsRow) } ?: false)) {
                    binding.setVariable(itemVariableId, channelsRow)
                }
                if (!(itemInfoField?.getInt(null)?.let { binding.setVariable(it, itemInfo) } ?: false)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // The click listener is attached to the root view, so a click anywhere on the row
                // that a child view does not handle reaches it.
                itemClickListener?.let { callback ->
                    binding.root.setOnClickListener { callback(binding, channelsRow, itemInfo) }
                }

                itemLongClickListener?.let { callback ->
                    binding.root.setOnLongClickListener {
                        callback(binding, channelsRow, itemInfo)
                        // Returning true consumes the long press, so a normal click is not also
                        // fired for the same gesture.
                        true
                    }
                }

                onFocusChangeListener?.also { callback ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        callback(binding, channelsRow, itemInfo, hasFocus)
                    }
                }

                // Each key reads its child view from the binding; a child with its own click
                // listener handles clicks on itself instead of the root listener.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, channelsRow, itemInfo) }
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, channelsRow, itemInfo)
                        true
                    }
                }

                // Runs after all listeners are attached so the callback can replace any of them
                // for this row.
                onBindingBound.invoke(binding, channelsRow, itemInfo)
                // Applies the variable changes right away instead of on the next frame, so the row
                // is drawn with the new item and not a recycled one.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Only the unbound callback runs; the variables and listeners set in onBindView
                // stay on the view until the next bind replaces them.
                binding.onBindingUnBound()
            }

            // The type check comes first because the stored callback takes a FavoriteChannelsRow
            // as its receiver; null or other types return false without calling it.
            override fun canPresent(item: Any?) =
                if (item is com.belvofen.webtv.client.future.ui.viewmodel.FavoritesViewModel.FavoriteChannelsRow)
                    canPresent.invoke(item)
                else false
        }
}
