/*
 * Builds item presenters that show `Language` items through a data-binding layout. Each setter
 * stores one callback, listener or value in a mutable field and returns the builder, so calls
 * chain. `build()` copies these fields into an anonymous presenter. That presenter's
 * `onCreateView` inflates the binding, applies the lifecycle owner and extras, and tags the root
 * view with the binding. `onBindView` and `onUnbindView` read that tag back, so they only work on
 * views returned from `onCreateView`.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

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
import java.util.HashMap

import kotlin.reflect.KProperty1

/**
 * Holds configuration only; nothing here touches views until a presenter returned by `build()` is
 * used.
 */
class LanguageItemPresenterBuilder : ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
    /**
     * Fallback ids, 0 unless set, used in `onBindView` only when the generated "item" or
     * "itemInfo" id is missing or the binding rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extras keyed by binding variable id, applied once per created view in `onCreateView`, not on
     * every bind.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>, (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>, (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Accepts every `Language` by default; the built presenter checks the type before calling
     * this.
     */
    private var mCanPresent: (Language) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply {
        mLifecycleOwner = lifecycleOwner
    }

    /**
     * `SparseArray.put` replaces the value of an id already present, so the last `putExtra` for an
     * id wins.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply {
        mItemLongClickListener = callback
    }

    /**
     * Returns the concrete builder type, a covariant override, so a chain can keep the narrower
     * type.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo, Boolean) -> Unit): LanguageItemPresenterBuilder = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>,
        callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply {
        // Keyed by binding property, so registering the same view again replaces its earlier
        // callback.
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>,
        callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (Language) -> Boolean): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> = apply {
        itemInfoVariableId = id
    }

    /**
     * Each presenter reads the builder's values once, when it is created, so later setter calls
     * don't reach it, except through the two listener maps below.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // The extras are cloned, so `putExtra` calls after `build()` don't change this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // These are read-only views over the builder's live maps, not copies, so entries added to
        // the builder after `build()` still reach this presenter.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The binding's static inflate method is looked up and invoked reflectively
            val inflate = ViewFuturePlaybackCatalogLanguageBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // Needed only if the method isn't public; making it accessible lets `invoke` succeed
            // either way.
            if (!inflate.isAccessible) {
                inflate.isAccessible = true
            }
            // The receiver is null because `inflate` is static. `false` keeps the root out of
            // `container`, leaving attachment to the caller.
            val binding = inflate.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogLanguageBinding
            binding.lifecycleOwner = lifecycleOwner
            // Every stored extra is set on the binding by its variable id, in ascending key order.
            for (index in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(index), extras.valueAt(index))
            }
            onBindingCreated(binding)

            return binding.root.apply {
                // The binding is stored on the root so that bind and unbind can reach it without
                // inflating again.
                setTag(R.id.tag_binding, binding)
            }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // The cast throws `ClassCastException` for any other type, and it smart-casts `item`
            // to `Language` for the rest of the method.
            item as Language

            @Suppress("UNCHECKED_CAST")
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogLanguageBinding

            // Prefer the generated BR ids for "item" and "itemInfo"; fall back to the configured ids
            val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // `runCatching` turns a missing field into null, and `?.` gives null when the BR class
            // itself was not found.
            val itemVariableId = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoVariableId = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

            // `setVariable` returns false when the layout declares no such variable, and then the
            // configured id is tried. For example, if "item" exists in BR and in the layout, only
            // that id is set.
            if (itemVariableId == null || !binding.setVariable(itemVariableId.getInt(null), item)) {
                binding.setVariable(this@LanguageItemPresenterBuilder.itemVariableId, item)
            }

            if (itemInfoVariableId == null || !binding.setVariable(itemInfoVariableId.getInt(null), itemInfo)) {
                binding.setVariable(this@LanguageItemPresenterBuilder.itemInfoVariableId, itemInfo)
            }

            // Listeners are set again on each bind, so their lambdas capture the item and info of
            // the current position.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }

            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true consumes the long press, so no click is delivered after it.
                    true
                }
            }

            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
            }

            // `entry.key.get(binding)` reads the child view from the binding through the stored
            // property.
            itemViewClickListeners.entries.forEach { entry ->
                entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
            }

            itemViewLongClickListeners.entries.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener {
                    entry.value(binding, item, itemInfo)
                    true
                }
            }

            // Runs after the variables and listeners are set, so the callback sees a fully
            // prepared binding. Changes it makes are flushed by the next line.
            onBindingBound(binding, item, itemInfo)
            // Applies pending binding changes now rather than on the next frame, so the view shows
            // this item before it is displayed.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Throws if the view was not created by `onCreateView`, since the tag would then be
            // missing.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogLanguageBinding)
        }

        // The type check comes first, so the configured predicate only ever receives a `Language`.
        override fun canPresent(item: Any?): Boolean = item is Language && canPresent.invoke(item)

        // The result ends in "<Language,ViewFuturePlaybackCatalogLanguageBinding>", naming the
        // item and binding types.
        override fun toString(): String = "${this::class.java.simpleName}<${Language::class.java.simpleName},${ViewFuturePlaybackCatalogLanguageBinding::class.java.simpleName}>"
    }
}
