/*
 * Collects settings for showing TvShowEpisode items with ItemEllasTvShowDetailsBinding through
 * chained setters, each storing one value and returning the builder, and build turns them into an
 * ItemPresenter. That presenter inflates the binding by reflection in onCreateView, applies the
 * lifecycle owner and extras, and keeps the binding in the root view's R.id.tag_binding tag.
 * onBindView and onUnbindView read that tag back, so they need views made by onCreateView. On each
 * bind the item and its ItemInfo become binding variables, click, long-click and focus listeners
 * are attached again with the current item, and then the bound callback runs.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.lang.reflect.Field
import java.util.Collections

import kotlin.reflect.KProperty1

class TvShowEpisodeBindingBuilder(
) : ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {

    /**
     * Fallback variable id for the item, used only when BR.item cannot be found or the binding
     * rejects it; it stays 0 unless setItemVariableId is called.
     */
    private var itemVariableId: Int = 0

    /**
     * Fallback id for the ItemInfo variable, with the same rule as itemVariableId.
     */
    private var itemInfoVariableId: Int = 0

    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: (ItemEllasTvShowDetailsBinding) -> Unit =
        {}
    private var mOnBindingBound: (ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ItemEllasTvShowDetailsBinding) -> Unit =
        {}
    /**
     * Binding variables keyed by variable id; putExtra with an id already present replaces its
     * value, so putExtra(5, a) then putExtra(5, b) leaves only b.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Maps a View property of the binding to its click callback; registering the same property
     * again replaces the earlier callback.
     */
    private val mItemViewClickListeners =
        mutableMapOf<KProperty1<ItemEllasTvShowDetailsBinding, View>, (ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        mutableMapOf<KProperty1<ItemEllasTvShowDetailsBinding, View>, (ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo) -> Unit>()
    /**
     * Extra filter on items, which accepts every TvShowEpisode by default.
     */
    private var mCanPresent: (TvShowEpisode) -> Boolean = { true }

    /**
     * The callback runs once per created view, after the lifecycle owner and extras are set.
     */
    override fun onBindingCreated(callback: (ItemEllasTvShowDetailsBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {
        mOnBindingCreated = callback
        return this
    }

    /**
     * The callback runs on every bind after variables and listeners are set and before pending
     * bindings execute.
     */
    override fun onBindingBound(callback: (ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {
        mOnBindingBound = callback
        return this
    }

    /**
     * The callback runs from onUnbindView and receives only the binding.
     */
    override fun onBindingUnBound(callback: (ItemEllasTvShowDetailsBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo, Boolean) -> Unit): TvShowEpisodeBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ItemEllasTvShowDetailsBinding, V>,
        callback: (ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {
        // The view type V is dropped so all properties fit in one map; the callback only needs the
        // property to return some View.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<ItemEllasTvShowDetailsBinding, View>] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ItemEllasTvShowDetailsBinding, V>,
        callback: (ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<ItemEllasTvShowDetailsBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (TvShowEpisode) -> Boolean): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowDetailsBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Builder fields are copied when build runs, so later setter calls do not change a presenter
     * that is already built, except through the two listener maps below.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned, so putExtra calls made after build do not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map instead of copying it, so view listeners
             * registered on the builder after build still take effect here on the next bind.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val onBindingCreated = onBindingCreated
                // Looks up the static three-argument inflate of the generated binding class;
                // getDeclaredMethod throws NoSuchMethodException if it is absent.
                val inflateMethod =
                    ItemEllasTvShowDetailsBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                if (!inflateMethod.isAccessible) inflateMethod.isAccessible = true
                // The null receiver works because inflate is static; false inflates against the
                // container without adding the view to it.
                val binding =
                    inflateMethod.invoke(null, inflater, container, false) as ItemEllasTvShowDetailsBinding

                // Lifecycle
                binding.lifecycleOwner = lifecycleOwner

                // Extras
                // Extras are set once per created view, before onBindingCreated, so that callback
                // already sees them.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                // Callback
                onBindingCreated(binding)

                val view = binding.root
                // onBindView and onUnbindView find the binding only through this tag, and the cast
                // there fails for a view that lacks it.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Any other type throws ClassCastException, so callers are expected to check
                // canPresent first.
                val item = item as TvShowEpisode
                val binding =
                    view.getTag(R.id.tag_binding) as ItemEllasTvShowDetailsBinding

                // Variable ids: BR.item / BR.itemInfo looked up by reflection, else the configured ids
                val browserClass: Class<*>? =
                    runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // The BR class and its fields are looked up again on every bind; any failure gives
                // null, which leads to the configured ids.
                val itemField: Field? = runCatching { browserClass?.getDeclaredField("item") }.getOrNull()
                val fieldInfoField: Field? =
                    runCatching { browserClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id, and
                // then the configured id is tried; if BR.item exists and the layout declares it,
                // itemVariableId is never used.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (fieldInfoField == null || !binding.setVariable(
                        fieldInfoField.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                // Listeners are set again on every bind, so a recycled view's closures hold the
                // current item and itemInfo rather than those of an earlier row.
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(
                            binding,
                            item,
                            itemInfo
                        )
                        // Returning true consumes the long click, so no click follows it.
                        true
                    }
                }
                // The callback gets hasFocus, so one listener handles both gaining and losing
                // focus.
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                }
                // kv.key.get reads the child view from this binding, so each listener lands on the
                // view inside the row being bound.
                itemViewClickListeners.forEach { kv ->
                    kv.key.get(binding).setOnClickListener {
                        kv.value(
                            binding,
                            item,
                            itemInfo
                        )
                    }
                }
                itemViewLongClickListeners.forEach { kv ->
                    kv.key.get(binding).setOnLongClickListener {
                        kv.value(
                            binding,
                            item,
                            itemInfo
                        )
                        true
                    }
                }

                // Callback
                onBindingBound(binding, item, itemInfo)
                // Runs after onBindingBound, so variable changes made in that callback are applied
                // in this same pass.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val onBindingUnBound = onBindingUnBound
                val binding =
                    view.getTag(R.id.tag_binding) as ItemEllasTvShowDetailsBinding

                // Only the callback runs; listeners and variables stay on the view until the next
                // onBindView replaces them.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the filter never sees null or other types, and
                // for those the result is false.
                return item is TvShowEpisode && canPresent.invoke(item)
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<TvShowEpisode,ItemEllasTvShowDetailsBinding>"
            }
        }
    }
}
