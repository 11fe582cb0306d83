/*
 * Collects the settings for presenting one Language row (lifecycle owner, binding variable ids,
 * extras, lifecycle callbacks, click, long-click and focus listeners, and a filter) through
 * chained setters, then build() copies them into an ItemPresenter. The presenter inflates the data
 * binding in onCreateView and stores it in the root view's tag. onBindView and onUnbindView read
 * the binding back from that tag, so onCreateView must run first for each view. Once build()
 * returns, later setter calls on the builder do not reach that presenter, because every field is
 * copied at build time.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class CatalogLanguageBindingBuilder : ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Stays 0 unless set, and is only used when the reflective lookup in onBindView cannot place
     * the item; itemInfoVariableId follows the same rule for the item info.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    /**
     * The no-op defaults let build() succeed when a callback is never set.
     */
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = {}
    /**
     * Keyed by binding variable id, so a second putExtra with the same id replaces the earlier
     * value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * A null listener here and in the next two fields means onBindView attaches nothing for that
     * event.
     */
    private var mItemClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property, so registering the same view twice keeps only the last
     * callback.
     */
    private val mItemViewClickListeners: HashMap<KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>, (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit> = hashMapOf()
    private val mItemViewLongClickListeners: HashMap<KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>, (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit> = hashMapOf()
    /**
     * The default accepts every Language, so only the type check in the built presenter filters
     * items.
     */
    private var mCanPresent: (Language) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mOnBindingCreated = callback
        return this
    }
    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply { mOnBindingBound = callback }
    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mOnBindingUnBound = callback
        return this
    }
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mExtras.put(variableId, value)
        return this
    }
    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply { this.mItemClickListener = callback }
    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply { this.mItemLongClickListener = callback }
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo, Boolean) -> Unit): CatalogLanguageBindingBuilder = apply { this.mOnFocusChangeListener = callback }
    override fun <V: View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>, callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }
    override fun <V: View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>, callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }
    override fun canPresent(callback: (Language) -> Boolean): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mCanPresent = callback
        return this
    }
    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding>  {
        itemVariableId = id
        return this
    }
    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Takes a snapshot of the builder's current state; calling build() again after more setters
     * yields a separate presenter with the newer settings.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned so that putExtra calls made after build() do not change the extras of this
        // presenter.
        private val extras: SparseArray<Any?> = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // Copied into a new map and wrapped read-only, so later registrations on the builder stay
        // out of this presenter.
        private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
        private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Reflectively calls the binding's static inflate(LayoutInflater, ViewGroup, boolean)
            // with attachToParent false, so the row is inflated against the container but not
            // added to it.
            val binding = ViewFuturePlaybackCatalogLanguageBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).apply {
                if (!isAccessible) isAccessible = true
            }.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogLanguageBinding
            // Set before the extras and the created callback run, so those see a binding that
            // already has its owner.
            binding.lifecycleOwner = lifecycleOwner
            // extra
            for (i in 0 until extras.size()) binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            // onBindingCreated
            onBindingCreated.invoke(binding)
            // The tag is the only link from the view back to its binding; onBindView and
            // onUnbindView cast it and would fail on a view not made here.
            return binding.root.also {
                it.setTag(R.id.tag_binding, binding)
            }
        }

        // Runs on every bind and re-attaches each configured listener with the current item
        // captured, so a reused view never fires for the item it showed before.
        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for anything but a Language; canPresent is the guard that
            // keeps other items away.
            item as Language
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogLanguageBinding

            // The generated BR class and its item and itemInfo fields are looked up by reflection
            // on every bind; any failure becomes null instead of an exception.
            val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val ITEM = runCatching { BR?.getDeclaredField("item") }.getOrNull()
            val ITEM_INFO = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()

            // item
            if (ITEM == null || !binding.setVariable(ITEM.getInt(null), item)) {
                // Fallback path: if BR or its item field is missing, or setVariable returns false
                // because the layout declares no variable with that id, the id from
                // setItemVariableId is tried instead.
                binding.setVariable(itemVariableId, item)
            }

            // itemInfo
            if (ITEM_INFO == null || !binding.setVariable(ITEM_INFO.getInt(null), itemInfo)) {
                // Same fallback for the item info, using the id from setItemInfoVariableId.
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // item - click listener
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }
            // Returning true consumes the long press, so the plain click listener does not also
            // fire for it.
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    true
                }
            }
            // Passes along the focus state the view reports, true on gaining focus and false on
            // losing it.
            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
            }

            // item-view - click listener
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
            }
            // Each key reads its child view from the binding, and that view gets a long-click
            // listener that consumes the event the same way as the root's.
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener {
                    entry.value(binding, item, itemInfo)
                    true
                }
            }

            // binding bound callback for extended bindings.
            onBindingBound.invoke(binding, item, itemInfo)

            // update if no observable setVariable
            binding.executePendingBindings()
        }

        // Only invokes the unbound callback; the variables and listeners set during binding stay
        // on the view until the next bind replaces them.
        override fun onUnbindView(view: View) {
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogLanguageBinding)
        }

        // A null or non-Language item is rejected before the custom predicate runs, so the
        // predicate only ever receives a Language.
        override fun canPresent(item: Any?): Boolean = item is Language && this.canPresent.invoke(item)

        // Produces the anonymous class's simple name followed by the fixed type-argument text.
        override fun toString(): String = "${javaClass.simpleName}<Language,ViewFuturePlaybackCatalogLanguageBinding>"
    }

}
