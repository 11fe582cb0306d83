/*
 * Builds a data-binding item presenter for rows of TV channels. Each setter stores one piece of
 * configuration in a mutable field and returns the builder, so calls can be chained. build()
 * copies that configuration into locals and returns an anonymous ItemPresenter. onCreateView
 * inflates the row layout, applies the lifecycle owner and extras, and stores the binding on the
 * root view under a tag; onBindView and onUnbindView read the binding back from that tag.
 * onCreateView must therefore run first for a view, or their casts fail.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Collects callbacks, variable ids and extras for the row layout, then turns them into one
 * ItemPresenter per build() call.
 */
class RowPresenterBuilder : ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
    /**
     * The lifecycle callbacks default to no-ops, so the presenter can call them without null
     * checks.
     */
    private var mOnBindingCreated:
            ((FutureRowPresenterBinding) -> Unit) = {}

    private var mOnBindingBound:
            ((FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit) =
        { _, _, _ -> }

    private var mOnBindingUnBound:
            ((FutureRowPresenterBinding) -> Unit) = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Both ids default to 0 and are used only when the generated BR lookup in onBindView does not
     * set the variable.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Binding variables keyed by variable id; putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener:
            ((FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener:
            ((FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener:
            ((FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by a binding property, so registering a second callback for the same child view
     * replaces the first.
     */
    private val mItemViewClickListeners =
        mutableMapOf<KProperty1<FutureRowPresenterBinding, View>, ((FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        mutableMapOf<KProperty1<FutureRowPresenterBinding, View>, ((FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit)>()
    /**
     * Accepts every row unless a filter is supplied.
     */
    private var mCanPresent: ((Row<TvChannel>) -> Boolean) = { true }

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (
            FutureRowPresenterBinding,
            Row<TvChannel>,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * A null value is stored like any other and is passed to setVariable for that id on each
     * created view.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (
            FutureRowPresenterBinding,
            Row<TvChannel>,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (
            FutureRowPresenterBinding,
            Row<TvChannel>,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declares the concrete builder as its return type, so chained calls keep access to this
     * class.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo, Boolean) -> Unit): RowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (
            FutureRowPresenterBinding,
            Row<TvChannel>,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (
            FutureRowPresenterBinding,
            Row<TvChannel>,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Row<TvChannel>) -> Boolean): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Row<TvChannel>, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Scalar fields are read into locals, so setter calls after build() do not change this
     * presenter. Extras are cloned, but the two listener maps are only read-only views, so
     * child-view listeners added to the builder later still show up here.
     */
    override fun build(): ItemPresenter {
        val onBindingCreated = this.mOnBindingCreated
        val onBindingBound = this.mOnBindingBound
        val onBindingUnBound = this.mOnBindingUnBound
        val mLifecycleOwner = this.mLifecycleOwner
        val mExtras = this.mExtras.clone()
        val mItemClickListener = this.mItemClickListener
        val itemLongClickListener = this.mItemLongClickListener
        val onFocusChangeListener = this.mOnFocusChangeListener
        val itemViewClickListeners = Collections.unmodifiableMap(this.mItemViewClickListeners)
        val itemViewLongClickListeners = Collections.unmodifiableMap(this.mItemViewLongClickListeners)
        val mCanPresent = this.mCanPresent

        return object : ItemPresenter {
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflated without attaching; the container only supplies layout parameters, and
                // the caller adds the view.
                val binding = FutureRowPresenterBinding.inflate(inflater, container, false).apply {
                    // The lifecycle owner and extras are applied once per created view, not on
                    // every bind.
                    lifecycleOwner = mLifecycleOwner
                    (0 until mExtras.size()).forEach { index ->
                        setVariable(mExtras.keyAt(index), mExtras.valueAt(index))
                    }
                    onBindingCreated(this)
                }
                // The binding travels with the view through this tag, which the bind and unbind
                // methods rely on.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                @Suppress("UNCHECKED_CAST")
                item as Row<TvChannel>
                // Throws ClassCastException if the view was not created by onCreateView above.
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Variable ids from the generated BR class take precedence over the configured ones.
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemBinding = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoBinding = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // getInt(null) reads the static field. setVariable returns false when the layout
                // declares no variable with that id. For example, if the BR field exists but the
                // layout does not use it, the item is set again under itemVariableId.
                if (itemBinding == null || !binding.setVariable(itemBinding.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoBinding == null || !binding.setVariable(itemInfoBinding.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                binding.root.run {
                    // Root listeners are set again on each bind so that they capture the current
                    // item and itemInfo rather than those of an earlier bind.
                    mItemClickListener?.let { listener ->
                        setOnClickListener { listener(binding, item, itemInfo) }
                    }
                    itemLongClickListener?.let { listener ->
                        setOnLongClickListener {
                            listener(binding, item, itemInfo)
                            // Returning true consumes the long press, so no click follows it.
                            true
                        }
                    }
                    onFocusChangeListener?.let { listener ->
                        setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                    }
                }
                // Each property is read from the binding to reach the child view, and a click
                // handler for the current item is set on it at every bind.
                itemViewClickListeners.forEach { entry ->
                    val view = entry.key.get(binding)
                    view.setOnClickListener { entry.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    val view = entry.key.get(binding)
                    view.setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after all listeners are set, so this callback can replace any of them.
                onBindingBound(binding, item, itemInfo)
                // Applies the new variables at once rather than on the next frame, so the view
                // shows the new row as soon as binding returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only forwards the binding to the callback; the listeners set during bind stay
                // attached.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            /**
             * Because of type erasure, only Row is checked, not its element type, so any Row
             * reaches the filter through an unchecked cast.
             */
            override fun canPresent(item: Any?): Boolean {
                @Suppress("UNCHECKED_CAST")
                return item is Row<*> && mCanPresent(item as Row<TvChannel>)
            }

            /**
             * Yields the presenter class name followed by the Row and binding class names in angle
             * brackets.
             */
            override fun toString(): String {
                return "${this.javaClass.simpleName}<${Row::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }
        }
    }
}
