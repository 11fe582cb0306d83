/*
 * Builds the presenter for the filtered-episodes row on the home screen. Each setter stores a
 * callback, listener, extra or variable id in a mutable field and returns the builder, so calls
 * can be chained in any order before build(). build() captures those settings in an ItemPresenter.
 * That presenter inflates the row binding and keeps it in the root view's tag, then fills it on
 * each bind. onCreateView must run on a view before onBindView or onUnbindView, because both read
 * the binding back from that tag.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeFilterRowBinding
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class EpisodesFilterPresenterBuilder :
    ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> {
    private var mOnBindingCreated: (ViewEllasHomeFilterRowBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasHomeFilterRowBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Values are keyed by data-binding variable id, and calling putExtra again with the same id
     * replaces the earlier value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredEpisodesRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that holds the child view, so a second registration for the
     * same property replaces the first.
     */
    private val mItemViewClickListeners:
            MutableMap<KProperty1<ViewEllasHomeFilterRowBinding, out View?>,
                    (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()
    private val mItemViewLongClickListeners:
            MutableMap<KProperty1<ViewEllasHomeFilterRowBinding, out View?>, (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()
    /**
     * By default every row of the right type is accepted.
     */
    private var mCanPresent: (HomeViewModel.FilteredEpisodesRow) -> Boolean =
        { true }
    /**
     * Both ids start at 0 and are used only as a fallback in onBindView, when the BR field lookup
     * fails or the binding rejects that id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> =
        apply {
            mOnBindingCreated = callback
        }

    override fun onBindingBound(callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> =
        apply {
            mOnBindingBound = callback
        }

    override fun onBindingUnBound(callback: (ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> =
        apply {
            mOnBindingUnBound = callback
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> =
        apply {
            mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> =
        apply {
            mExtras.put(variableId, value)
        }

    override fun setOnItemClickListener(callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredEpisodesRow, ItemPresenter.ItemInfo, Boolean) -> Unit) =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasHomeFilterRowBinding, V>,
        callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> =
        apply {
            mItemViewClickListeners[property] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasHomeFilterRowBinding, V>,
        callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredEpisodesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> =
        apply {
            mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(callback: (HomeViewModel.FilteredEpisodesRow) -> Boolean): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> =
        apply {
            mCanPresent = callback
        }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> =
        apply {
            itemVariableId = id
        }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredEpisodesRow, ViewEllasHomeFilterRowBinding> =
        apply {
            itemInfoVariableId = id
        }

    /**
     * Copies the builder's current settings into the presenter's own fields, so reassigning a
     * callback on the builder later does not change a presenter that was already built.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // SparseArray.clone is a shallow copy, so putExtra calls made after build() do not reach
        // this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap wraps the builder's map without copying it, so a per-view listener added
        // to the builder after build() still shows up here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The generated binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean)
            val inflateMethod =
                ViewEllasHomeFilterRowBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
            if (!inflateMethod.isAccessible) inflateMethod.isAccessible = true
            // The static method is invoked with a null receiver. attachToParent is false, so the
            // container does not get the view added here; it only supplies layout params.
            val binding = inflateMethod.invoke(null, inflater, container, false) as ViewEllasHomeFilterRowBinding
            binding.lifecycleOwner = lifecycleOwner
            // Extras are applied once per inflated view, in ascending key order, before
            // onBindingCreated runs so that callback already sees them.
            repeat(extras.size()) {
                val variableId = extras.keyAt(it)
                binding.setVariable(variableId, extras.valueAt(it))
            }
            onBindingCreated(binding)
            val v = binding.root
            // onBindView and onUnbindView find the binding through this tag, and their casts fail
            // on a view not created here.
            v.setTag(R.id.tag_binding, binding)
            return v
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // The cast throws for any other item type; canPresent is the check that keeps other
            // types away from this presenter.
            val data = item as HomeViewModel.FilteredEpisodesRow
            val binding = view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding
            // The BR lookup is repeated on every bind, and runCatching turns a missing class or
            // field into null instead of an exception.
            val brClass =
                runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField =
                runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField =
                runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout declares no such variable. For example, if
            // BR.item exists and the layout uses it, the row is set under that id and
            // itemVariableId is skipped; otherwise the row is set under itemVariableId, which is 0
            // unless it was configured.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), data))
                binding.setVariable(itemVariableId, data)
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo))
                binding.setVariable(itemInfoVariableId, itemInfo)
            // Listeners are attached again on every bind, replacing the previous ones, so a
            // recycled view's closures capture the current row and itemInfo.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener(View.OnClickListener { listener(binding, data, itemInfo) })
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener(View.OnLongClickListener {
                    listener(binding, data, itemInfo)
                    true
                })
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus -> listener(binding, data, itemInfo, hasFocus) }
            }
            // Each stored property is read from the binding to get the child view that should
            // receive the click listener.
            itemViewClickListeners.forEach { (property, listener) ->
                (property.get(binding) as View).setOnClickListener(
                    View.OnClickListener { listener(binding, data, itemInfo) }
                )
            }
            itemViewLongClickListeners.forEach { (property, listener) ->
                (property.get(binding) as View)
                    .setOnLongClickListener(View.OnLongClickListener {
                        listener(binding, data, itemInfo)
                        true
                    })
            }
            // Runs after the variables and listeners are in place and before
            // executePendingBindings, so any changes this callback makes are flushed in the same
            // pass.
            onBindingBound(binding, data, itemInfo)
            // Applies the pending binding expressions now rather than on the next frame, so a
            // recycled row does not briefly show the previous item's data.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the unbound callback runs here, and the click, long-click and focus listeners
            // set during binding stay on the views.
            val callback = onBindingUnBound
            callback(view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding)
        }

        // The type check comes first, so the configured predicate only ever receives a
        // FilteredEpisodesRow.
        override fun canPresent(item: Any?): Boolean =
            item is HomeViewModel.FilteredEpisodesRow && canPresent.invoke(item)

        // Gives a readable name, such as an anonymous class name followed by
        // <FilteredEpisodesRow,ViewEllasHomeFilterRowBinding>, which helps when inspecting
        // presenters while debugging.
        override fun toString(): String =
            "${javaClass.simpleName}<${HomeViewModel.FilteredEpisodesRow::class.java.simpleName},ViewEllasHomeFilterRowBinding>"
    }
}
