/*
 * Collects callbacks, listeners, extras, a lifecycle owner and fallback variable ids, then build()
 * turns them into an ItemPresenter for ItemEllasTvShowCatalogBinding rows. onCreateView inflates
 * the binding by reflection and stores it in the root view's R.id.tag_binding tag. onBindView and
 * onUnbindView read it back from that tag, so a view must come from onCreateView before it is
 * bound. Most settings are copied at build time, but the two per-view listener maps and both
 * variable ids are read live from the builder. Later builder calls can therefore change presenters
 * that are already built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ItemEllasTvShowCatalogBinding
import com.belvofen.webtv.client.ellas.model.TvShowItemInfo
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

// Data binding presenter builder for the catalog items
class TvShowItemPresenterBuilder :
    ItemPresenter.DataBindingBuilder<TvShowItemInfo, ItemEllasTvShowCatalogBinding> {
    /**
     * Default 0. They are used only when the BR lookup in onBindView finds no field or the binding
     * rejects it.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var mLifecycleOwner: LifecycleOwner? = null

    private var mOnBindingCreated: (ItemEllasTvShowCatalogBinding) -> Unit = { }
    private var mOnBindingBound: (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ItemEllasTvShowCatalogBinding) -> Unit = { }

    /**
     * Extras are keyed by binding variable id and applied once per inflated view, not on every
     * bind.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by binding property, so setting a listener again for the same property replaces the
     * earlier one.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ItemEllasTvShowCatalogBinding, View>, (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ItemEllasTvShowCatalogBinding, View>, (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit>()
    /**
     * By default every TvShowItemInfo is accepted.
     */
    private var mCanPresent: (TvShowItemInfo) -> Boolean = { true }

    override fun onBindingCreated(callback: (ItemEllasTvShowCatalogBinding) -> Unit) =
        this.also { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit) =
        this.also { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ItemEllasTvShowCatalogBinding) -> Unit) =
        this.also { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = this.also {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = this.also { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit) =
        this.also { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit) =
        this.also { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo, Boolean) -> Unit) =
        this.also { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ItemEllasTvShowCatalogBinding, V>,
        callback: (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit
    ) = this.also {
        // The cast widens V to View so all properties share one map; the value is only used to set
        // listeners on the view.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<ItemEllasTvShowCatalogBinding, View>] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ItemEllasTvShowCatalogBinding, V>,
        callback: (ItemEllasTvShowCatalogBinding, TvShowItemInfo, ItemInfo) -> Unit
    ) = this.also {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<ItemEllasTvShowCatalogBinding, View>] = callback
    }

    override fun canPresent(callback: (item: TvShowItemInfo) -> Boolean) = this.also {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = this.also { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) = this.also { itemInfoVariableId = id }

    /**
     * The extras are cloned, but the two maps are unmodifiable views of the builder's HashMaps, so
     * listeners added to the builder after build() still apply.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun toString() = "${this::class.java.simpleName}<TvShowItemInfo,ItemEllasTvShowCatalogBinding>"

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with
                // false, so the view is not attached to the container here.
                val binding = ItemEllasTvShowCatalogBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType!!
                    )
                    .also { if (!it.isAccessible) it.isAccessible = true }
                    .invoke(null, inflater, container, false) as ItemEllasTvShowCatalogBinding
                binding.setLifecycleOwner(lifecycleOwner)
                // Applies each stored extra once to the new binding.
                repeat(extras.size()) {
                    binding.setVariable(extras.keyAt(it), extras.valueAt(it))
                }
                onBindingCreated(binding)
                // The tag is the only link between the view and its binding; onBindView and
                // onUnbindView cast it back.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemInfo
            ) {
                // Throws ClassCastException for any other type; canPresent is the gate that keeps
                // other items out.
                item as TvShowItemInfo
                val binding = view.getTag(R.id.tag_binding) as ItemEllasTvShowCatalogBinding
                // These builder fields are read on every bind, not copied at build time.
                val itemInfoVariableId = this@TvShowItemPresenterBuilder.itemInfoVariableId
                val itemVariableId = this@TvShowItemPresenterBuilder.itemVariableId
                // Try to use the ids from BR
                val dbClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { dbClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { dbClass?.getDeclaredField("itemInfo") }.getOrNull()
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reset on each bind so their closures hold the current item. A null
                // listener leaves whatever a recycled view already had.
                itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, item, itemInfo) } }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        // Returning true consumes the long click.
                        listener(binding, item, itemInfo); true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(
                            binding,
                            item,
                            itemInfo,
                            hasFocus
                        )
                    }
                }
                itemViewClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnLongClickListener {
                        listener(
                            binding,
                            item,
                            itemInfo
                        ); true
                    }
                }

                // Runs after the listeners above, so a focus listener set in this callback
                // replaces the one from onFocusChangeListener. executePendingBindings then applies
                // the new variables at once instead of on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            // Only forwards to the callback; click and focus listeners stay on the view unless the
            // callback clears them.
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ItemEllasTvShowCatalogBinding
                onBindingUnBound(binding)
            }

            // The type check runs first, so the callback only ever receives a TvShowItemInfo.
            override fun canPresent(item: Any?) = item is TvShowItemInfo && canPresent.invoke(item)
        }
}
