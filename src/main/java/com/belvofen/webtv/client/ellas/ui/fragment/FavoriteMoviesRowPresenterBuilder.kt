/*
 * Builds an ItemPresenter that shows FavoritesViewModel.FavoriteMoviesRow items through a
 * FutureRowPresenterBinding. The chained setters gather callbacks, listeners, extra binding
 * variables and fallback variable ids, and build() copies them into an anonymous presenter.
 * onCreateView inflates the binding, applies the lifecycle owner and extras, and stores the
 * binding in the root view's R.id.tag_binding tag. onBindView and onUnbindView read the binding
 * back from that tag, so each view must come from onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Each setter stores one value and returns this builder through apply, so calls chain. Calling the
 * same setter again replaces the earlier value.
 */
class FavoriteMoviesRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {

    /**
     * The default is a no-op, so the built presenter can call it without a null check. The same
     * holds for the bound and unbound callbacks.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}

    private var mOnBindingBound: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }

    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}

    /**
     * When this is null, created bindings get no lifecycle owner.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keys are binding variable ids. Putting the same id twice keeps only the last value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    /**
     * While null, onBindView sets no click listener on the root view. The long-click and focus
     * listeners below work the same way.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * There is one callback per binding property, and a later call for the same property replaces
     * the earlier one.
     */
    private val mItemViewClickListeners:
            HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()

    private val mItemViewLongClickListeners:
            HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()

    /**
     * By default every FavoriteMoviesRow is accepted. The type check itself happens in the
     * presenter's canPresent.
     */
    private var mCanPresent: (FavoritesViewModel.FavoriteMoviesRow) -> Boolean = { true }

    /**
     * This id is used only when the BR "item" field cannot be found or setVariable rejects it. The
     * default of 0 applies if it is never set.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> =
        apply { mItemLongClickListener = callback }

    /**
     * This setter returns the concrete builder type rather than the interface type.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit): FavoriteMoviesRowPresenterBuilder =
        apply { mOnFocusChangeListener = callback }

    /**
     * The map key is typed with View, but a KProperty1 for any V : View fits because KProperty1 is
     * covariant in its value type.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> =
        apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> =
        apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (FavoritesViewModel.FavoriteMoviesRow) -> Boolean): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> =
        apply { itemInfoVariableId = id }

    /**
     * Scalar fields and callbacks are read once, when build() is called. Extras are cloned, but
     * the two listener maps are wrapped as unmodifiable views, so later setOnItemView… calls on
     * this builder still reach presenters that were already built.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {

        private val onBindingCreated: (FutureRowPresenterBinding) -> Unit = mOnBindingCreated
        private val onBindingBound: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemInfo) -> Unit =
            mOnBindingBound
        private val onBindingUnBound: (FutureRowPresenterBinding) -> Unit = mOnBindingUnBound
        private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
        // The clone keeps later putExtra calls on the builder from changing this presenter.
        private val extras: SparseArray<Any> = mExtras.clone()
        private val itemClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemInfo) -> Unit)? =
            mItemClickListener
        private val itemLongClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemInfo) -> Unit)? =
            mItemLongClickListener
        private val onFocusChangeListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
            mOnFocusChangeListener
        private val itemViewClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit> =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit> =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent: (FavoritesViewModel.FavoriteMoviesRow) -> Boolean = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // This looks up the binding class's static inflate(LayoutInflater, ViewGroup, boolean)
            // method. javaPrimitiveType gives boolean.class, which matches the primitive
            // parameter.
            val inflate = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType ?: Boolean::class.java
            )
            if (!inflate.isAccessible) inflate.isAccessible = true
            val owner = lifecycleOwner
            // The receiver is null because inflate is static. Passing false means the view is not
            // attached to the container here.
            return (inflate.invoke(null, inflater, container, false) as FutureRowPresenterBinding)
                .apply {
                    this.lifecycleOwner = owner
                    // Extras are applied once per created view, in ascending key order.
                    for (i in 0 until extras.size()) {
                        setVariable(extras.keyAt(i), extras.valueAt(i))
                    }
                    // This runs after the owner and extras are set, so the callback sees a fully
                    // configured binding.
                    onBindingCreated(this)
                }
                .let { binding -> binding.root.apply { setTag(R.id.tag_binding, binding) } }
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<${FavoritesViewModel.FavoriteMoviesRow::class.java.simpleName},FutureRowPresenterBinding>"
        }

        // A non-FavoriteMoviesRow item throws ClassCastException here. Callers are expected to
        // check canPresent first.
        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            item as FavoritesViewModel.FavoriteMoviesRow

            (view.getTag(R.id.tag_binding) as FutureRowPresenterBinding).also {
                // Prefer the generated BR ids for item/itemInfo, falling back to the configured ids
                val brClass: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing BR class or field turns into null instead of an exception.
                val fieldItem: Field? = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val fieldItemInfo: Field? = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // The configured id is used if BR.item is absent or setVariable returns false. For
                // example, if the layout declares no "item" variable, setVariable returns false
                // and itemVariableId is used. getInt(null) reads the static field.
                if (fieldItem == null || it.setVariable(
                        fieldItem.getInt(null),
                        item
                    ).not()
                ) it.setVariable(itemVariableId, item)
                if (fieldItemInfo == null || it.setVariable(
                        fieldItemInfo.getInt(null),
                        itemInfo
                    ).not()
                ) it.setVariable(itemInfoVariableId, itemInfo)
                // Listeners are set again on every bind and replace the previous ones. This way a
                // recycled view's lambdas capture the current item and itemInfo.
                itemClickListener?.let { listener ->
                    it.root.setOnClickListener { _ ->
                        listener(it, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    it.root.setOnLongClickListener { _ ->
                        listener(it, item, itemInfo)
                        // Returning true marks the long click as handled.
                        true
                    }
                }
                // This replaces any focus listener already on the root view, including one set
                // inside onBindingCreated.
                onFocusChangeListener?.let { listener ->
                    it.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> listener(it, item, itemInfo, hasFocus) }
                }
                // entry.key.get(it) reads the child view from the binding, and the callback is
                // attached to that child.
                itemViewClickListeners.onEach { entry ->
                    entry.key.get(it).setOnClickListener { _ ->
                        entry.value(it, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.onEach { entry ->
                    entry.key.get(it).setOnLongClickListener { _ ->
                        entry.value(it, item, itemInfo)
                        true
                    }
                }
                // This is called after all listeners are installed and before
                // executePendingBindings, so variables it sets are applied in the same pass.
                onBindingBound(it, item, itemInfo)
                // This forces binding expressions to be evaluated now rather than on the next
                // frame.
                it.executePendingBindings()
            }
        }

        // Only the callback runs here; the listeners installed during bind stay on the views.
        override fun onUnbindView(view: View) {
            onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
        }

        // The type check comes first, so the stored predicate only ever receives a
        // FavoriteMoviesRow. A null item gives false.
        override fun canPresent(item: Any?): Boolean =
            item is FavoritesViewModel.FavoriteMoviesRow && canPresent.invoke(item)
    }
}
