/*
 * Builds an ItemPresenter that inflates FutureRowPresenterBinding rows and binds
 * FavoritesViewModel.FavoriteTvShowsRow items to them. The setter methods store callbacks, a
 * lifecycle owner, data-binding extras and variable ids in mutable fields, and each returns the
 * builder so calls can be chained. build() captures those fields in an anonymous presenter. The
 * presenter's onCreateView inflates the binding and stores it on the root view under
 * R.id.tag_binding, and onBindView and onUnbindView read it back from there, so onCreateView must
 * have produced a view before either is called on it. onBindView sets the item variables, attaches
 * listeners, runs the bound callback and then flushes the bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class FavoriteTvShowsRowBindingBuilder :
    ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
    /**
     * Starts as a no-op lambda, so the presenter can invoke it without a null check. The bound and
     * unbound callbacks below follow the same pattern.
     */
    private var mOnBindingCreated: (binding: FutureRowPresenterBinding) -> Unit = {}

    private var mOnBindingBound: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }

    private var mOnBindingUnBound: (binding: FutureRowPresenterBinding) -> Unit = {}

    /**
     * Stays null until setLifecycleOwner is called, and is handed to every binding the presenter
     * inflates.
     */
    private var mLifecycleOwner: androidx.lifecycle.LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id, so a second putExtra with the same id replaces the
     * earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener:
        ((binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener:
        ((binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener:
    ((binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<FutureRowPresenterBinding, View>, (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<FutureRowPresenterBinding, View>, (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Accepts every row by default. The presenter checks the item's type before calling it.
     */
    private var mCanPresent: (item: FavoritesViewModel.FavoriteTvShowsRow) -> Boolean =
        { true }

    /**
     * Stays 0 until it is set, and is used only when the BR-based assignment in onBindView does
     * not succeed.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Each setter overwrites its field, so the last call before build() wins. Only build() reads
     * the fields.
     */
    override fun onBindingCreated(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback

        return this
    }

    override fun onBindingBound(callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback

        return this
    }

    override fun onBindingUnBound(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback

        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner

        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)

        return this
    }

    override fun setOnItemClickListener(callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback

        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback

        return this
    }

    /**
     * Unlike the other setters, this one is declared to return the concrete builder type rather
     * than the interface.
     */
    override fun setOnFocusChangeListener(callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): FavoriteTvShowsRowBindingBuilder {
        mOnFocusChangeListener = callback

        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        // The V-typed property is stored under the map's View key type. Later, get(binding)
        // returns the child view that receives the listener.
        mItemViewClickListeners[property] = callback

        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback

        return this
    }

    override fun canPresent(callback: (item: FavoritesViewModel.FavoriteTvShowsRow) -> Boolean): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mCanPresent = callback

        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        itemVariableId = id

        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id

        return this
    }

    /**
     * Each call yields a new presenter. Lambdas, the owner and the ids are captured as they stand
     * at this moment.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone gives the presenter its own copy, so a later putExtra on the
             * builder does not change this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap is a read-only view over the builder's map, not a copy, so
             * child-view listeners registered after build() still reach this presenter.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) method
                // by reflection and invokes it with a null receiver. Passing false for
                // attachToParent leaves adding the view to the caller.
                val binding = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType,
                )
                    .apply {
                        // Makes the method callable even when it is not public.
                        if (!isAccessible) {
                            isAccessible = true
                        }
                    }
                    .invoke(
                        null,
                        inflater,
                        container,
                        false,
                    ) as com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
                // Gives LiveData expressions in the layout an owner to observe with. A null owner
                // leaves them without one.
                binding.setLifecycleOwner(lifecycleOwner)

                // Extras are applied once per inflated view, not on each bind, so every row from
                // this presenter gets the same values.
                for (i in 0..<extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                return binding.root.apply {
                    // The tag is how later binds and unbinds find the binding on a recycled view.
                    // A view that did not come from onCreateView has no tag, so the cast would
                    // throw there.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Any other item type throws ClassCastException here, so callers should check
                // canPresent first.
                item as FavoritesViewModel.FavoriteTvShowsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                // Prefer the generated BR ids; fall back to the configured variable ids.
                val brClass = runCatching {
                    // The lookup runs on every bind. If the class is absent, both fields become
                    // null and the configured ids are used instead.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemField = brClass?.runCatching {
                    this.getDeclaredField("item")
                }?.getOrNull()
                val itemInfoField = brClass?.runCatching {
                    this.getDeclaredField("itemInfo")
                }?.getOrNull()

                // setVariable returns true only when the layout declares that variable id. If BR
                // has an item field the layout accepts, the call returns true and the fallback is
                // skipped. If the field is missing or setVariable returns false, the expression is
                // false and itemVariableId is used.
                if (!(itemField?.getInt(null)?.let {
                        binding.setVariable(
                            it,
                            item
                        )
                    } ?: false)) {
                    binding.setVariable(itemVariableId, item)
                }
                // Uses the same fallback rule for the itemInfo variable, with itemInfoVariableId.
                if (!(itemInfoField?.getInt(null)?.let {
                        binding.setVariable(
                            it,
                            itemInfo
                        )
                    } ?: false)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind, replacing those from the previous item,
                // so a recycled view reports the item it currently shows.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener(View.OnClickListener { listener(binding, item, itemInfo) })
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener(
                        View.OnLongClickListener {
                            listener(binding, item, itemInfo)
                            // Returning true consumes the long press, so the root does not go on
                            // to treat it as a click.
                            true
                        }
                    )
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                }

                // Each registered property is read against this binding to reach its child view,
                // and that view's click listener is replaced.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(
                        View.OnClickListener {
                            entry.value(binding, item, itemInfo)
                        }
                    )
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(
                        View.OnLongClickListener {
                            entry.value(binding, item, itemInfo)
                            // This also consumes the long press on the child view.
                            true
                        }
                    )
                }

                // Runs after variables and listeners are in place and before the flush, so changes
                // the callback makes to the binding are applied in the same pass.
                onBindingBound(binding, item, itemInfo)

                // Evaluates the pending binding expressions now rather than on the next frame, so
                // the row shows the new item at once.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                // Only the callback runs here. Variables and listeners stay on the view until the
                // next bind replaces them.
                onBindingUnBound(binding)
            }

            /**
             * The type check runs first, so the configured predicate only ever receives a
             * FavoriteTvShowsRow.
             */
            override fun canPresent(item: Any?) =
                item is FavoritesViewModel.FavoriteTvShowsRow && canPresent.invoke(item)

            /**
             * The text names the presenter class followed by the row and binding type names.
             */
            override fun toString() =
                "${this::class.java.simpleName}<${FavoritesViewModel.FavoriteTvShowsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
        }
    }
}
