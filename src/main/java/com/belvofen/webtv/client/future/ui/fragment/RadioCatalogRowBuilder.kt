/*
 * Collects callbacks, a lifecycle owner, binding variable values and listeners for rows of radio
 * channels. build() then turns them into an ItemPresenter that inflates, binds and unbinds
 * FutureRowPresenterBinding views. Each setter stores one value and returns the builder so calls
 * can be chained. onCreateView inflates the binding, applies the lifecycle owner and extras, runs
 * the created callback and stores the binding in the root view's tag. onBindView and onUnbindView
 * read that tag back, so a view must come from onCreateView before it is bound. Binding sets the
 * item and item info, wires listeners, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections

import kotlin.reflect.KProperty1

class RadioCatalogRowBuilder :
    ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {

    /**
     * Defaults are no-op lambdas, so the presenter can invoke these callbacks without null checks
     * when nothing was registered.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a binding variable id to the value set on every newly created binding; putting the same
     * id again replaces the earlier value, and null values are kept and passed on as null.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    /**
     * When null, onBindView installs no click listener on the root view and leaves whatever
     * listener it already had.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by the binding property that yields a child view, so registering a second callback for
     * the same property replaces the first.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    private val mItemViewLongClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    /**
     * The default predicate accepts every Row.
     */
    private var mCanPresent: (Row<RadioChannel>) -> Boolean = { true }

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> =
        apply {
            mOnBindingCreated=callback
        }


    override fun onBindingBound(callback: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> =apply {
        mOnBindingBound=callback
    }


    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> =
        apply {
            mOnBindingUnBound=callback
        }


    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> = apply {
        mLifecycleOwner=lifecycleOwner
    }


    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> = apply {
        // Values are applied in onCreateView, so extras added after build() do not reach
        // presenters already built.
        mExtras.put(variableId,value)
    }


    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> = apply {
        mItemClickListener=callback
    }


    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> =apply {
        mItemLongClickListener=callback
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo, Boolean) -> Unit)= apply {
        mOnFocusChangeListener=callback
    }


    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> =apply {
        // The property is read on each bind to find the child view that gets this listener.
        mItemViewClickListeners[property] = callback
    }


    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> =
        apply {
            mItemViewLongClickListeners[property] = callback
        }


    /**
     * The predicate is only consulted for items that are already Row instances.
     */
    override fun canPresent(callback: (Row<RadioChannel>) -> Boolean): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> = apply {
        mCanPresent=callback
    }

    /**
     * Snapshots the current callbacks, extras and listener maps into the presenter's own vals, so
     * later builder calls do not change it. The two variable ids are the exception: they are read
     * from the builder at bind time.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated: (FutureRowPresenterBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: (FutureRowPresenterBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * SparseArray.clone copies the id-to-value table, but the values themselves are shared
             * with the builder.
             */
            private val extras = mExtras.clone()

            private val itemClickListener: ((FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit)? = mItemClickListener

            private val itemLongClickListener: ((FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit)? = mItemLongClickListener
            private val onFocusChangeListener: ((FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo, Boolean) -> Unit)? = mOnFocusChangeListener

            private val itemViewClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
            private val canPresent: (Row<RadioChannel>) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding is inflated through its static inflate method looked up by reflection
                val inflateMethod = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // Making the method accessible lets invoke succeed even if the generated inflate
                // were not public.
                if (!inflateMethod.isAccessible) {
                    inflateMethod.isAccessible = true
                }
                val binding: FutureRowPresenterBinding =
                    inflateMethod.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are set before onBindingCreated runs, so that callback already sees them
                // on the binding.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated.invoke(binding)
                val view: View = binding.root
                // The binding is kept in the view's tag so that onBindView and onUnbindView can
                // recover it from a recycled view without inflating again.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String =
                "${this::class.java.simpleName}<Row,FutureRowPresenterBinding>"


            @Suppress("UNCHECKED_CAST")
            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemPresenter.ItemInfo
            ) {
                // The cast only checks Row at runtime, because the element type is erased.
                val row = item as Row<RadioChannel>
                // A view not created by onCreateView has no binding in this tag, and the cast
                // fails.
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
                val (itemField, itemInfoField) = runCatching {
                    // BR is looked up by name on every bind; if the class cannot be loaded, both
                    // fields become null and only the configured ids are used.
                    val clazz = Class.forName("com.belvofen.webtv.client.BR")
                    // Each field is looked up separately, so a missing itemInfo field does not
                    // discard a found item field.
                    val itemField = runCatching {
                        clazz.getDeclaredField("item")
                    }.getOrNull()
                    val itemInfoField = runCatching {
                        clazz.getDeclaredField("itemInfo")
                    }.getOrNull()
                    itemField to itemInfoField
                }.getOrNull() ?: (null to null)

                // setVariable returns false when the layout has no variable with that id. That
                // case, or a missing BR field, falls back to the configured id. For example, if BR
                // has item but not itemInfo, the row goes through BR.item and the info goes
                // through itemInfoVariableId, which stays 0 unless setItemInfoVariableId was
                // called.
                val itemSet = itemField?.let {
                    // getInt(null) reads the static int field of the generated class.
                    binding.setVariable(it.getInt(null), row)
                } ?: false
                if (!itemSet) {
                    binding.setVariable(this@RadioCatalogRowBuilder.itemVariableId, row)
                }

                val itemInfoSet = itemInfoField?.let {
                    binding.setVariable(it.getInt(null), itemInfo)
                } ?: false
                if (!itemInfoSet) {
                    binding.setVariable(this@RadioCatalogRowBuilder.itemInfoVariableId, itemInfo)
                }

                // Listeners are reinstalled on every bind, so the lambdas capture this bind's row
                // and itemInfo rather than those of an earlier item shown in the same recycled
                // view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener(
                        View.OnClickListener {
                            listener(binding, row, itemInfo)
                        }
                    )
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener(
                        View.OnLongClickListener {
                            listener(binding, row, itemInfo)
                            // Returning true marks the long click as handled.
                            true
                        }
                    )
                }
                // Replaces any focus listener the root view had, forwarding the new focus state
                // together with the current row and info.
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> listener(binding, row, itemInfo, hasFocus) }
                }
                // For each registered property, the child view is fetched from the binding and
                // given a listener bound to this row.
                itemViewClickListeners.forEach { entry ->
                    val childView: View = entry.key.get(binding)
                    childView.setOnClickListener(
                        View.OnClickListener {
                            entry.value.invoke(binding, row, itemInfo)
                        }
                    )
                }
                itemViewLongClickListeners.forEach { entry ->
                    val childView: View = entry.key.get(binding)
                    childView.setOnLongClickListener(
                        View.OnLongClickListener {
                            entry.value.invoke(binding, row, itemInfo)
                            true
                        }
                    )
                }
                // The bound callback runs after the variables and listeners are set, so it can
                // read or override them.
                onBindingBound.invoke(binding, row, itemInfo)
                // Applies the variable changes immediately instead of on the next frame, so the
                // view shows this row as soon as binding returns.
                binding.executePendingBindings()
            }

            /**
             * Unbinding only invokes the callback; variables and listeners stay on the view until
             * the next bind replaces them.
             */
            override fun onUnbindView(view: View) {
                val binding: FutureRowPresenterBinding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                onBindingUnBound.invoke(binding)
            }

            /**
             * Non-Row items are rejected without calling the predicate; for any Row, the predicate
             * decides.
             */
            @Suppress("UNCHECKED_CAST")
            override fun canPresent(item: Any?): Boolean =
                item is Row<*> && canPresent.invoke(item as Row<RadioChannel>)

        }
    }

    /**
     * Fallback ids for the item and item info variables, used when the BR lookup fails or
     * setVariable returns false; both default to 0.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> =
        apply {
            this.itemVariableId = id
        }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> =
        apply {
            this.itemInfoVariableId = id
        }
}
