/*
 * Builds and produces a list-row presenter that shows a favorite TV shows row through a
 * data-binding layout. Each setter on the builder stores one callback, listener, variable id or
 * extra and returns the builder for chaining. build() copies those settings into an anonymous
 * ItemPresenter. That presenter inflates the binding in onCreateView and stores it in the root
 * view's tag. onBindView and onUnbindView read the binding back from that tag, so a view must come
 * from onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.ui.RowBindingCreatedCallback
import com.belvofen.webtv.client.future.ui.RowBindingUnBoundCallback
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Only these two type arguments are fixed; every stored lambda uses them, and build() casts the
 * stored lambdas to the wider types the row listener wrappers take.
 */
class TvShowsRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
    /**
     * Default creation hook; onBindingCreated replaces it, and it runs once per inflated view.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit =
        RowBindingCreatedCallback

    /**
     * Default bind hook; it runs at the end of every onBindView, after all listeners are attached
     * and before pending bindings are executed.
     */
    private var mOnBindingBound: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteTvShowsRow, ItemPresenter.ItemInfo) -> Unit =
        TvShowsRowPresenterBinder

    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit =
        RowBindingUnBoundCallback

    /**
     * Null is passed straight through to the binding's setLifecycleOwner.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data-binding variable id; a second putExtra with the same id replaces the value,
     * and SparseArray keeps the ids in ascending order.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * Null means onBindView attaches no click listener to the row root.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteTvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property that yields the child view; registering the same property
     * again keeps only the last callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteTvShowsRow, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteTvShowsRow, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Consulted only after the presenter's canPresent has confirmed the item's type.
     */
    private var mCanPresent: (FavoritesViewModel.FavoriteTvShowsRow) -> Boolean =
        TvShowsRowPresenterCanPresent

    /**
     * Zero until set; each id is used only when the BR lookup in onBindView fails or that variable
     * is rejected by the binding.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Like every setter here, it overwrites the earlier value rather than chaining several
     * callbacks.
     */
    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit):
            ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteTvShowsRow, ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit):
            ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?):
            ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?):
            ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteTvShowsRow, ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteTvShowsRow, ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, which still satisfies the interface's chaining contract.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteTvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit):
            TvShowsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteTvShowsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        // V is bounded by View, so reading the property still yields a View, and that is all
        // onBindView does with it.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteTvShowsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] =
            callback
        return this
    }

    override fun canPresent(callback: (FavoritesViewModel.FavoriteTvShowsRow) -> Boolean):
            ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int):
            ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int):
            ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Callbacks, ids and the lifecycle owner are copied as they stand now, so builder calls made
     * after build() do not change this presenter.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * A clone, so a later putExtra on the builder does not reach views this presenter
             * inflates.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Read-only views over the builder's maps rather than copies; the presenter cannot add
             * or remove entries through them.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent
            /**
             * Inflates one row view, configures its binding, and tags the root so the bind calls
             * can find it.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflates the binding through its generated static inflate(LayoutInflater, ViewGroup, boolean)
                val binding = FutureRowPresenterBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    ).let { method ->
                        if (!method.isAccessible) {
                            method.isAccessible = true
                        }
                        // The receiver is null because inflate is static; false leaves attaching
                        // the view to the container to the caller.
                        val result = method.invoke(null, inflater, container, false)
                        result as FutureRowPresenterBinding
                    }
                // Cast to the base binding type to reach setLifecycleOwner and setVariable.
                with(binding as ViewDataBinding) {
                    setLifecycleOwner(lifecycleOwner)
                    // Each extra goes in by id; for example, extras at ids 3 and 7 produce
                    // setVariable(3, …) and then setVariable(7, …).
                    for (i in 0 until extras.size()) {
                        setVariable(extras.keyAt(i), extras.valueAt(i))
                    }
                }
                // Runs after the lifecycle owner and extras are in place, so the hook sees a
                // configured binding.
                onBindingCreated.invoke(binding)
                return binding.root.apply {
                    // onBindView and onUnbindView depend on this tag; a view without it fails
                    // their cast.
                    setTag(R.id.tag_binding, binding)
                }
            }

            /**
             * Names the presenter together with its item and binding types, for logs.
             */
            override fun toString(): String {
                return "${javaClass.simpleName}<${FavoritesViewModel.FavoriteTvShowsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // A different item type throws here; callers rely on canPresent to filter items
                // first.
                val data =
                    item as FavoritesViewModel.FavoriteTvShowsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids; fall back to the configured variable ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField : Field? = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField : Field? = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // For example, if BR.item exists and the layout declares it, setVariable returns
                // true and itemVariableId is never used; if it returns false, the configured id is
                // tried next.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), data)) {
                    binding.setVariable(itemVariableId, data)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are attached on every bind and replace the view's previous ones, so a
                // reused view reports its current item and itemInfo.
                itemClickListener?.let {
                    binding.root.setOnClickListener(
                        TvShowsRowClickListener(it as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
                            binding,
                            data,
                            itemInfo
                        )
                    )
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        TvShowsRowLongClickListener(it as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
                            binding,
                            data,
                            itemInfo
                        )
                    )
                }
                onFocusChangeListener?.let {
                    binding.root.setOnFocusChangeListener(
                        TvShowsRowFocusListener(it as (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
                            binding,
                            data,
                            itemInfo
                        )
                    )
                }
                // Each key is read against this binding to get the child view that receives the
                // listener.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(
                        TvShowsRowEntryClickListener(
                            entry,
                            binding,
                            data,
                            itemInfo
                        )
                    )
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(
                        TvShowsRowEntryLongClickListener(
                            entry,
                            binding,
                            data,
                            itemInfo
                        )
                    )
                }
                // Runs last, so it can override any listener or variable set above.
                onBindingBound.invoke(binding, data, itemInfo)
                // Applies the new variables now instead of on the next frame, so the row does not
                // briefly show the previous item.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Gets the binding from the same tag that onCreateView set.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            /**
             * Null or any other type returns false without calling the configured predicate.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is FavoritesViewModel.FavoriteTvShowsRow
                        && canPresent.invoke(item)
            }
        }
    }
}
