/*
 * Presents a titled row whose items come from LiveData, remembering which child was selected.
 * newPresenter builds an ItemPresenter that gives each inflated row binding a RecyclerViewAdapter
 * over the given item presenters. On each bind, that presenter moves the row's LiveData
 * observation onto the binding and restores the saved selection. PresenterBuilder collects
 * callbacks and settings, and build copies them into an ItemPresenter. onCreateView must run on a
 * view before onBindView or onUnbindView, because those two read the binding back from the tag
 * that onCreateView sets on the root.
 */
package com.belvofen.webtv.client.future.ui

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import java.util.Collections
import java.util.HashMap
import java.util.WeakHashMap
import kotlin.reflect.KProperty1

/**
 * A row whose contents are supplied by a LiveData of lists, so the shown items follow later
 * updates.
 */
abstract class LiveRow<T> {
    abstract val title: CharSequence?
    abstract val items: LiveData<out List<T>>
    /**
     * Starts at 0. The child-selected listener in newPresenter writes it, and each bind copies it
     * back into binding.row, so a row that is rebound into another binding reopens at the same
     * child.
     */
    var selectedPosition = 0

    companion object {
        /**
         * The reified R supplies R::class.java, so the presenter only accepts instances of R. Each
         * call gets its own observedItems map, so the observation bookkeeping is kept per
         * presenter.
         */
        inline fun <reified R : LiveRow<*>> newPresenter(
            context: Context, owner: LifecycleOwner, vararg presenters: ItemPresenter
        ): ItemPresenter {
            // Maps each binding to the LiveData it currently observes. Weak keys let entries for
            // collected bindings drop out of the map on their own.
            val observedItems = WeakHashMap<FutureRowPresenterBinding, LiveData<*>>()
            return PresenterBuilder(R::class.java)
                .onBindingCreated { binding ->
                    binding.adapter = RecyclerViewAdapter(context, *presenters)
                }
                .onBindingBound { binding, row, _ ->
                    binding.title = row.title
                    // A row's items are held by one binding at a time, the one bound last.
                    observedItems.values.removeAll { it === row.items }
                    // put returns the LiveData this recycled binding observed before. Its
                    // observers are dropped so that lists from the old row stop reaching this
                    // adapter.
                    observedItems.put(binding, row.items)?.removeObservers(owner)
                    // removeObservers(owner) removes every observer tied to owner on this
                    // LiveData. This includes one added when the row was bound to a different
                    // binding, which would otherwise keep feeding that binding's adapter.
                    row.items.removeObservers(owner)
                    // Clears the adapter so the previous row's items do not show while waiting for
                    // this LiveData to deliver.
                    binding.adapter?.submit(null)
                    // LiveData calls the observer with its current value, if it has one, once
                    // owner is at least started. After that it calls it on each change.
                    row.items.observe(owner) { list -> binding.adapter?.submit(list) }
                    // Restores the position saved by the listener below the last time this row was
                    // bound.
                    binding.row.selectedPosition = row.selectedPosition
                    binding.row.setOnChildSelectedListener(OnChildSelectedListener { _, _, position, _ ->
                        row.selectedPosition = position
                    })
                    // Applies the title now instead of on the next frame, so a recycled binding
                    // does not briefly show the old title.
                    binding.executePendingBindings()
                }.build()
        }

        /**
         * Wraps a fixed title and a LiveData into an anonymous LiveRow. The selectedPosition of
         * each new row starts at 0.
         */
        fun <T> create(
            title: CharSequence?, items: LiveData<List<T>>
        ): LiveRow<T> {
            return object : LiveRow<T>() {
                override val title: CharSequence? = title
                override val items = items
            }
        }
    }

