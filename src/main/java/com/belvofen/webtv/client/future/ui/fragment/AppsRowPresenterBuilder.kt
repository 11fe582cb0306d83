/*
 * Configures how an AppsRow is shown through a FutureRowPresenterBinding and turns that setup into
 * an ItemPresenter. Each setter stores a callback or value in a field and returns the builder, so
 * calls can be chained. build() captures those fields into an anonymous presenter. That
 * presenter's onCreateView inflates the binding, applies the lifecycle owner, extras and creation
 * callback, and stores the binding in the root view's tag. onBindView and onUnbindView read the
 * binding back from that tag, so they only work on views that onCreateView produced.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.RowBindingCreatedDefault
import com.belvofen.webtv.client.future.ui.RowBindingUnBoundDefault
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel.AppsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class AppsRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> {

    /**
     * Replaced by onBindingCreated; the presenter runs it once per inflated binding, after the
     * lifecycle owner and extras are set.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit =
        RowBindingCreatedDefault
    private var mOnBindingBound: (FutureRowPresenterBinding, AppsRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit =
        RowBindingUnBoundDefault
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps data-binding variable ids to values that are set on every newly inflated binding.
     */
    private val mExtras: SparseArray<Any> = SparseArray<Any>()

    /**
     * These two ids are fallbacks, used only when the generated BR field is missing or setVariable
     * rejects its id; both start at 0.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var mItemClickListener: ((FutureRowPresenterBinding, AppsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, AppsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    /**
     * Keyed by the binding property that holds the child view, so registering the same property
     * again replaces its earlier callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, ((FutureRowPresenterBinding, AppsRow, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, ((FutureRowPresenterBinding, AppsRow, ItemPresenter.ItemInfo) -> Unit)>()
    /**
     * By default every AppsRow is accepted.
     */
    private var mCanPresent: (AppsRow) -> Boolean = { true }

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, AppsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    /**
     * Putting the same id twice keeps only the last value, and a null value is stored like any
     * other.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> =
        apply { mExtras.put(variableId, value) }


    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, AppsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, AppsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> =
        apply { mItemLongClickListener = callback }

    /**
     * The return type is inferred from apply, so this still returns the builder for chaining.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, AppsRow, ItemPresenter.ItemInfo, Boolean) -> Unit) =
        apply { mOnFocusChangeListener = callback }
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, AppsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, AppsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> = apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, AppsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> = apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (AppsRow) -> Boolean): ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> = apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> = apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<AppsRow, FutureRowPresenterBinding> = apply { itemInfoVariableId = id }

    /**
     * Each call reads the builder's current fields, so calls made after this one only reach the
     * presenter where a field is shared rather than copied.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone is a shallow copy, so putExtra calls made after build() do not
             * reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map without copying it, so view listeners added
             * to the builder after build() are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the binding class's static inflate(LayoutInflater, ViewGroup, boolean)
                // and invokes it with a null receiver; false means the container only supplies
                // layout parameters and the view is not attached to it.
                return FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).apply { isAccessible = true }.invoke(null, inflater, container, false)
                    .let { it as FutureRowPresenterBinding }
                    .also { it.setLifecycleOwner(lifecycleOwner) }
                    .apply {
                        // SparseArray iterates in ascending key order, so extras are applied
                        // sorted by variable id.
                        val extrasSize = extras.size()
                        for (i in 0 until extrasSize) {
                            setVariable(extras.keyAt(i), extras.valueAt(i))
                        }
                    }
                    .apply(onBindingCreated)
                    .let { binding -> binding.root.apply { setTag(R.id.tag_binding, binding) } }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for anything other than an AppsRow, so callers are
                // expected to check canPresent first.
                item as AppsRow
                (view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
                    .apply {
                        // Prefer the ids generated in BR, falling back to the configured variable ids
                        runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                            .let { BR ->
                                val itemField = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                                val itemInfoField = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
                                // setVariable returns false when the layout declares no such
                                // variable. For example, if BR has no item field, or its id is
                                // rejected, the item is set under itemVariableId instead.
                                if (itemField == null || !setVariable(itemField.getInt(null), item)) {
                                    setVariable(itemVariableId, item)
                                }
                                // The same fallback applies to itemInfo, which uses
                                // itemInfoVariableId.
                                if (itemInfoField == null || !setVariable(itemInfoField.getInt(null), itemInfo)) {
                                    setVariable(itemInfoVariableId, itemInfo)
                                }
                            }
                        // Listeners are set again on every bind so their lambdas capture the
                        // current item and itemInfo, not those of a recycled view's earlier row.
                        itemClickListener
                            ?.let { root.setOnClickListener { _ -> it(this, item, itemInfo) } }
                        // Returning true marks the long click as consumed.
                        itemLongClickListener
                            ?.let { root.setOnLongClickListener { _ -> it(this, item, itemInfo); true } }
                        // The focus callback receives the new focus state along with the item.
                        onFocusChangeListener
                            ?.let { root.setOnFocusChangeListener { _, hasFocus -> it(this, item, itemInfo, hasFocus) } }
                        // entry.key.get(this) reads the child view from the binding, and the click
                        // goes to that view rather than to the root.
                        itemViewClickListeners.forEach { entry ->
                            entry.key.get(this)
                                .setOnClickListener { entry.value(this, item, itemInfo) }
                        }
                        // forEach returns Unit, so the chained also blocks still run on every
                        // bind: first the bound callback, then executePendingBindings, which
                        // applies the new variables immediately instead of waiting for the next
                        // frame.
                        itemViewLongClickListeners.forEach { entry ->
                            entry.key.get(this)
                                .setOnLongClickListener { entry.value(this, item, itemInfo); true }
                        }
                            .also { onBindingBound(this, item, itemInfo) }
                            .also { executePendingBindings() }
                    }
            }

            /**
             * Reads the binding from the tag set in onCreateView and passes it to the unbound
             * callback.
             */
            override fun onUnbindView(view: View) {
                (view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
                    .apply(onBindingUnBound)
            }

            /**
             * The type check runs first, so null and other types return false and the configured
             * callback only ever receives an AppsRow.
             */
            override fun canPresent(item: Any?) = item is AppsRow && canPresent.invoke(item)

            /**
             * Produces a name such as "<AppsRow,FutureRowPresenterBinding>" appended to the
             * anonymous class's simple name.
             */
            override fun toString(): String =  javaClass.simpleName + "<${AppsRow::class.java.simpleName},FutureRowPresenterBinding>"
        }
    }
}
