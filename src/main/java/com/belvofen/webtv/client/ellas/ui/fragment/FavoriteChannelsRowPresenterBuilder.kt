/*
 * Builds a list presenter for favorite-channel rows that shows each row through a data-binding
 * layout. The builder's setters store callbacks, variable ids and extras in fields and return the
 * builder, so calls can be chained. build() copies that state into an anonymous presenter. The
 * presenter's onCreateView inflates the binding, applies the extras and keeps the binding in the
 * root view's tag; onBindView and onUnbindView read it back from that tag. Each view must
 * therefore pass through onCreateView before it is bound or unbound.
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
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Binds FavoritesViewModel.FavoriteChannelsRow items to FutureRowPresenterBinding and implements
 * every DataBindingBuilder setter plus build().
 */
class FavoriteChannelsRowPresenterBuilder
: ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
    // Both ids stay 0 until their setters are called, and onBindView uses them only when a BR
    // field is missing or its setVariable call returns false.
    private var itemInfoVariableId = 0
    private var itemVariableId = 0
    private var itemClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var itemLongClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var focusChangeListener:
        ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    // The created, bound and unbound callbacks default to no-ops, so build() works even if none of
    // them is set.
    private var bindingCreatedListener: (FutureRowPresenterBinding.() -> Unit) = {}
    private var bindingBoundListener: (FutureRowPresenterBinding.(
        FavoritesViewModel.FavoriteChannelsRow,
        ItemPresenter.ItemInfo
    ) -> Unit) = { _, _ -> }
    private var bindingUnBoundListener: (FutureRowPresenterBinding.() -> Unit) = {}
    // Keyed by binding variable id; calling putExtra again with the same id replaces the earlier
    // value, and the value may be null.
    private val extras = SparseArray<Any>()
    // Keyed by the binding property that yields the child view, so registering the same property
    // twice keeps only the last callback.
    private val itemViewClickListeners = hashMapOf<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val itemViewLongClickListeners = hashMapOf<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit>()
    // Until canPresent is called, every FavoriteChannelsRow is accepted.
    private var canPresentCallback: ((FavoritesViewModel.FavoriteChannelsRow) -> Boolean) = { true }

    override fun onBindingCreated(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        bindingCreatedListener = callback
        return this
    }

    override fun onBindingBound(callback: FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        bindingBoundListener = callback
        return this
    }

    override fun onBindingUnBound(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        bindingUnBoundListener = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        this.lifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        extras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        itemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        itemLongClickListener = callback
        return this
    }

    // Unlike the other setters, this one returns the concrete builder type.
    override fun setOnFocusChangeListener(callback: FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): FavoriteChannelsRowPresenterBuilder {
        focusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        // The callback is stored under the property whatever view subtype V it names; at bind time
        // the property is read only as a View.
        itemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: FutureRowPresenterBinding.(FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        itemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (FavoritesViewModel.FavoriteChannelsRow) -> Boolean): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        canPresentCallback = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    // Snapshots the builder's state, so later setter calls do not change a presenter already
    // built. The extras are cloned and the two listener maps copied.
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val bindingCreated = bindingCreatedListener
            private val bindingBound = bindingBoundListener
            private val bindingUnBound = bindingUnBoundListener
            private val lifecycle = lifecycleOwner
            /**
             * Cloned so that putExtra calls after build() do not reach this presenter.
             */
            private val extras = this@FavoriteChannelsRowPresenterBuilder.extras.clone()
            private val itemClick = itemClickListener
            private val itemLongClick = itemLongClickListener
            private val focusChange = focusChangeListener
            private val viewClickListeners = Collections.unmodifiableMap(HashMap(itemViewClickListeners))
            private val viewLongClickListeners = Collections.unmodifiableMap(HashMap(itemViewLongClickListeners))
            private val presentRow = canPresentCallback
            private val itemVarId = itemVariableId
            private val itemInfoVarId = itemInfoVariableId

            /**
             * The type check runs first, so presentRow only ever receives a row; null and other
             * types give false.
             */
            override fun canPresent(item: Any?): Boolean =
                item is FavoritesViewModel.FavoriteChannelsRow && presentRow(item)

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection and calls it with a null receiver. Passing false leaves the inflated
                // view unattached to container.
                val binding = FutureRowPresenterBinding::class.java
                    .let {
                        it.getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.javaPrimitiveType!!
                        )
                            .apply { if (!isAccessible) isAccessible = true }
                            .invoke(null, inflater, container, false) as FutureRowPresenterBinding
                    }
                    .apply { lifecycleOwner = lifecycle }
                    .apply {
                        // Extras are applied in ascending id order, and the Boolean that
                        // setVariable returns is ignored.
                        for (i in 0 until extras.size()) {
                            setVariable(extras.keyAt(i), extras.valueAt(i))
                        }
                    }
                    .apply(bindingCreated)
                // The tag is the only link from the view back to its binding; onBindView and
                // onUnbindView cast it and would fail on a view that did not come from
                // onCreateView.
                return binding.root
                    .also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${FavoritesViewModel.FavoriteChannelsRow::class.java.simpleName},FutureRowPresenterBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // This cast throws for anything but a row, so the caller must check canPresent
                // before binding.
                val item = item as FavoritesViewModel.FavoriteChannelsRow
                with(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding) {
                    // Prefer the generated BR ids, fall back to the configured variable ids
                    val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                    // getDeclaredField throws when the field does not exist; runCatching turns
                    // that into null, and a null brClass also gives null. The lookup is repeated
                    // on every bind.
                    val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                    val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                    // getInt(null) reads the static id. If the field is missing, or setVariable
                    // returns false because the layout has no such variable, the configured id is
                    // used instead. For example, if BR has no item field, itemField is null and
                    // the row is set under itemVarId.
                    if (itemField == null || !setVariable(itemField.getInt(null), item)) {
                        setVariable(itemVarId, item)
                    }
                    if (itemInfoField == null || !setVariable(itemInfoField.getInt(null), itemInfo)) {
                        setVariable(itemInfoVarId, itemInfo)
                    }
                    // Listeners are installed on each bind so they capture the item now bound to a
                    // reused view.
                    itemClick?.let { listener -> root.setOnClickListener { listener(this, item, itemInfo) } }
                    itemLongClick?.let { listener ->
                        root.setOnLongClickListener {
                            listener(this, item, itemInfo)
                            // Returning true marks the long press as handled.
                            true
                        }
                    }
                    focusChange?.let { listener ->
                        root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(this, item, itemInfo, hasFocus) }
                    }

                    for ((property, listener) in viewClickListeners) {
                        // The property reads the child view from this binding; each mapped view
                        // gets a click handler for the current item.
                        property.get(this).setOnClickListener { listener(this, item, itemInfo) }
                    }
                    for ((property, listener) in viewLongClickListeners) {
                        property.get(this).setOnLongClickListener {
                            listener(this, item, itemInfo)
                            true
                        }
                    }
                    // The bound callback runs after all listeners are installed, so it can replace
                    // them before the pending bindings are flushed.
                    bindingBound(this, item, itemInfo)
                    // Applies the variable changes now instead of on the next frame, so the view
                    // shows the new row right away.
                    executePendingBindings()
                }
            }

            override fun onUnbindView(view: View) {
                // Hands the tagged binding to the unbound callback.
                bindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }
        }
    }
}
