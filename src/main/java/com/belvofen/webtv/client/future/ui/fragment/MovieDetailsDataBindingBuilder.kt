/*
 * Collects callbacks, listeners, extra binding variables and fallback variable ids through chained
 * setters, then turns them into an ItemPresenter for movie detail rows with build(). The presenter
 * inflates a ViewFutureMovieDetailsBinding in onCreateView and keeps it in the root view's tag.
 * onBindView and onUnbindView read the binding back from that tag, so onCreateView must have run
 * for a view before either is called on it. Each bind sets the item and item info variables,
 * attaches the listeners, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureMovieDetailsBinding
import com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Every setter stores its value and returns the same builder, so calls can be chained and the last
 * call for a given setting wins.
 */
class MovieDetailsDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {

    /**
     * The no-op default lets the presenter invoke the callback without a null check.
     */
    private var mOnBindingCreated:
            (ViewFutureMovieDetailsBinding.() -> Unit) = {}

    private var mOnBindingBound:
            (ViewFutureMovieDetailsBinding.(MovieDetailsViewModel.DetailsRow, ItemInfo) -> Unit) =
        { _, _ -> }

    private var mOnBindingUnBound:
            (ViewFutureMovieDetailsBinding.() -> Unit) = {}

    /**
     * When this stays null, null is assigned as the binding's lifecycle owner.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * When left null, onBindView attaches no click listener to the root view.
     */
    private var mItemClickListener: (
        (
            view: ViewFutureMovieDetailsBinding,
            item: MovieDetailsViewModel.DetailsRow,
            itemInfo: ItemInfo
        ) -> Unit
        )? = null

    private var mItemLongClickListener: (
        (
            view: ViewFutureMovieDetailsBinding,
            item: MovieDetailsViewModel.DetailsRow,
            itemInfo: ItemInfo
        ) -> Unit
        )? = null

    private var mOnFocusChangeListener: (
        (
            view: ViewFutureMovieDetailsBinding,
            item: MovieDetailsViewModel.DetailsRow,
            itemInfo: ItemInfo,
            hasFocus: Boolean
        ) -> Unit
        )? = null

    /**
     * Keyed by binding variable id; putting the same id twice keeps only the later value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    /**
     * Keyed by the binding property that returns the child view, so a second registration for the
     * same property replaces the first.
     */
    private val mItemViewClickListeners:
            HashMap<KProperty1<ViewFutureMovieDetailsBinding, View>, (
                view: ViewFutureMovieDetailsBinding,
                item: MovieDetailsViewModel.DetailsRow,
                itemInfo: ItemInfo
            ) -> Unit> = HashMap()

    private val mItemViewLongClickListeners:
            HashMap<KProperty1<ViewFutureMovieDetailsBinding, View>, (
                view: ViewFutureMovieDetailsBinding,
                item: MovieDetailsViewModel.DetailsRow,
                itemInfo: ItemInfo
            ) -> Unit> = HashMap()

    /**
     * The default accepts every DetailsRow.
     */
    private var mCanPresent: ((MovieDetailsViewModel.DetailsRow) -> Boolean) = { true }

