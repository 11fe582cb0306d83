/*
 * Collects row-presenter settings through chained setters, and build() captures them into an
 * anonymous ItemPresenter for FavoritesViewModel.FavoriteMoviesRow items. That presenter inflates
 * one FutureRowPresenterBinding per view and stores it in the root view's tag under
 * R.id.tag_binding. Later bind and unbind calls read the binding back from that tag. On each bind
 * it sets the item and item-info variables, wires click, long-click and focus listeners around the
 * current item, runs the bound hook and flushes pending bindings. Callbacks and extras are
 * captured when build() runs, but the two per-view listener maps stay live views of the builder's
 * maps.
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
import com.belvofen.webtv.client.future.ui.RowPresenterCreatedCallback
import com.belvofen.webtv.client.future.ui.RowPresenterUnboundCallback
import com.belvofen.webtv.client.future.ui.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class FavoriteMoviesRowPresenterBuilder : ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {

    /**
     * Assigned to every binding this presenter inflates; null is allowed and is passed through
     * unchanged.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Created and unbound hooks default to the shared RowPresenterCreatedCallback and
     * RowPresenterUnboundCallback, while the bound hook defaults to a no-op.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding.() -> Unit) = RowPresenterCreatedCallback
    private var mOnBindingBound: (FutureRowPresenterBinding.(item:FavoritesViewModel.FavoriteMoviesRow,itemInfo: ItemPresenter.ItemInfo) -> Unit) = { _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding.() -> Unit) = RowPresenterUnboundCallback
    /**
     * Keyed by data-binding variable id; putExtra with an id already present overwrites the
     * earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * When a listener stays null, onBindView installs no listener of that kind on the root view.
     */
    private var mItemClickListener: (FutureRowPresenterBinding.(item:FavoritesViewModel.FavoriteMoviesRow,itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: (FutureRowPresenterBinding.(item:FavoritesViewModel.FavoriteMoviesRow,itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: (FutureRowPresenterBinding.(item:FavoritesViewModel.FavoriteMoviesRow,itemInfo: ItemPresenter.ItemInfo, showing:Boolean) -> Unit)? = null
    /**
     * Keyed by binding property, so registering the same property twice keeps only the last
     * callback; each bind calls the property's getter on the binding to find the child view.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding.(item:FavoritesViewModel.FavoriteMoviesRow,itemInfo: ItemPresenter.ItemInfo) -> Unit)> = hashMapOf()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding.(item:FavoritesViewModel.FavoriteMoviesRow,itemInfo: ItemPresenter.ItemInfo) -> Unit)> = hashMapOf()
    /**
     * By default every FavoriteMoviesRow is accepted; the type check itself happens in the built
     * presenter.
     */
    private var mCanPresent: ((item: FavoritesViewModel.FavoriteMoviesRow) -> Boolean) = { true }

    /**
     * Fallback variable ids, used only when the BR lookup in onBindView finds no field or
     * setVariable rejects the BR id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Each setter replaces any earlier value and returns this builder so configuration calls can
     * be chained.
     */
    override fun onBindingCreated(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding.(item:FavoritesViewModel.FavoriteMoviesRow, itemInfo:ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding.() -> Unit)): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: FutureRowPresenterBinding.(item:FavoritesViewModel.FavoriteMoviesRow,itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: FutureRowPresenterBinding.(item:FavoritesViewModel.FavoriteMoviesRow,itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: FutureRowPresenterBinding.(item:FavoritesViewModel.FavoriteMoviesRow, itemInfo:ItemPresenter.ItemInfo, showing:Boolean) -> Unit): FavoriteMoviesRowPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    /**
     * KProperty1 is covariant in its value type, so a property typed with a View subclass can be
     * stored in a map keyed by KProperty1<FutureRowPresenterBinding, View>.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: FutureRowPresenterBinding.(item:FavoritesViewModel.FavoriteMoviesRow,itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: FutureRowPresenterBinding.(item:FavoritesViewModel.FavoriteMoviesRow,itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (FavoritesViewModel.FavoriteMoviesRow) -> Boolean): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call builds a new presenter that captures the builder's state at this moment, so one
     * builder can produce several presenters.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            // Cloned so putExtra calls made after build() do not reach this presenter.
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            // These wrappers only block writes through this presenter; later changes to the
            // builder's maps still show up here.
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection, with a null receiver because the method is static. Passing false
                // leaves attaching the root view to whoever owns the container.
                val binding = FutureRowPresenterBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false)
                    .let { it as FutureRowPresenterBinding }

                // Set before the extras and the created hook, so both already see the lifecycle
                // owner.
                binding.lifecycleOwner = lifecycleOwner

                // Extras are applied once per inflated view, not on every bind; setVariable's
                // result is ignored, so ids the layout does not declare are skipped silently.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                // Runs after the lifecycle owner and extras are in place, so the hook can rely on
                // them.
                binding.onBindingCreated()

                // This tag is the only link from a view back to its binding; onBindView and
                // onUnbindView cast it and fail for views not created here.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                // Builds a readable label that names the row and binding types.
                return "${javaClass.simpleName}<${FavoritesViewModel.FavoriteMoviesRow::class.java.simpleName},FutureRowPresenterBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for other item types, so callers are expected to check
                // canPresent first.
                val dataItem = item as FavoritesViewModel.FavoriteMoviesRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // For example, if BR.item exists but this layout declares no such variable,
                // setVariable returns false and itemVariableId is tried next.
                if (itemField != null) {
                    val result = binding.setVariable(itemField.getInt(null), dataItem)
                    if (!result) binding.setVariable(itemVariableId, dataItem)
                } else {
                    binding.setVariable(itemVariableId, dataItem)
                }

                if (itemInfoField != null) {
                    val result = binding.setVariable(itemInfoField.getInt(null), itemInfo)
                    if (!result) binding.setVariable(itemInfoVariableId, itemInfo)
                } else {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reinstalled on every bind so that a recycled view's lambdas
                // capture the current dataItem and itemInfo.
                itemClickListener?.also {
                    binding.root.setOnClickListener { _ -> binding.it(dataItem, itemInfo) }
                }

                itemLongClickListener?.also {
                    // Returning true consumes the long press, so no click is also delivered.
                    binding.root.setOnLongClickListener { _ -> binding.it(dataItem, itemInfo); true }
                }

                onFocusChangeListener?.also {
                    // The view's hasFocus value is passed as the callback's showing argument.
                    binding.root.setOnFocusChangeListener { _, hasFocus -> binding.it(dataItem, itemInfo, hasFocus) }
                }

                itemViewClickListeners.entries.forEach {
                    val callback = it.value
                    // The stored property is invoked as a function on the binding to get the child
                    // view that receives the listener.
                    it.key(binding).setOnClickListener { callback(binding, dataItem, itemInfo) }
                }

                itemViewLongClickListeners.entries.forEach {
                    val callback = it.value
                    it.key(binding).setOnLongClickListener { callback(binding, dataItem, itemInfo); true }
                }

                // Runs after the variables and listeners are set, so the hook sees the bound item
                // and can replace any listener set above.
                binding.onBindingBound(dataItem, itemInfo)

                // Applies the new variables right away, so the view shows the current item before
                // it is next drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Expects a view created by onCreateView, since the binding is read back from the
                // R.id.tag_binding tag.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            // The type check runs first, so the configured predicate only ever receives a
            // FavoriteMoviesRow and any other value returns false.
            override fun canPresent(item: Any?): Boolean = item is FavoritesViewModel.FavoriteMoviesRow && canPresent.invoke(item)
        }
}
