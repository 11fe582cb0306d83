/*
 * Builds the item presenter for EPG date rows: chained setters record callbacks, listeners,
 * binding extras, a lifecycle owner and variable ids, and build() turns them into a
 * BindingItemPresenter. That presenter inflates ViewEllasEpgDateBinding in onCreateView and stores
 * the binding in the root view's R.id.tag_binding tag. onBindView and onUnbindView read the
 * binding back from that tag, so they only work on views made by onCreateView. Callbacks and
 * extras are fixed when build() runs, while the listener maps are passed as read-only views and
 * the two variable ids are read from the builder on every bind.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasEpgDateBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections
import java.util.Date

import kotlin.reflect.KProperty1

class EPGDateBindingBuilder :
    ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {

    /**
     * Defaults are no-ops, so build() works even when no callback was set; each setter replaces
     * the earlier callback rather than adding to it.
     */
    private var mOnBindingCreated: (ViewEllasEpgDateBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasEpgDateBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a binding variable id to its value; these are applied once per inflated view in
     * onCreateView, not on every bind.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by binding property, so registering the same child view twice keeps only the last
     * callback.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewEllasEpgDateBinding, View>, (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewEllasEpgDateBinding, View>, (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * The default accepts every Date; BindingItemPresenter.canPresent checks the type before this
     * predicate is called.
     */
    private var mCanPresent: (Date) -> Boolean = { true }
    /**
     * Fallback ids that onBindView uses when the generated BR field is missing or the binding
     * rejects it; the inner presenter reads them from the builder, so changing them after build()
     * affects later binds.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0


    override fun onBindingCreated(callback: (ViewEllasEpgDateBinding) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasEpgDateBinding) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * SparseArray.put overwrites an existing key, so the last value for an id wins; null values
     * are stored too.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo, Boolean) -> Unit): EPGDateBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasEpgDateBinding, V>,
        callback: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {
        // The cast widens V to View so one map can hold every child property; invoking the
        // property later yields the View that receives the listener.
        @Suppress("UNCHECKED_CAST")
        this.mItemViewClickListeners[property as KProperty1<ViewEllasEpgDateBinding, View>] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasEpgDateBinding, V>,
        callback: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {
        @Suppress("UNCHECKED_CAST")
        this.mItemViewLongClickListeners[property as KProperty1<ViewEllasEpgDateBinding, View>] =
            callback
        return this
    }

    override fun canPresent(callback: (Date) -> Boolean): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Date, ViewEllasEpgDateBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Extras are copied into a new SparseArray, so putExtra after build() does not reach this
     * presenter; the listener maps are only wrapped by Collections.unmodifiableMap, a read-only
     * view, so listeners added to the builder later still appear in it.
     */
    override fun build(): ItemPresenter {
        return BindingItemPresenter(
            onBindingCreated = mOnBindingCreated,
            onBindingBound = mOnBindingBound,
            onBindingUnBound = mOnBindingUnBound,
            lifecycleOwner = mLifecycleOwner,
            extras = SparseArray<Any>(mExtras.size()).also {
                val count = mExtras.size()
                for (i in 0 until count) {
                    it.put(mExtras.keyAt(i), mExtras.valueAt(i))
                }
            },
            itemClickListener = mItemClickListener,
            itemLongClickListener = mItemLongClickListener,
            focusChangeListener = mOnFocusChangeListener,
            itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners),
            itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners),
            canPresent = mCanPresent
        )
    }

    // Inner so that the item variable ids are read from the builder at bind time.
    private inner class BindingItemPresenter(
        private val onBindingCreated: (ViewEllasEpgDateBinding) -> Unit,
        private val onBindingBound: (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit,
        private val onBindingUnBound: (ViewEllasEpgDateBinding) -> Unit,
        private val lifecycleOwner: LifecycleOwner?,
        private val extras: SparseArray<Any>,
        private val itemClickListener: ((ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit)?,
        private val itemLongClickListener: ((ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit)?,
        private val focusChangeListener: ((ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo, Boolean) -> Unit)?,
        private val itemViewClickListeners: Map<KProperty1<ViewEllasEpgDateBinding, View>, (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit>,
        private val itemViewLongClickListeners: Map<KProperty1<ViewEllasEpgDateBinding, View>, (ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit>,
        private val canPresent: (Date) -> Boolean,
    ) : ItemPresenter {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Finds the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
            // and calls it with a null receiver; passing false leaves attaching the view to the
            // container to the caller.
            val binding = ViewEllasEpgDateBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            ).apply {
                isAccessible = true
            }.invoke(
                null,
                inflater,
                container,
                false
            ) as ViewEllasEpgDateBinding
            // The lifecycle owner and extras are set before onBindingCreated, so the callback sees
            // a fully configured binding.
            binding.lifecycleOwner = lifecycleOwner
            val count = extras.size()
            for (index in 0 until count) {
                binding.setVariable(extras.keyAt(index), extras.valueAt(index))
            }
            onBindingCreated.invoke(binding)
            val view = binding.root
            // onBindView and onUnbindView fetch the binding from this tag; a view without it fails
            // their casts.
            view.setTag(R.id.tag_binding, binding)
            return view
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<Date,ViewEllasEpgDateBinding>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for a non-Date item, so callers are expected to check
            // canPresent first; the cast also smart-casts item to Date for the code below.
            item as Date
            val binding = view.getTag(R.id.tag_binding) as ViewEllasEpgDateBinding
            // Prefer the generated BR ids; fall back to the configured variable ids.
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout declares no variable with that id, so both
            // a missing BR.item field and an unused id fall back to itemVariableId.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are set again on every bind so their closures capture the current item and
            // itemInfo rather than a recycled view's earlier row.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener {
                    listener(
                        binding,
                        item,
                        itemInfo
                    )
                }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(
                        binding,
                        item,
                        itemInfo
                    )
                    // Returning true marks the long press as consumed, so no click follows it.
                    true
                }
            }
            focusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(
                        binding,
                        item,
                        itemInfo,
                        hasFocus
                    )
                }
            }
            // key(binding) calls the property getter to get this binding's child view.
            for ((key, callback) in itemViewClickListeners) {
                key(binding).setOnClickListener {
                    callback(
                        binding,
                        item,
                        itemInfo
                    )
                }
            }
            for ((key, callback) in itemViewLongClickListeners) {
                key(binding).setOnLongClickListener {
                    callback(
                        binding,
                        item,
                        itemInfo
                    )
                    true
                }
            }
            // Runs after the variables and listeners are set; executePendingBindings then applies
            // the binding expressions at once instead of on the next frame.
            onBindingBound.invoke(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        /**
         * Only forwards the binding; the listeners and variables set in onBindView stay on the
         * view until the next bind.
         */
        override fun onUnbindView(view: View) {
            onBindingUnBound.invoke(
                view.getTag(R.id.tag_binding) as ViewEllasEpgDateBinding
            )
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check comes first, so the user predicate only ever receives a Date.
            return item is Date && this.canPresent.invoke(item)
        }
    }
}
