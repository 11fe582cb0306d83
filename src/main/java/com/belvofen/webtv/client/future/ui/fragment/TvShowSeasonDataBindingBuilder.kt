/*
 * Builds an ItemPresenter that shows TvShowSeason items with ViewFutureTvShowSeasonBinding.
 * Callers chain setters to record callbacks, listeners, extras and variable ids, then call
 * build(), which copies them into a separate presenter. The presenter inflates the binding by
 * reflection, applies the lifecycle owner and extras, and stores the binding on the root view
 * under R.id.tag_binding. onBindView and onUnbindView read the binding back from that tag, so a
 * view must come from onCreateView before it is bound. Setter calls made after build() do not
 * reach presenters that were already built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowSeasonDataBindingBuilder : ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {

    /**
     * Fallback id for the item variable, used only when BR has no readable "item" field or binding
     * with that field returns false; it stays 0 until setItemVariableId is called.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * The callback defaults are no-ops, so build() works even if these setters are never called.
     */
    private var mOnBindingCreated: (binding: ViewFutureTvShowSeasonBinding) -> Unit = {}
    private var mOnBindingBound: (
            binding: ViewFutureTvShowSeasonBinding,
            item: TvShowSeason,
            itemInfo: ItemPresenter.ItemInfo
    ) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewFutureTvShowSeasonBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a binding variable id to a value; putting the same id twice keeps the last value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((
        binding: ViewFutureTvShowSeasonBinding,
        item: TvShowSeason,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit)? = null
    private var mItemLongClickListener: ((
        binding: ViewFutureTvShowSeasonBinding,
        item: TvShowSeason,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit)? = null
    private var mOnFocusChangeListener: ((
        binding: ViewFutureTvShowSeasonBinding,
        item: TvShowSeason,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) -> Unit)? = null
    /**
     * Keyed by binding property, so registering a second listener for the same child view replaces
     * the first.
     */
    private val mItemViewClickListeners = HashMap<
            KProperty1<ViewFutureTvShowSeasonBinding, View>,
            (
                    binding: ViewFutureTvShowSeasonBinding,
                    item: TvShowSeason,
                    itemInfo: ItemPresenter.ItemInfo
            ) -> Unit
    >()
    private val mItemViewLongClickListeners = HashMap<
            KProperty1<ViewFutureTvShowSeasonBinding, View>,
            (
                    binding: ViewFutureTvShowSeasonBinding,
                    item: TvShowSeason,
                    itemInfo: ItemPresenter.ItemInfo
            ) -> Unit
    >()
    /**
     * By default every TvShowSeason is accepted.
     */
    private var mCanPresent: (item: TvShowSeason) -> Boolean = { true }

    override fun onBindingCreated(block: ViewFutureTvShowSeasonBinding.() -> Unit): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mOnBindingCreated = block
        return this
    }

    override fun onBindingBound(block: ViewFutureTvShowSeasonBinding.(item: TvShowSeason, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mOnBindingBound = block
        return this
    }

    override fun onBindingUnBound(block: ViewFutureTvShowSeasonBinding.() -> Unit): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mOnBindingUnBound = block
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(block: ViewFutureTvShowSeasonBinding.(item: TvShowSeason, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mItemClickListener = block
        return this
    }

    override fun setOnItemLongClickListener(block: ViewFutureTvShowSeasonBinding.(item: TvShowSeason, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mItemLongClickListener = block
        return this
    }

    override fun setOnFocusChangeListener(block: ViewFutureTvShowSeasonBinding.(item: TvShowSeason, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): TvShowSeasonDataBindingBuilder {
        mOnFocusChangeListener = block
        return this
    }

    /**
     * KProperty1 is covariant in its value type, so a property of any View subtype fits the map
     * keyed by View properties.
     */
    override fun <V : View> setOnItemViewClickListener(
            property: KProperty1<ViewFutureTvShowSeasonBinding, V>,
            block: ViewFutureTvShowSeasonBinding.(item: TvShowSeason, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ) : ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mItemViewClickListeners[property] = block
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
            property: KProperty1<ViewFutureTvShowSeasonBinding, V>,
            block: ViewFutureTvShowSeasonBinding.(item: TvShowSeason, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ) : ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mItemViewLongClickListeners[property] = block
        return this
    }

    override fun canPresent(block: TvShowSeason.() -> Boolean): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mCanPresent = block
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call takes a snapshot of the current configuration, so one builder can produce
     * presenters with different settings.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloning the array keeps later putExtra calls on the builder out of this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * The maps are copied and then wrapped, so neither the builder nor the presenter can
             * change the other's listener set.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflate through the generated static inflate(LayoutInflater, ViewGroup, boolean)
                val binding = ViewFutureTvShowSeasonBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                ).run {
                    if (!isAccessible) isAccessible = true
                    invoke(null, inflater, container, false)
                } as ViewFutureTvShowSeasonBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per inflated view, not on each bind; the Boolean
                // returned by setVariable is ignored, so ids the layout does not declare are
                // dropped without an error.
                for (i in 0 until extras.size()) binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                onBindingCreated.invoke(binding)
                // The tag is the only link from the view back to its binding; onBindView and
                // onUnbindView cast it back.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String = javaClass.simpleName + "<TvShowSeason,ViewFutureTvShowSeasonBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for other types; canPresent is the check that keeps
                // them away.
                val season = item as TvShowSeason
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowSeasonBinding
                // Prefer the "item"/"itemInfo" ids from the generated BR class, fall back to the configured ids
                val brType = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemFiled = runCatching { brType?.getDeclaredField("item") }.getOrNull()
                val itemInfoFiled = runCatching { brType?.getDeclaredField("itemInfo") }.getOrNull()
                // Example: if BR.item exists and the layout declares it, setVariable returns true
                // and the fallback is skipped; if the layout lacks it, setVariable returns false
                // and itemVariableId is tried next.
                if (itemFiled == null || !binding.setVariable(itemFiled.getInt(null), season)) {
                    binding.setVariable(itemVariableId, season)
                }
                if (itemInfoFiled == null || !binding.setVariable(itemInfoFiled.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind so that a reused view captures the current
                // season and itemInfo. When no listener is configured, the root's click handler is
                // left as it is.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, season, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, season, itemInfo)
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, season, itemInfo, hasFocus) }
                }
                // Reads each configured child view out of the binding through its property and
                // attaches the click listener to that view.
                for (entry in itemViewClickListeners) {
                    entry.key.get(binding).setOnClickListener { entry.value(binding, season, itemInfo) }
                }
                for (entry in itemViewLongClickListeners) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, season, itemInfo)
                        true
                    }
                }
                // Runs after the listeners are set, so this callback can replace them.
                // executePendingBindings then applies the variable changes at once instead of on a
                // later frame.
                onBindingBound.invoke(binding, season, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Only the unbind callback runs; the listeners set during binding stay on the views.
             */
            override fun onUnbindView(view: View) {
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureTvShowSeasonBinding)
            }

            /**
             * The is check rejects null and other types before the configured predicate runs, and
             * it smart-casts item for that predicate.
             */
            override fun canPresent(item: Any?): Boolean = item is TvShowSeason && canPresent.invoke(item)
        }
    }
}
