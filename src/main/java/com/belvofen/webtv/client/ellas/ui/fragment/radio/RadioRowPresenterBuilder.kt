/*
 * Collects the callbacks, listeners, data binding extras and variable ids for a row of radio
 * channels, then build() copies them into a standalone ItemPresenter. The built presenter inflates
 * the row binding in onCreateView, sets its lifecycle owner and extras, runs the created callback
 * and stores the binding in the root view's tag. onBindView and onUnbindView read that tag back,
 * so a view must come from onCreateView before it can be bound or unbound. onBindView sets the
 * item and item info variables, wires the listeners, runs the bound callback and then executes
 * pending bindings. Builder changes made after build() only affect presenters built later.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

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
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class RadioRowPresenterBuilder : ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {

    /**
     * Fallback variable ids, used only when the BR lookup in onBindView fails or the binding
     * rejects the id found there; 0 is used if they are never set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    private var mLifecycleOwner: LifecycleOwner? = null

    private var mOnBindingCreated: (FutureRowPresenterBinding.() -> Unit) = {}

    private var mOnBindingBound: (FutureRowPresenterBinding.(Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit) = { _, _ -> }

    private var mOnBindingUnBound: (FutureRowPresenterBinding.() -> Unit) = {}

    /**
     * Keyed by binding variable id. Putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * A null listener means no handler is installed on the row root for that event.
     */
    private var mItemClickListener: (FutureRowPresenterBinding.(Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: (FutureRowPresenterBinding.(Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: (FutureRowPresenterBinding.(Row<RadioChannel>, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by a property reference that returns a child view of the binding. Registering the same
     * property again replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding.(Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit)>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding.(Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit)>()

    /**
     * invoke when binding created, add some particular extras.
     */
    override fun onBindingCreated(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    /**
     * invoke when view bound
     */
    override fun onBindingBound(callback: FutureRowPresenterBinding.(Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    /**
     * invoke when view unbound
     */
    override fun onBindingUnBound(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * bind some extra data to the binding
     */
    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: FutureRowPresenterBinding.(Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: FutureRowPresenterBinding.(Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: FutureRowPresenterBinding.(Row<RadioChannel>, ItemPresenter.ItemInfo, Boolean) -> Unit): RadioRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: FutureRowPresenterBinding.(Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {
        // This assignment compiles because KProperty1 is covariant in its result type, so a
        // property returning a V can be stored as one returning a View.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: FutureRowPresenterBinding.(Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    /**
     * By default every Row passes. The presenter's own type check still runs first.
     */
    private var mCanPresent: (Row<RadioChannel>.() -> Boolean) = { true }

    override fun canPresent(callback: Row<RadioChannel>.() -> Boolean): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Row<RadioChannel>, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            /**
             * Each builder value is captured when build() runs, so the presenter never sees later
             * builder calls.
             */
            private val onBindingCreated = mOnBindingCreated

            private val onBindingBound = mOnBindingBound

            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner

            /**
             * The clone is taken so that later putExtra calls do not reach this presenter. It
             * copies the array only, so the stored value objects are still shared.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener

            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * The map is copied and then made read-only. The builder's map can keep changing
             * without affecting this presenter.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))

            private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // create binding by reflection to its static inflate method.
                val binding = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                ).let { method ->
                    // ensure it is accessible
                    if (!method.isAccessible) {
                        // Needed if the generated inflate method is not public. Without it, invoke
                        // would throw.
                        method.isAccessible = true
                    }
                    // The null receiver works because inflate is static. Passing false inflates
                    // without attaching to the container and leaves attaching to the caller.
                    method.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                }

                // set the lifecycleOwner
                binding.lifecycleOwner = lifecycleOwner

                // add extras to the binding
                for (i in 0 until extras.size()) {
                    // Extras are applied in ascending key order. setVariable returns false for ids
                    // the layout does not declare, and that result is ignored here.
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                // Runs after the lifecycle owner and extras are set, so the callback sees both and
                // can override them.
                binding.onBindingCreated()

                // The binding is stored under this tag so that bind and unbind reuse it instead of
                // inflating again. A view without this tag fails the cast in those methods.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemInfo
            ) {
                // Only the raw type is known at runtime, so the generic argument is not checked. A
                // non-Row item throws ClassCastException here.
                item as Row<RadioChannel>
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                // reflect the variable id from project's BR
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemIdField = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val itemInfoIdField = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()

                // set the item and itemInfo data by reflection from BR.
                // if failed, use the builders specified default id.
                if (itemIdField == null || !binding.setVariable(itemIdField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                // The same two steps apply to itemInfo, with itemInfoVariableId as the fallback.
                if (itemInfoIdField == null || !binding.setVariable(itemInfoIdField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // dispatch click listener
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }

                // dispatch long click listener
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        // Each bind replaces the previous listener, so a reused view always
                        // reports its current item.
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so a click is not also
                        // delivered.
                        true
                    }
                }

                // dispatch focus change listener
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }

                // dispatch view click listener
                itemViewClickListeners.forEach { entry ->
                    entry.key.invoke(binding).setOnClickListener {
                        // Each call reads the child view through its property on the current
                        // binding and installs a fresh listener for this bind.
                        entry.value(binding, item, itemInfo)
                    }
                }

                // dispatch view long click listener
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.invoke(binding).setOnLongClickListener {
                        // Long clicks on child views dispatch the same way as long clicks on the
                        // root.
                        entry.value(binding, item, itemInfo)
                        // True marks the long press as handled.
                        true
                    }
                }

                // Runs after every listener is installed, so this callback can replace any of them
                // for a specific item.
                binding.onBindingBound(item, itemInfo)
                // Evaluates binding expressions now rather than on the next frame, so the view
                // shows the new item right away.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs. The listeners and variables set during binding stay on
                // the view until it is bound again.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The Row check ignores the type argument, so the predicate receives any Row,
                // whatever its contents.
                return item is Row<*> && canPresent.invoke(item as Row<RadioChannel>)
            }

            override fun toString(): String {
                return this.javaClass.simpleName + "<Row,FutureRowPresenterBinding>"
            }
        }
    }
}
