/*
 * Produces the item presenter that inflates, binds and wires listeners for a recommended-TV-shows
 * home row. The builder's setter calls only record callbacks, data-binding extras and variable
 * ids, and each returns the builder for chaining. build() copies most of that state into an
 * anonymous ItemPresenter. The presenter's onCreateView inflates the binding, applies the
 * lifecycle owner and extras, and stores the binding in the root view's tag. onBindView and
 * onUnbindView read that tag back, so a view must pass through onCreateView before it is bound or
 * unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeRowBinding
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class RecommendedTvShowsRowBuilder : ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {

    /**
     * Fallback data-binding variable ids, used by onBindView only when the BR lookup fails or the
     * layout rejects that id. Both start at 0 until set, and they are read from the builder at
     * bind time rather than copied by build().
     */
    private var itemInfoVariableId: Int = 0
    private var itemVariableId: Int = 0
    private var mItemClickListener: ((binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnFocusChangeListener: ((binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = null
    /**
     * The created, bound and unbound callbacks default to no-ops, so the presenter can invoke them
     * without null checks, unlike the nullable listeners above.
     */
    private var mOnBindingCreated: (binding: ViewEllasHomeRowBinding) -> Unit = {}
    private var mOnBindingBound: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewEllasHomeRowBinding) -> Unit = {}
    /**
     * Extra binding variables keyed by variable id; a second putExtra with the same id replaces
     * the earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Per-child-view listeners keyed by the binding property that yields the view, so registering
     * the same property twice keeps only the last callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasHomeRowBinding, View>, (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasHomeRowBinding, View>, (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit> = HashMap()
    /**
     * Accepts every row until canPresent supplies a narrower predicate.
     */
    private var mCanPresent: (item: HomeViewModel.RecommendedTvShowsRow) -> Boolean = { true }

    override fun onBindingCreated(callback: (binding: ViewEllasHomeRowBinding) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewEllasHomeRowBinding) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Extras are applied once, when a view is created, not on every bind.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): RecommendedTvShowsRowBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * The property is read against each bound binding to find the child view; V only constrains it
     * to return a View.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasHomeRowBinding, V>, callback: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasHomeRowBinding, V>, callback: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (model: HomeViewModel.RecommendedTvShowsRow) -> Boolean): ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Snapshots the builder's current callbacks and a clone of the extras, so later setter calls
     * do not change a presenter that is already built. The two view-listener maps are only wrapped
     * as read-only views over the builder's maps, so entries added to them after build still reach
     * this presenter.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            @Suppress("UNCHECKED_CAST")
            val binding = ViewEllasHomeRowBinding::class.java.let {
                // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection. invoke gets a null receiver because the method is static, and false
                // keeps the row from being attached to the container, which only supplies layout
                // parameters.
                val method = it.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                method.invoke(null, inflater, container, false)
            } as ViewEllasHomeRowBinding

            // Setting the lifecycle owner lets LiveData expressions in the layout observe and
            // refresh; a null owner leaves them without one.
            binding.lifecycleOwner = lifecycleOwner
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)
            return binding.root.apply {
                // This tag is how onBindView and onUnbindView recover the binding from a recycled
                // root view.
                setTag(R.id.tag_binding, binding)
            }
        }

        // Names the presenter with its item type and binding type for logging and debugging.
        override fun toString() = "${this::class.java.simpleName}<${HomeViewModel.RecommendedTvShowsRow::class.java.simpleName},ViewEllasHomeRowBinding>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Throws ClassCastException for any other type, so callers are expected to have
            // checked canPresent first.
            val data = item as HomeViewModel.RecommendedTvShowsRow
            @Suppress("UNCHECKED_CAST")
            val binding = view.getTag(R.id.tag_binding) as ViewEllasHomeRowBinding
            // Prefer the generated BR ids; fall back to the configured variable ids.
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Each lookup is wrapped in runCatching, so a missing BR class or missing field yields
            // null and the configured id is used instead. This reflection runs on every bind.
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout has no variable with that id, which also
            // triggers the fallback. For example, if BR.item exists but this layout declares no
            // variable with that id, the id from setItemVariableId is tried next.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), data)) {
                binding.setVariable(this@RecommendedTvShowsRowBuilder.itemVariableId, data)
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(this@RecommendedTvShowsRowBuilder.itemInfoVariableId, itemInfo)
            }

            // Listeners are attached only when configured. Each closure captures this bind's data
            // and itemInfo, and the next bind of the same view replaces it.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, data, itemInfo) }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, data, itemInfo)
                    // Returning true consumes the long press, so no click is delivered for it.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(binding, data, itemInfo, hasFocus)
                }
            }
            // property.get resolves the child view inside this binding, so each row view gets its
            // own listener instance.
            itemViewClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnClickListener { listener(binding, data, itemInfo) }
            }
            itemViewLongClickListeners.forEach { (property, longListener) ->
                property.get(binding).setOnLongClickListener {
                    longListener(binding, data, itemInfo)
                    true
                }
            }

            // The bound callback runs after variables and listeners are in place.
            // executePendingBindings then applies all pending expressions immediately instead of
            // on the next frame, so the row shows its data before it is drawn.
            onBindingBound(binding, data, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            @Suppress("UNCHECKED_CAST")
            val binding = view.getTag(R.id.tag_binding) as ViewEllasHomeRowBinding
            // Only forwards to the unbound callback; listeners and variables set during binding
            // stay on the view until the next bind.
            onBindingUnBound(binding)
        }

        // The type check comes first, so the predicate never sees null or another row type.
        override fun canPresent(item: Any?): Boolean = item is HomeViewModel.RecommendedTvShowsRow && this.canPresent.invoke(item)
    }
}
