/*
 * Builds an item presenter that inflates and binds TV show episode views through data binding.
 * Each setter stores one piece of configuration in a mutable field and returns the builder for
 * chaining. build() then copies those fields into a new presenter object, so setter calls made
 * afterwards don't reach presenters already built. The presenter inflates a binding in
 * onCreateView and stores it on the root view's tag. onBindView and onUnbindView read the binding
 * back from that tag, so a view must come from onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class EpisodeDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {

    private var mOnBindingCreated: (ViewFutureTvShowEpisodeBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureTvShowEpisodeBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id. Every pair is passed to setVariable on each newly created
     * binding. Putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by a binding property. Registering a second callback for the same property replaces
     * the first.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureTvShowEpisodeBinding, View>, (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureTvShowEpisodeBinding, View>, (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()
    /**
     * Accepts every episode by default. The presenter's canPresent also checks that the item is a
     * TvShowEpisode before calling this.
     */
    private var mCanPresent: (TvShowEpisode) -> Boolean = { true }
    /**
     * Fallback variable ids that onBindView uses when the BR lookup gives no field or the layout
     * rejects that field's id. Both default to 0.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (binding: ViewFutureTvShowEpisodeBinding) -> Unit) =
        apply {
            mOnBindingCreated = callback
        }

    override fun onBindingBound(callback: (binding: ViewFutureTvShowEpisodeBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit) =
        apply {
            mOnBindingBound = callback
        }

    override fun onBindingUnBound(callback: (binding: ViewFutureTvShowEpisodeBinding) -> Unit) =
        apply {
            mOnBindingUnBound = callback
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: ((binding: ViewFutureTvShowEpisodeBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit)) =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: ((binding: ViewFutureTvShowEpisodeBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit)) =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: ((binding: ViewFutureTvShowEpisodeBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)) =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvShowEpisodeBinding, V>,
        callback: (binding: ViewFutureTvShowEpisodeBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    ) = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvShowEpisodeBinding, V>,
        callback: (binding: ViewFutureTvShowEpisodeBinding, item: TvShowEpisode, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    ) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (item: TvShowEpisode) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned so extras put on the builder after build() don't reach this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // toMap copies the entries, so listeners registered on the builder later are not seen
        // here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners.toMap())
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners.toMap())
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val binding = ViewFutureTvShowEpisodeBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = lifecycleOwner
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            // Runs after the lifecycle owner and extras are applied, so the callback sees them,
            // and before the tag is set.
            onBindingCreated.invoke(binding)
            // onBindView and onUnbindView recover the binding from this tag. Their casts throw if
            // given a view that was not created here.
            binding.root.setTag(R.id.tag_binding, binding)
            return binding.root
        }

        override fun toString(): String {
            return this::class.java.simpleName + "<TvShowEpisode,ViewFutureTvShowEpisodeBinding>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for non-episode items. canPresent returning true
            // guarantees this cast succeeds.
            item as TvShowEpisode
            val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowEpisodeBinding
            // Prefer the generated BR ids, fall back to the configured variable ids
            val brClass =
                kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField =
                kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField =
                kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout declares no variable with that id. For
            // example, if BR has an item field that this layout doesn't use, the configured
            // itemVariableId is tried next. The same fallback applies to itemInfo below.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            if (itemInfoField == null || !binding.setVariable(
                    itemInfoField.getInt(null),
                    itemInfo
                )
            ) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are set again on every bind, replacing those from the view's previous
            // item, so a recycled view reports its current item. A null listener sets nothing, so
            // any listener an earlier presenter left on the view stays.
            itemClickListener?.let {
                binding.root.setOnClickListener { _ -> it.invoke(binding, item, itemInfo) }
            }
            itemLongClickListener?.let {
                binding.root.setOnLongClickListener { _ ->
                    it.invoke(binding, item, itemInfo)
                    // Returning true marks the long click as consumed.
                    true
                }
            }
            onFocusChangeListener?.let {
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    it.invoke(
                        binding,
                        item,
                        itemInfo,
                        hasFocus
                    )
                }
            }
            // Each property is read from the binding to get its child view. The listener captures
            // this bind's item and item info.
            itemViewClickListeners.forEach { (property, callback) ->
                property.get(binding).setOnClickListener {
                    callback.invoke(binding, item, itemInfo)
                }
            }
            itemViewLongClickListeners.forEach { (property, callback) ->
                property.get(binding).setOnLongClickListener {
                    callback.invoke(binding, item, itemInfo)
                    true
                }
            }
            // Runs after the variables and listeners are set, so changes the callback makes are
            // also flushed. executePendingBindings then applies them to the views at once instead
            // of on the next frame.
            onBindingBound.invoke(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only notifies the callback. Listeners set in onBindView stay on the views.
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureTvShowEpisodeBinding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check comes first, so the configured predicate only ever sees episodes, and
            // a null item returns false.
            return item is TvShowEpisode && canPresent.invoke(item)
        }
    }
}
