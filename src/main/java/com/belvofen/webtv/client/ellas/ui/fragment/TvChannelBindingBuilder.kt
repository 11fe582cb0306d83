/*
 * Builds an ItemPresenter that inflates and binds EPG channel rows for TvChannel items, using the
 * data-binding class ViewEllasEpgChannelBinding. The builder's fluent setters store callbacks,
 * listeners, extras and variable ids in mutable fields, and build() captures them into an
 * anonymous presenter. For each row, onCreateView inflates the binding, applies the extras and
 * stores the binding in the root view's tag. onBindView and onUnbindView read the binding back
 * from that tag, so every view they get must come from onCreateView. canPresent filters items
 * before any of this runs.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasEpgChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Each setter returns this builder through apply, so calls chain. A later call to the same setter
 * replaces the earlier value.
 */
internal class TvChannelBindingBuilder :
    ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> {

    private var mOnBindingCreated: (binding: ViewEllasEpgChannelBinding) -> Unit = {}
    private var mOnBindingBound: (binding: ViewEllasEpgChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewEllasEpgChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a binding variable id to the value that onCreateView sets on every new binding. Putting
     * the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((binding: ViewEllasEpgChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((binding: ViewEllasEpgChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((binding: ViewEllasEpgChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Keyed by binding property, so registering the same child view twice keeps only the last
     * callback. The casts in the two setters widen V to View so views of any type share one map.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasEpgChannelBinding, View>, ((binding: ViewEllasEpgChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasEpgChannelBinding, View>, ((binding: ViewEllasEpgChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit)>()
    /**
     * Both ids stay 0 unless set. onBindView uses them only when the reflective BR lookup fails or
     * the binding rejects the BR id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    /**
     * Accepts every TvChannel by default. The presenter's canPresent has already checked the type
     * before it calls this.
     */
    private var mCanPresent: (item: TvChannel) -> Boolean = { true }

    override fun onBindingCreated(callback: (binding: ViewEllasEpgChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> =
        apply {
            mOnBindingCreated = callback
        }

    override fun onBindingBound(callback: (binding: ViewEllasEpgChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> =
        apply {
            mOnBindingBound = callback
        }

    override fun onBindingUnBound(callback: (binding: ViewEllasEpgChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> =
        apply {
            mOnBindingUnBound = callback
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> =
        apply {
            mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> =
        apply {
            mExtras.put(variableId, value)
        }

    override fun setOnItemClickListener(callback: (binding: ViewEllasEpgChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (binding: ViewEllasEpgChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> =
        apply {
            mItemLongClickListener = callback
        }

    /**
     * The declared return type is this concrete class rather than the interface type, which an
     * override may narrow.
     */
    override fun setOnFocusChangeListener(callback: (binding: ViewEllasEpgChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): TvChannelBindingBuilder =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasEpgChannelBinding, V>,
        callback: (binding: ViewEllasEpgChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> =
        apply {
            @Suppress("UNCHECKED_CAST")
            mItemViewClickListeners[property as KProperty1<ViewEllasEpgChannelBinding, View>] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasEpgChannelBinding, V>,
        callback: (binding: ViewEllasEpgChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> =
        apply {
            @Suppress("UNCHECKED_CAST")
            mItemViewLongClickListeners[property as KProperty1<ViewEllasEpgChannelBinding, View>] =
                callback
        }

    override fun canPresent(callback: (item: TvChannel) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> =
        apply {
            mCanPresent = callback
        }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> =
        apply {
            itemVariableId = id
        }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasEpgChannelBinding> =
        apply {
            itemInfoVariableId = id
        }

    /**
     * Every presenter built here reads its own captured fields instead of the builder's, so
     * reassigning a callback on the builder afterwards does not change it.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The extras are cloned, so putExtra calls made after build() do not reach this
             * presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

                // attachToRoot is false because the caller owns the container and adds the
                // returned view itself.
                val binding = ViewEllasEpgChannelBinding.inflate(
                    inflater, container, false
                )
                // The lifecycle owner may be null, in which case LiveData-backed expressions in
                // the layout are not observed.
                binding.lifecycleOwner = lifecycleOwner

                // Extras are applied once per inflated view, not per bind. Values that change
                // between items belong in onBindingBound instead.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                return binding.root.apply {
                    // Storing the binding under R.id.tag_binding is what lets onBindView and
                    // onUnbindView find it without inflating again.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The smart cast throws ClassCastException for non-TvChannel items. Callers are
                // expected to have checked canPresent first.
                item as TvChannel
                val binding = view.getTag(R.id.tag_binding) as ViewEllasEpgChannelBinding

                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val brClass = kotlin.runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemField = kotlin.runCatching {
                    brClass?.getDeclaredField("item")
                }.getOrNull()
                val itemInfoField = kotlin.runCatching {
                    brClass?.getDeclaredField("itemInfo")
                }.getOrNull()

                // setVariable returns false when the layout declares no variable with that id. For
                // example, if BR.item exists but this layout lacks an item variable, the item is
                // set under itemVariableId instead.
                var itemVariableSet = false
                if (itemField != null) {
                    itemVariableSet = binding.setVariable(itemField.getInt(null), item)
                }
                if (!itemVariableSet) {
                    binding.setVariable(itemVariableId, item)
                }

                var itemInfoSet = false
                if (itemInfoField != null) {
                    itemInfoSet = binding.setVariable(itemInfoField.getInt(null), itemInfo)
                }
                if (!itemInfoSet) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are installed on every bind so that each one captures the current item
                // and itemInfo. This replaces the ones left by the row's previous item.
                itemClickListener?.let {
                    binding.root.setOnClickListener { _ ->
                        it(binding, item, itemInfo)
                    }
                }

                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener { _ ->
                        it(binding, item, itemInfo)
                        // Returning true marks the long press as handled.
                        true
                    }
                }

                onFocusChangeListener?.let {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        it(binding, item, itemInfo, hasFocus)
                    }
                }

                // Each key reads the child view from the binding, so the property must name a View
                // field of this binding class.
                for (entry in itemViewClickListeners) {
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }

                for (entry in itemViewLongClickListeners) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after the variables and listeners are set, so the callback can read them or
                // override a listener.
                onBindingBound(binding, item, itemInfo)

                // Flushes pending binding changes now rather than on the next frame. This includes
                // any changes made by onBindingBound, so the row shows the new item before it is
                // drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasEpgChannelBinding

                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Short-circuit evaluation means the user callback only ever sees TvChannel items.
                // For example, a String item returns false without calling it, and a TvChannel for
                // which the callback returns false is also rejected.
                return item is TvChannel && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Gives a readable name in logs, because the anonymous class's own name carries no
                // type arguments.
                return "${javaClass.simpleName}<TvChannel,ViewEllasEpgChannelBinding>"
            }
        }
    }
}
