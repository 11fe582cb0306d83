/*
 * Builds an ItemPresenter that inflates FutureRowPresenterBinding views and binds
 * SearchFragment.ChannelsRow items to them. Each setter stores one callback or setting in a
 * builder field and returns the builder for chaining. build() captures those fields into an
 * anonymous presenter. Its onCreateView inflates the binding through reflection, applies the
 * lifecycle owner and extras, and stores the binding on the root view under R.id.tag_binding.
 * onBindView and onUnbindView read the binding back from that tag, so a view must come from
 * onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import java.util.Collections
import kotlin.reflect.KProperty1

class ChannelsRowPresenterBuilder :
    DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {

    /**
     * The three binding callbacks default to no-ops, so build() works even if none of them is set.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extras are keyed by data-binding variable id; putting the same id twice keeps only the last
     * value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that exposes a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every ChannelsRow is accepted; the presenter's own canPresent still rejects other
     * types.
     */
    private var mCanPresent: (SearchFragment.ChannelsRow) -> Boolean = { true }
    /**
     * These stay 0 unless set, and are only used when the BR lookup in onBindView fails or the
     * layout rejects that id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit): DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: FutureRowPresenterBinding, item: SearchFragment.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: FutureRowPresenterBinding, item: SearchFragment.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: FutureRowPresenterBinding, item: SearchFragment.ChannelsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): ChannelsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        // The widening cast is only used to read the property as a View at bind time, which every
        // V satisfies.
        mItemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.ChannelsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (SearchFragment.ChannelsRow) -> Boolean): DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            /**
             * These vals capture the builder's values at build() time, so setter calls made later
             * do not change this presenter's callbacks.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner

            /**
             * Extras are cloned, so putExtra after build() does not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * These maps are read-only views over the builder's own HashMaps, not copies, so
             * item-view listeners added to the builder after build() still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

                // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) method by
                // reflection and calls it with a null receiver.
                val binding = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                ).run {
                    if (!isAccessible) {
                        isAccessible = true
                    }
                    // attachToParent is false, so the container only supplies layout params and
                    // the caller adds the view itself.
                    invoke(null, inflater, container, false) as FutureRowPresenterBinding
                }
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied to every newly created binding before onBindingCreated runs,
                // so that callback sees them and can override them.
                extras.forEach { key, value -> binding.setVariable(key, value) }
                onBindingCreated(binding)

                return binding.root.apply {
                    // The tag is how onBindView and onUnbindView find this binding again without
                    // inflating.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${SearchFragment.ChannelsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // A non-ChannelsRow item throws ClassCastException here; the cast also smart-casts
                // item for the listener lambdas below.
                item as SearchFragment.ChannelsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                // runCatching turns a missing class or field into null, which sends the code to
                // the configured ids. This lookup repeats on every bind.
                val itemField = runCatching { brClass?.getDeclaredField("item") }
                    .getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }
                    .getOrNull()

                // setVariable returns false when the layout has no variable with that id. Example:
                // if BR.item exists and the layout declares it, the configured itemVariableId is
                // never used. If BR cannot be loaded, itemField is null and itemVariableId is used
                // instead.
                if (itemField == null || !binding.setVariable(
                        itemField.getInt(
                            null
                        ), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(
                        itemInfoField.getInt(
                            null
                        ), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are reinstalled on each bind and capture the current item and
                // itemInfo, so a reused view reports its latest item.
                itemClickListener?.also { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }

                itemLongClickListener?.also { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }

                onFocusChangeListener?.also { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }

                itemViewClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }

                itemViewLongClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after variables and listeners are set, so this callback can replace any of
                // them.
                onBindingBound(binding, item, itemInfo)

                // Forces the binding expressions to apply now rather than on the next frame, so
                // the view shows the new item immediately.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only forwards the binding to the callback; the click, long-click and focus
                // listeners stay attached to the view.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the configured predicate only ever receives a
                // ChannelsRow.
                return item is SearchFragment.ChannelsRow && canPresent.invoke(item)
            }
        }
    }
}
