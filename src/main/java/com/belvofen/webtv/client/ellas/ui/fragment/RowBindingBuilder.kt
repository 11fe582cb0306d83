/*
 * Gathers callbacks, listeners, binding extras and variable ids through chainable setters, then
 * build() turns them into an ItemPresenter for ListFragment.Row items shown with
 * ViewEllasRowBinding. The presenter's onCreateView inflates the binding, applies the lifecycle
 * owner and extras, runs the creation callback and stores the binding as a view tag. onBindView
 * reads that tag back, sets the row and item info variables, installs listeners and runs the bound
 * callback. onUnbindView only runs the unbind callback, and canPresent admits Row instances that
 * pass the configured predicate.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasRowBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class RowBindingBuilder :
    ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
    /**
     * All three binding callbacks default to no-ops, so any of them may be left unset.
     */
    private var mOnBindingCreated: (ViewEllasRowBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasRowBinding, ListFragment.Row<*>, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasRowBinding) -> Unit = {}
    /**
     * Null is allowed and is copied straight onto the binding.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id. Putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * A null listener means none is installed on the row's root view.
     */
    private var mItemClickListener: ((ViewEllasRowBinding, ListFragment.Row<*>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasRowBinding, ListFragment.Row<*>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasRowBinding, ListFragment.Row<*>, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property of a child view, so registering the same property again
     * replaces its earlier callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasRowBinding, View>, (ViewEllasRowBinding, ListFragment.Row<*>, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasRowBinding, View>, (ViewEllasRowBinding, ListFragment.Row<*>, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Accepts every row unless replaced.
     */
    private var mCanPresent: (ListFragment.Row<*>) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewEllasRowBinding) -> Unit): ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasRowBinding, ListFragment.Row<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasRowBinding) -> Unit): ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasRowBinding, ListFragment.Row<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasRowBinding, ListFragment.Row<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasRowBinding, ListFragment.Row<*>, ItemPresenter.ItemInfo, Boolean) -> Unit): RowBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasRowBinding, V>,
        callback: (ViewEllasRowBinding, ListFragment.Row<*>, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
        // The unchecked cast only widens V to View. The property is only read later, and any V is
        // a View, so the stored getter stays valid.
        mItemViewClickListeners[property as KProperty1<ViewEllasRowBinding, View>] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasRowBinding, V>,
        callback: (ViewEllasRowBinding, ListFragment.Row<*>, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mItemViewLongClickListeners[property as KProperty1<ViewEllasRowBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (ListFragment.Row<*>) -> Boolean): ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Unlike the other settings, these ids are read from the builder at bind time rather than
     * copied in build(). A later call therefore changes presenters that were already built. They
     * are used only when the BR lookup in onBindView does not bind the variable.
     */
    private var itemVariableId = 0
    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
        itemVariableId = id
        return this
    }

    private var itemInfoVariableId = 0
    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<ListFragment.Row<*>, ViewEllasRowBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call returns a new presenter. Callbacks and the owner are copied as they are now, and
     * extras are cloned, so later setter or putExtra calls do not reach it. The two listener maps,
     * however, are read-only views of the builder's own maps, so views registered after build
     * still show up.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated: (ViewEllasRowBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (
                ViewEllasRowBinding,
                ListFragment.Row<*>,
                ItemPresenter.ItemInfo,
            ) -> Unit = mOnBindingBound
            private val onBindingUnBound: (ViewEllasRowBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener

            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflate through the generated binding's static inflate(LayoutInflater, ViewGroup, boolean)
                val binding = ViewEllasRowBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).apply {
                    // Makes the reflected method callable even if access checks would block it.
                    // The null receiver below works because the method is static.
                    if (!isAccessible) isAccessible = true
                }.invoke(
                    null, inflater, container, false
                ) as ViewEllasRowBinding

                // The owner and extras are set before the creation callback, so the callback sees
                // a fully prepared binding. ListFragment relies on this callback to attach each
                // row's nested adapter.
                binding.lifecycleOwner = lifecycleOwner

                // Applied in the SparseArray's ascending key order.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                // onBindView and onUnbindView find the binding through this tag. A view not made
                // here would fail their cast.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${ListFragment.Row::class.java.simpleName},ViewEllasRowBinding>"
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for anything but a Row, so the item must have passed
                // canPresent.
                val current = item as ListFragment.Row<*>
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRowBinding

                // Prefer the "item"/"itemInfo" ids from the generated BR class, falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                val itemVariableFromBR = runCatching { brClass?.getDeclaredField("item") }
                    .getOrNull()
                val itemInfoVariableFromBR = runCatching { brClass?.getDeclaredField("itemInfo") }
                    .getOrNull()

                // The BR id is tried first. The configured id is used when the field is missing or
                // setVariable returns false because the layout has no such variable. For example,
                // if BR has an item field and the layout declares item, only that id is set.
                if (
                    (itemVariableFromBR == null || !binding.setVariable(itemVariableFromBR.getInt(
                        null
                    ), current))
                ) binding.setVariable(itemVariableId, current)
                if (
                    (itemInfoVariableFromBR == null || !binding.setVariable(itemInfoVariableFromBR.getInt(
                        null
                    ), itemInfo))
                ) binding.setVariable(itemInfoVariableId, itemInfo)

                // Listeners are installed again on every bind so they capture this row and its
                // itemInfo, not those of an earlier item shown in a recycled view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, current, itemInfo) }
                }

                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, current, itemInfo)
                        // Returning true consumes the long press, so a normal click is not
                        // delivered after it.
                        true
                    }
                }

                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(
                            binding,
                            current,
                            itemInfo,
                            hasFocus
                        )
                    }
                }

                // Each registered property is read from this binding, so the listener goes on that
                // particular child view.
                itemViewClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnClickListener { listener(binding, current, itemInfo) }
                }

                itemViewLongClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnLongClickListener {
                        listener(binding, current, itemInfo)
                        true
                    }
                }

                // Runs after variables and listeners are in place. ListFragment uses it to set the
                // lifecycle owner again.
                onBindingBound(binding, current, itemInfo)

                // Applies the new variables now instead of at the next frame, so the view shows
                // this row as soon as binding returns.
                binding.executePendingBindings()
            }

            /**
             * Listeners and variables stay on the view; only the callback runs.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRowBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the predicate only ever receives Row instances.
                return item is ListFragment.Row<*> && canPresent.invoke(item)
            }
        }
    }
}