    /**
     * Used only when the BR lookup in onBindView finds no item field or setVariable rejects it.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(
        callback: (ViewFutureMovieDetailsBinding.() -> Unit)
    ): ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (ViewFutureMovieDetailsBinding.(MovieDetailsViewModel.DetailsRow, ItemInfo) -> Unit)
    ): ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (ViewFutureMovieDetailsBinding.() -> Unit)
    ): ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?):
            ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?):
            ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (
            view: ViewFutureMovieDetailsBinding,
            item: MovieDetailsViewModel.DetailsRow,
            itemInfo: ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (
            view: ViewFutureMovieDetailsBinding,
            item: MovieDetailsViewModel.DetailsRow,
            itemInfo: ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * The return type is narrowed to this class, so a chain that continues after this call can
     * still reach the concrete builder's members.
     */
    override fun setOnFocusChangeListener(
        callback: (
            view: ViewFutureMovieDetailsBinding,
            item: MovieDetailsViewModel.DetailsRow,
            itemInfo: ItemInfo,
            hasFocus: Boolean
        ) -> Unit
    ): MovieDetailsDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * V only restricts the property to view types; KProperty1 is covariant in its value type, so
     * the property fits the map's View key.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieDetailsBinding, V>,
        callback: (
            view: ViewFutureMovieDetailsBinding,
            item: MovieDetailsViewModel.DetailsRow,
            itemInfo: ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieDetailsBinding, V>,
        callback: (
            view: ViewFutureMovieDetailsBinding,
            item: MovieDetailsViewModel.DetailsRow,
            itemInfo: ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (MovieDetailsViewModel.DetailsRow) -> Boolean):
            ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int):
            ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int):
            ItemPresenter.DataBindingBuilder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * The presenter copies each builder field into its own val, so a later setter call on the
     * builder does not change a presenter that was already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated

            private val onBindingBound = mOnBindingBound

            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner

            /**
             * Cloned, so later putExtra calls on the builder do not reach this presenter.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener

            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * unmodifiableMap is a read-only view, not a copy, so listeners added to the builder's
             * map after build() still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            /**
             * Finds the binding's static inflate(LayoutInflater, ViewGroup, boolean) method by
             * reflection and calls it with a null receiver because it is static.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val owner = lifecycleOwner
                return ViewFutureMovieDetailsBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .run {
                        if (!isAccessible) isAccessible = true
                        // Passing false inflates against the container's layout params without
                        // attaching the view to it.
                        invoke(null, inflater, container, false)
                    }
                    .let { it as ViewFutureMovieDetailsBinding }
                    .apply {
                        // The owner is set before the extras and the created callback, so both
                        // already work with a binding that has its lifecycle owner.
                        lifecycleOwner = owner
                        // SparseArray indexes follow ascending key order, so extras are applied in
                        // order of variable id.
                        repeat(extras.size()) { i ->
                            setVariable(extras.keyAt(i), extras.valueAt(i))
                        }
                        // Runs once per inflated view, unlike onBindingBound, which runs on every
                        // bind.
                        onBindingCreated.invoke(this)
                    }
                    // The binding is kept on the root view so that later bind calls can find it
                    .let { binding -> binding.root.apply { setTag(R.id.tag_binding, binding) } }
            }

            /**
             * Names the row and binding types, e.g. to tell presenters apart when they are logged.
             */
            override fun toString(): String {
                return javaClass.simpleName + "<" +
                        MovieDetailsViewModel.DetailsRow::class.java.simpleName +
                        ",ViewFutureMovieDetailsBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws if the item is not a DetailsRow, so callers are expected to check
                // canPresent first.
                item as MovieDetailsViewModel.DetailsRow
                // Throws if the view did not come from this presenter's onCreateView, since only
                // there is the binding tag set.
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieDetailsBinding

                // Prefer the generated BR ids; fall back to the configured variable ids
                kotlin.runCatching {
                    // Looked up on every bind; if the class cannot be loaded, the result is null
                    // and both variables fall through to the configured ids.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull().let {
                    val itemField = kotlin.runCatching {
                        it?.getDeclaredField("item")
                    }.getOrNull()
                    val itemInfoField = kotlin.runCatching {
                        it?.getDeclaredField("itemInfo")
                    }.getOrNull()

                    // setVariable returns false when the layout declares no variable with that id;
                    // in that case, or when BR has no item field, the item goes to itemVariableId
                    // instead, and that second result is ignored.
                    if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                        binding.setVariable(itemVariableId, item)
                    }

                    // Same fallback as for the item: a missing itemInfo field or a rejected id
                    // sends itemInfo to itemInfoVariableId.
                    if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                        binding.setVariable(itemInfoVariableId, itemInfo)
                    }
                }

                // Listeners are attached again on every bind, so each lambda uses the current item
                // and itemInfo rather than those of an earlier row bound to a reused view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }

                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }

                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }

                for ((property, listener) in itemViewClickListeners.entries) {
                    // The property reads the child view from this binding instance, so each bound
                    // view gets its own listener.
                    property.get(binding).setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }

                for ((property, listener) in itemViewLongClickListeners.entries) {
                    property.get(binding).setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after the variables and listeners are in place, so the callback can read or
                // replace them; executePendingBindings then applies the variable changes right
                // away instead of on the next frame.
                onBindingBound.invoke(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Only the unbound callback runs here; listeners and variables stay on the view until
             * the next bind replaces them.
             */
            override fun onUnbindView(view: View) {
                onBindingUnBound.invoke(
                    view.getTag(R.id.tag_binding) as ViewFutureMovieDetailsBinding
                )
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the configured predicate is only called for a
                // DetailsRow, and a null item yields false.
                return item is MovieDetailsViewModel.DetailsRow
                        && canPresent.invoke(item)
            }
        }
    }
}