    /**
     * Required because the public inline newPresenter refers to this internal class.
     */
    @PublishedApi
    internal class PresenterBuilder<R : LiveRow<*>>(private val itemClass: Class<R>) :
        ItemPresenter.DataBindingBuilder<R, FutureRowPresenterBinding> {
        /**
         * The callback defaults are no-ops. The default canPresent accepts everything, which
         * leaves only the class check in the built presenter.
         */
        private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
        private var mOnBindingBound: (FutureRowPresenterBinding, R, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
        private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
        private var mCanPresent: (R) -> Boolean = { true }
        /**
         * Data-binding variable ids mapped to values. Every binding created by the built presenter
         * receives all of them.
         */
        private val mExtras = SparseArray<Any?>()
        private var mLifecycleOwner: LifecycleOwner? = null
        /**
         * These ids are used only as fallbacks in onBindView, when the BR lookup fails or the
         * binding rejects the BR id.
         */
        private var itemVariableId = 0
        private var itemInfoVariableId = 0
        private var mItemClickListener: ((FutureRowPresenterBinding, R, ItemPresenter.ItemInfo) -> Unit)? = null
        private var mItemLongClickListener: ((FutureRowPresenterBinding, R, ItemPresenter.ItemInfo) -> Unit)? = null
        private var mOnFocusChangeListener: ((FutureRowPresenterBinding, R, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
        /**
         * Keyed by a binding property that yields a view. Setting a listener for the same property
         * again replaces the earlier one.
         */
        private val mItemViewClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, out View>, (FutureRowPresenterBinding, R, ItemPresenter.ItemInfo) -> Unit> =
            HashMap()
        private val mItemViewLongClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, out View>, (FutureRowPresenterBinding, R, ItemPresenter.ItemInfo) -> Unit> =
            HashMap()

        /**
         * Each setter returns this builder for chaining. A later call overwrites the value from an
         * earlier one.
         */
        override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit) = apply {
            mOnBindingCreated = callback
        }

        override fun onBindingBound(callback: (FutureRowPresenterBinding, R, ItemPresenter.ItemInfo) -> Unit) = apply {
            mOnBindingBound = callback
        }

        override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit) = apply {
            mOnBindingUnBound = callback
        }

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
            mLifecycleOwner = lifecycleOwner
        }

        override fun putExtra(variableId: Int, value: Any?) = apply {
            mExtras.put(variableId, value)
        }

        override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, R, ItemPresenter.ItemInfo) -> Unit) = apply {
            mItemClickListener = callback
        }

        override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, R, ItemPresenter.ItemInfo) -> Unit) = apply {
            mItemLongClickListener = callback
        }

        override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, R, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply {
            mOnFocusChangeListener = callback
        }

        override fun <V : View> setOnItemViewClickListener(
            property: KProperty1<FutureRowPresenterBinding, V>,
            callback: (FutureRowPresenterBinding, R, ItemPresenter.ItemInfo) -> Unit
        ) = apply {
            mItemViewClickListeners[property] = callback
        }

        override fun <V : View> setOnItemViewLongClickListener(
            property: KProperty1<FutureRowPresenterBinding, V>,
            callback: (FutureRowPresenterBinding, R, ItemPresenter.ItemInfo) -> Unit
        ) = apply {
            mItemViewLongClickListeners[property] = callback
        }

        override fun canPresent(callback: (R) -> Boolean) = apply {
            this.mCanPresent = callback
        }

        override fun setItemVariableId(id: Int) = apply {
            itemVariableId = id
        }

        override fun setItemInfoVariableId(id: Int) = apply {
            itemInfoVariableId = id
        }

        /**
         * The lambdas, the owner and canPresent are copied into vals, and extras is cloned. The
         * two listener maps are read-only views over the builder's own maps.
         */
        override fun build(): ItemPresenter {
            return object : ItemPresenter {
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

                /**
                 * Inflates through the binding's static inflate method, found by reflection and
                 * invoked with a null receiver.
                 */
                override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                    // Inflate through the generated static inflate(LayoutInflater, ViewGroup, boolean)
                    val method = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                    )
                    if (!method.isAccessible) {
                        method.isAccessible = true
                    }
                    // attachToParent is false, so the caller adds the returned root to container.
                    val binding = method(null, inflater, container, false) as FutureRowPresenterBinding
                    binding.lifecycleOwner = lifecycleOwner
                    // Copies every extra into the new binding before onBindingCreated runs, so
                    // that callback sees them. In newPresenter, that callback installs the
                    // adapter.
                    var i = 0
                    while (i < extras.size()) {
                        binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                        i++
                    }
                    onBindingCreated.invoke(binding)
                    // The tag is the only way onBindView and onUnbindView find this binding again.
                    return binding.root.apply { setTag(R.id.tag_binding, binding) }
                }

                override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                    // A non-null item that is not an R throws ClassCastException here. A null item
                    // casts to null.
                    val value = itemClass.cast(item)
                    val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                    // Prefer the app's BR.item / BR.itemInfo ids, falling back to the configured ones
                    val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                    // Each lookup yields null if the BR class or the field is absent.
                    val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                    val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                    // setVariable returns false when the layout declares no variable with that id.
                    // In that case the configured itemVariableId is tried instead.
                    if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                        binding.setVariable(itemVariableId, item)
                    }
                    if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                        binding.setVariable(itemInfoVariableId, itemInfo)
                    }
                    // A listener is only attached when one was configured on the builder.
                    itemClickListener?.let { listener ->
                        binding.root.setOnClickListener { listener(binding, value, itemInfo) }
                    }
                    itemLongClickListener?.let { listener ->
                        binding.root.setOnLongClickListener { listener(binding, value, itemInfo); true }
                    }
                    onFocusChangeListener?.let { listener ->
                        binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                            listener(binding, value, itemInfo, hasFocus)
                        }
                    }
                    // prop.get reads the child view out of the binding, and that view gets the
                    // click handler.
                    for ((prop, listener) in itemViewClickListeners) {
                        val v = prop.get(binding)
                        v.setOnClickListener { listener(binding, value, itemInfo) }
                    }
                    for ((prop, listener) in itemViewLongClickListeners) {
                        val v = prop.get(binding)
                        v.setOnLongClickListener { listener(binding, value, itemInfo); true }
                    }
                    // Runs after the variables and listeners are set. In newPresenter, this is
                    // where the LiveData observation and the selection are moved.
                    onBindingBound.invoke(binding, value, itemInfo)
                    binding.executePendingBindings()
                }

                /**
                 * newPresenter sets no unbind callback, so here the default no-op runs and the
                 * row's observation stays until the binding is bound again.
                 */
                override fun onUnbindView(view: View) {
                    val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                    onBindingUnBound.invoke(binding)
                }

                /**
                 * isInstance is false for null, so a null item is never presented. The configured
                 * check only sees items that are already of class R.
                 */
                override fun canPresent(item: Any?): Boolean {
                    return itemClass.isInstance(item) && canPresent.invoke(itemClass.cast(item))
                }

                /**
                 * Names the presenter's class, the presented class and the binding class, which is
                 * useful when logging presenter selection.
                 */
                override fun toString(): String {
                    return "${javaClass.simpleName}<${itemClass.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
                }
            }
        }
    }
}
