/*
 * Builds a presenter for related-movies rows that inflates a row binding, binds each row and its
 * ItemInfo into it, and wires any configured click, long-click and focus callbacks. The setters
 * store settings in mutable fields and return the builder for chaining, and build() captures them
 * into an ItemPresenter object. onCreateView inflates the binding, applies the lifecycle owner and
 * extras, and stores the binding in the root view's tag under R.id.tag_binding. onBindView and
 * onUnbindView read the binding back from that tag, so they only work on views made by
 * onCreateView.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class RelatedMoviesRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> {
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps data binding variable ids to values that are set on every new binding in onCreateView;
     * putting the same id twice keeps only the later value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemInfo, Boolean) -> Unit)? =
        null
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemInfo) -> Unit>()
    /**
     * Defaults to accepting every row, so only the type check in the built canPresent filters
     * items until a callback is given.
     */
    private var mCanPresent: (MovieDetailsViewModel.RelatedMoviesRow) -> Boolean = { true }

    /**
     * Used only as a fallback when the BR "item" field cannot be found or the layout rejects it;
     * left at 0 unless set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemInfo) -> Unit) =
        apply {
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

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemInfo) -> Unit) =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemInfo) -> Unit) =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemInfo, Boolean) -> Unit) =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemInfo) -> Unit
    ) = apply {
        // Keyed by the binding property, so registering again for the same view replaces its
        // earlier callback.
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemInfo) -> Unit
    ) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (MovieDetailsViewModel.RelatedMoviesRow) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    @Suppress("UNCHECKED_CAST")
    override fun build() = object : ItemPresenter {
            // The callbacks and settings are read once here, so builder calls made after build()
            // do not change this presenter's callbacks.
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            // SparseArray.clone makes a shallow copy, so later putExtra calls on the builder do
            // not reach this presenter, though the stored values themselves are shared.
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            // Collections.unmodifiableMap wraps the builder's map rather than copying it, so view
            // listeners added to the builder after build() still appear here.
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection with a null receiver. Passing false means the container only supplies
                // layout params and the view is not attached to it.
                val binding = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                    .apply { if (!isAccessible) isAccessible = true }(
                    null,
                    inflater,
                    container,
                    false
                ) as FutureRowPresenterBinding
                binding.setLifecycleOwner(lifecycleOwner)
                // Each extra is applied by its variable id; ids that this layout does not declare
                // are ignored by setVariable.
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                onBindingCreated(binding)
                // The tag is the only link from the root view to its binding, and the bind and
                // unbind methods depend on it.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}" +
                        "<${MovieDetailsViewModel.RelatedMoviesRow::class.java.simpleName}" +
                        ",FutureRowPresenterBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other item type; canPresent is what keeps such
                // items away from this presenter.
                val element = item as MovieDetailsViewModel.RelatedMoviesRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // The BR class and its fields are looked up again on every bind; any lookup
                // failure becomes null instead of an exception.
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemFiled = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoFiled = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // BR.item is tried first. setVariable returns false when the layout has no such
                // variable, and then the configured id is used instead. For example, if BR cannot
                // be loaded and no id was set, id 0 is tried.
                if (itemFiled == null || !binding.setVariable(itemFiled.getInt(null), element)) {
                    binding.setVariable(itemVariableId, element)
                }
                if (itemInfoFiled == null || !binding.setVariable(itemInfoFiled.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                itemClickListener?.apply {
                    // Listeners are set again on each bind so that a recycled view captures the
                    // row it currently shows rather than an earlier one.
                    binding.root.setOnClickListener { this(binding, element, itemInfo) }
                }
                itemLongClickListener?.apply {
                    binding.root.setOnLongClickListener {
                        this(binding, element, itemInfo)
                        // Returning true consumes the long press, so no ordinary click follows it.
                        true
                    }
                }
                onFocusChangeListener?.apply {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        this(binding, element, itemInfo, hasFocus)
                    }
                }
                for ((key, value) in itemViewClickListeners) {
                    // The property reads the child view out of this binding, so one registration
                    // applies to that view in every row.
                    key.get(binding).setOnClickListener { value(binding, element, itemInfo) }
                }
                for ((key, value) in itemViewLongClickListeners) {
                    key.get(binding).setOnLongClickListener {
                        value(binding, element, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are set, so the callback sees a fully
                // prepared binding. executePendingBindings then applies the new values at once,
                // before the view is next drawn.
                onBindingBound(binding, element, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only reports the binding to the unbind callback; the listeners set in onBindView
                // stay on the views.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the user callback only ever receives a
                // RelatedMoviesRow.
                return item is MovieDetailsViewModel.RelatedMoviesRow && canPresent.invoke(item)
            }
        }
}
