/*
 * Builds and configures an item presenter that inflates and binds FutureRowPresenterBinding rows
 * for FavoriteRadioStationsRow items. The setter methods each store a callback or value in a
 * builder field and return the builder so calls can be chained; build then captures those fields
 * into an anonymous ItemPresenter. The presenter's onCreateView inflates the binding, applies the
 * lifecycle owner and extras, and keeps the binding in the root view's tag. Later, onBindView and
 * onUnbindView read that tag, push the item into the binding and wire listeners. Setters called
 * after build do not change a built presenter, except for the per-view listener maps, which it
 * reads through live views.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel.FavoriteRadioStationsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class RadioStationsRowPresenterBuilder : ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> {

    private var mOnBindingCreated: FutureRowPresenterBinding.() -> Unit = {}
    private var mOnBindingBound: FutureRowPresenterBinding.(FavoriteRadioStationsRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _ -> }
    private var mOnBindingUnBound: FutureRowPresenterBinding.() -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Data binding variable ids mapped to values; all of them are applied once per inflated view
     * in onCreateView, and putting the same id again replaces the earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: (FutureRowPresenterBinding.(FavoriteRadioStationsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: (FutureRowPresenterBinding.(FavoriteRadioStationsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: (FutureRowPresenterBinding.(
        FavoriteRadioStationsRow,
        ItemPresenter.ItemInfo,
        Boolean
    ) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so each child view holds at most
     * one click callback and registering the same property again replaces the earlier callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding.(FavoriteRadioStationsRow, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding.(FavoriteRadioStationsRow, ItemPresenter.ItemInfo) -> Unit)>()
    /**
     * By default every FavoriteRadioStationsRow is accepted; the callback can narrow this further.
     */
    private var mCanPresent: FavoriteRadioStationsRow.() -> Boolean = { true }
    /**
     * These two ids are used only as a fallback, when the generated BR field is missing or the
     * layout rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (FutureRowPresenterBinding.() -> Unit)): ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> =
        also { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (FutureRowPresenterBinding.(FavoriteRadioStationsRow, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> =
        also { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding.() -> Unit)): ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> =
        also { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> =
        also { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> =
        also { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding.(FavoriteRadioStationsRow, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> =
        also { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding.(FavoriteRadioStationsRow, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> =
        also { mItemLongClickListener = callback }

    /**
     * The return type is narrowed to the concrete builder, which Kotlin allows for an override.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding.(FavoriteRadioStationsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)): RadioStationsRowPresenterBuilder =
        also { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: FutureRowPresenterBinding.(FavoriteRadioStationsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> =
        also { mItemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: FutureRowPresenterBinding.(FavoriteRadioStationsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> =
        also { mItemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback }

    override fun canPresent(callback: FavoriteRadioStationsRow.() -> Boolean): ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> =
        also { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> =
        also { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<FavoriteRadioStationsRow, FutureRowPresenterBinding> =
        also { itemInfoVariableId = id }

    override fun build(): ItemPresenter = object : ItemPresenter {

        val onBindingCreated: FutureRowPresenterBinding.() -> Unit = mOnBindingCreated
        val onBindingBound: FutureRowPresenterBinding.(FavoriteRadioStationsRow, ItemPresenter.ItemInfo) -> Unit = mOnBindingBound
        val onBindingUnBound: FutureRowPresenterBinding.() -> Unit = mOnBindingUnBound
        val lifecycleOwner = mLifecycleOwner
        // The SparseArray is cloned here, so extras put on the builder after build do not reach
        // this presenter.
        val extras = mExtras.clone()
        val itemClickListener = mItemClickListener
        val itemLongClickListener = mItemLongClickListener
        val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap returns a read-only view, not a copy, so listeners registered on the
        // builder after build still show up here.
        val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val owner = lifecycleOwner
            // Inflated with attachToParent false, which leaves adding the view to the container to
            // the caller.
            val binding = FutureRowPresenterBinding.inflate(inflater, container, false).apply root@{
                // The owner is set before the extras and the creation callback, so LiveData-backed
                // expressions can observe from the start.
                lifecycleOwner = owner
                for (i in 0 until extras.size()) {
                    setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(this@root)
            }
            // Storing the binding in the root view's tag is what lets onBindView and onUnbindView
            // get it back; they cast the tag without a check, so every view passed to them must
            // come from onCreateView.
            return binding.root.also { view ->
                view.setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString() =
            javaClass.simpleName.toString() + '<' + FavoriteRadioStationsRow::class.java.simpleName + ',' + FutureRowPresenterBinding::class.java.simpleName + '>'

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Fails with ClassCastException for any other type, so callers are expected to check
            // canPresent first.
            item as FavoriteRadioStationsRow
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
            // Prefer the generated BR ids when available, otherwise fall back to the configured ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField: Field? = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField: Field? = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout declares no variable with that id. For
            // example, if BR has an item field but this layout has no item variable, the item is
            // set a second time under itemVariableId.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are attached on every bind, so each closure captures the current item and
            // itemInfo rather than the one from an earlier bind of the recycled view.
            itemClickListener?.also { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }
            itemLongClickListener?.also { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true consumes the long press, so no ordinary click is also
                    // delivered for it.
                    true
                }
            }
            onFocusChangeListener?.also { listener ->
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
            }
            itemViewClickListeners.forEach { entry ->
                (entry.key(binding) as View).apply {
                    setOnClickListener { entry.value(binding, item, itemInfo) }
                }
            }
            itemViewLongClickListeners.forEach { entry ->
                (entry.key(binding) as View).apply {
                    setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
            }
            // Called after the variables and listeners are set, so the callback can override them.
            // executePendingBindings then applies its changes at once rather than on the next
            // frame.
            binding.onBindingBound(item, itemInfo)
            binding.executePendingBindings()
        }

        // Only runs the unbind callback; the listeners set in onBindView stay on the view until
        // the next bind replaces them.
        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
            binding.onBindingUnBound()
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check runs first, so the callback only ever receives a
            // FavoriteRadioStationsRow, and a null item yields false.
            return item is FavoriteRadioStationsRow && canPresent.invoke(item)
        }
    }
}
