/*
 * Builds an item presenter that inflates, binds and wires listeners for a date row backed by
 * ViewFutureEpgDateBinding. Callers chain the setters to store callbacks, extras and variable ids
 * in mutable fields, then call build, which snapshots those fields into an anonymous
 * ItemPresenter. Its onCreateView inflates the binding, applies the lifecycle owner and extras,
 * and stores the binding in the root view's tag. onBindView and onUnbindView read the binding back
 * from that tag, so onCreateView must have produced the view first. Setter calls made after build
 * leave an earlier presenter unchanged, except for the two per-view listener maps.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureEpgDateBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.Date
import kotlin.reflect.KProperty1

@Suppress("UNCHECKED_CAST")
class DatePresenterBuilder :
    ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> {

    /**
     * The defaults are no-op lambdas, so the presenter can invoke these unconditionally even when
     * nothing was configured.
     */
    private var mOnBindingCreated: (ViewFutureEpgDateBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureEpgDateBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id and applied to every new binding in onCreateView; calling
     * putExtra again with the same id replaces the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Callbacks for child views, keyed by the binding property that returns the child; registering
     * the same property again replaces its previous callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureEpgDateBinding, View>, (ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureEpgDateBinding, View>, (ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every Date is accepted.
     */
    private var mCanPresent: (Date) -> Boolean = { true }
    /**
     * Both ids stay 0 unless set, and are used only when the generated BR lookup in onBindView
     * fails or setVariable rejects the BR id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFutureEpgDateBinding) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureEpgDateBinding) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo, Boolean) -> Unit): DatePresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V> setOnItemViewClickListener(
        property: KProperty1<ViewFutureEpgDateBinding, V>,
        callback: (ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> where V : View {
        this.mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureEpgDateBinding, V>,
        callback: (ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> where V : View {
        this.mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (item: Date) -> Boolean): ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Date, ViewFutureEpgDateBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a separate presenter that captures the builder's current values.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            // Cloned, so later putExtra calls do not reach presenters that were already built.
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            // unmodifiableMap returns a read-only view of the builder's map rather than a copy, so
            // listeners registered after build still show up here.
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun toString(): String =
                javaClass.simpleName + "<" + "Date" + "," + "ViewFutureEpgDateBinding" + ">"

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection. Passing false means the container only supplies layout params and
                // the root is not attached to it.
                val binding = ViewFutureEpgDateBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).apply {
                    if (!isAccessible) {
                        isAccessible = true
                    }
                }.invoke(null, inflater, container, false) as ViewFutureEpgDateBinding
                binding.lifecycleOwner = lifecycleOwner
                // SparseArray iterates in ascending key order, so extras with ids 7 and 3 are set
                // as 3, then 7.
                repeat(extras.size()) {
                    binding.setVariable(extras.keyAt(it), extras.valueAt(it))
                }
                onBindingCreated.invoke(binding)
                return binding.root.apply {
                    // This tag is the only link between the root view and its binding, and
                    // onBindView and onUnbindView depend on it.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The cast throws for anything that is not a Date; the presenter's canPresent
                // accepts only Date instances.
                val typedItem = item as Date
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFutureEpgDateBinding
                // Prefer the app's generated BR ids; fall back to the configured ids
                val generatedClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing class or field into null, and a null generatedClass
                // makes both fields null through the safe call.
                val itemField = runCatching { generatedClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { generatedClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. So
                // if BR.item exists but the layout lacks it, the configured itemVariableId is
                // tried next.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), typedItem))
                    binding.setVariable(itemVariableId, typedItem)
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)
                // Listeners are set again on every bind so that the lambdas capture the current
                // item and itemInfo instead of those from an earlier bind of a recycled view.
                this.itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, typedItem, itemInfo)
                    }
                }
                this.itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, typedItem, itemInfo)
                        // Returning true consumes the long press, so no ordinary click is
                        // delivered after it.
                        true
                    }
                }
                this.onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, typedItem, itemInfo, hasFocus)
                    }
                }
                itemViewClickListeners.forEach { (id, callback) ->
                    id.get(binding).setOnClickListener {
                        callback(binding, typedItem, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (id, callback) ->
                    id.get(binding)
                        .setOnLongClickListener {
                            callback(binding, typedItem, itemInfo)
                            true
                        }
                }
                // This runs after the variables and listeners are set, so the callback can
                // override them. executePendingBindings then applies the pending binding
                // expressions at once rather than on the next frame.
                onBindingBound.invoke(binding, typedItem, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFutureEpgDateBinding
                // Only the callback runs here; listeners attached in onBindView remain on the
                // views.
                onBindingUnBound.invoke(binding)
            }

            // Null and non-Date items return false without calling the configured predicate.
            override fun canPresent(item: Any?): Boolean =
                item is Date && canPresent.invoke(item)
        }
}
