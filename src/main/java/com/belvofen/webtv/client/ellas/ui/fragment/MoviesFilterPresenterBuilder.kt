/*
 * Collects row callbacks, listeners, binding extras and variable ids through chained setters, then
 * build() takes a snapshot of them into an ItemPresenter for HomeViewModel.FilteredMoviesRow
 * items. The presenter inflates ViewEllasHomeFilterRowBinding by reflection in onCreateView,
 * applies the lifecycle owner and extras, and keeps the binding in the root view's tag. onBindView
 * and onUnbindView read the binding back from that tag. Configure the builder before calling
 * build(). Later scalar changes don't reach an already built presenter, but the two per-view
 * listener maps are wrapped as read-only views, so entries added to the builder afterwards still
 * show up.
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
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class MoviesFilterPresenterBuilder : ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
    /**
     * Fallback id, used only when the BR lookup in onBindView finds no "item" field or the binding
     * rejects that id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * The default is a no-op, so the presenter can call it without a null check.
     */
    private var mOnBindingCreated: (ViewEllasHomeFilterRowBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasHomeFilterRowBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id; putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Nullable, so onBindView installs a root click listener only when one was set.
     */
    private var mItemClickListener: ((ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by a binding property reference, so registering the same property again replaces its
     * callback. The view is resolved through the property on every bind.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasHomeFilterRowBinding, View>, (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemInfo) -> Unit> =
        hashMapOf()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasHomeFilterRowBinding, View>, (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemInfo) -> Unit> =
        hashMapOf()
    /**
     * By default, every FilteredMoviesRow is accepted.
     */
    private var mCanPresent: (HomeViewModel.FilteredMoviesRow) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, unlike the other setters.
     */
    override fun setOnFocusChangeListener(
        callback: (
            ViewEllasHomeFilterRowBinding,
            HomeViewModel.FilteredMoviesRow,
            ItemInfo,
            Boolean
        ) -> Unit
    ): MoviesFilterPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasHomeFilterRowBinding, V>,
        callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasHomeFilterRowBinding, V>,
        callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (HomeViewModel.FilteredMoviesRow) -> Boolean): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloning means later putExtra calls on the builder don't change this presenter's
             * extras.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean).
                // Boolean::class.java is the primitive boolean, which matches that signature, and
                // passing false keeps the view detached from the container.
                val binding = ViewEllasHomeFilterRowBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewEllasHomeFilterRowBinding

                // Setting a lifecycle owner lets LiveData-backed expressions in the layout update;
                // null leaves them unobserved.
                binding.lifecycleOwner = lifecycleOwner

                // Extras are applied once per created view, not on each bind.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                // The tag is required: onBindView and onUnbindView cast it back, and a view that
                // wasn't created here fails that cast.
                return binding.root.also {
                    it.setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${HomeViewModel.FilteredMoviesRow::class.java.simpleName},${ViewEllasHomeFilterRowBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type, so callers rely on canPresent to
                // filter items first.
                val typedItem = item as HomeViewModel.FilteredMoviesRow
                val binding = view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding

                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids.
                val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // If brClass is null, the safe call gives null; getOrNull also turns a missing
                // field into null.
                val itemField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id, and only
                // then is the configured itemVariableId tried.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), typedItem)) {
                    binding.setVariable(itemVariableId, typedItem)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // The listener fields are fixed for the presenter's lifetime, so each bind either
                // installs a fresh listener that captures the current item or installs none at
                // all.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, typedItem, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, typedItem, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                // This replaces the root's focus listener on every bind, so focus events report
                // the item that is currently bound.
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        listener(binding, typedItem, itemInfo, hasFocus)
                    }
                }
                // The property getter returns the child view from the binding; the cast to View
                // follows the setter's V : View bound.
                itemViewClickListeners.forEach { entry ->
                    (entry.key.get(binding) as View).setOnClickListener {
                        entry.value(binding, typedItem, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    (entry.key.get(binding) as View).setOnLongClickListener {
                        entry.value(binding, typedItem, itemInfo)
                        true
                    }
                }
                // This runs after every listener is installed, so the callback can override any of
                // them.
                onBindingBound(binding, typedItem, itemInfo)

                // This forces the binding expressions to evaluate now, so the view shows the new
                // item right away instead of on a later frame.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs here; listeners set during binding stay on the views
                // until the next bind.
                onBindingUnBound((view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding))
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the user predicate only ever receives a
                // FilteredMoviesRow; smart casting passes item as that type.
                return item is HomeViewModel.FilteredMoviesRow && canPresent.invoke(item)
            }
        }
    }
}
