/*
 * Gathers callbacks, listeners, extras and data-binding variable ids for a Language row through
 * chainable setters that each return the builder, then build() copies them into an ItemPresenter.
 * That presenter inflates the row binding by reflection in onCreateView, applies the lifecycle
 * owner and extras, and stores the binding on the root view under R.id.tag_binding. onBindView and
 * onUnbindView read the binding back from that tag, so every view they receive must first have
 * come from onCreateView. Binding sets the item and item-info variables, attaches listeners, runs
 * the bound callback and then flushes pending bindings, while canPresent filters items by type and
 * by the configured predicate.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Each setter replaces the earlier value rather than adding to it, except the two per-view
 * listener maps, which keep one callback per binding property; a second call for the same property
 * overwrites the first.
 */
class LanguageItemPresenterBuilder :
    ItemPresenter.DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {

    private var mOnBindingCreated: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id, so a second putExtra with the same id overwrites the
     * first value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keys are binding properties that are read in onBindView to reach the child view that gets
     * the listener.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>, ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>, ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit)>()
    /**
     * By default every Language is accepted.
     */
    private var mCanPresent: (Language) -> Boolean = { true }
    /**
     * These ids are used only when the BR lookup in onBindView fails or the layout rejects the BR
     * id; they keep their initial value unless the matching setter is called.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit) =
        this.also {
            mOnBindingCreated = callback
        }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit) =
        this.also {
            mOnBindingBound = callback
        }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit) =
        this.also {
            mOnBindingUnBound = callback
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) =
        this.also {
            mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(variableId: Int, value: Any?) =
        this.also {
            mExtras.put(variableId, value)
        }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit) =
        this.also {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit) =
        this.also {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo, Boolean) -> Unit) =
        this.also {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>,
        callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit
    ) =
        this.also {
            mItemViewClickListeners[property] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>,
        callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit
    ) =
        this.also {
            mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(callback: (Language) -> Boolean) =
        this.also {
            mCanPresent = callback
        }

    override fun setItemVariableId(id: Int) =
        this.also {
            itemVariableId = id
        }

    override fun setItemInfoVariableId(id: Int) =
        this.also {
            itemInfoVariableId = id
        }

    override fun build(): ItemPresenter {
        return object :
            ItemPresenter {

            /**
             * Scalar settings and callbacks are captured when build() runs, so later builder calls
             * do not change this presenter.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone is a shallow copy: later putExtra calls do not reach this
             * presenter, but the stored values themselves are shared.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * These are read-only views over the builder's own maps, not copies, so per-view
             * listeners added to the builder after build() still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) on the binding
                // class; Boolean::class.java resolves to the primitive boolean type, which that
                // signature needs.
                val method = ViewFuturePlaybackCatalogLanguageBinding::class
                    .java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .apply {
                        if (!isAccessible) {
                            isAccessible = true
                        }
                    }

                // The receiver is null because the method is static, and false stops the inflater
                // from attaching the view to the container itself.
                val binding = method.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogLanguageBinding
                binding.setLifecycleOwner(lifecycleOwner)
                // Extras are applied once per inflated view, not on every bind.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)

                return binding.root
                    .apply {
                        // This tag is the only link from the view back to its binding for
                        // onBindView and onUnbindView.
                        setTag(R.id.tag_binding, binding)
                    }

            }

            override fun toString() =
                "${javaClass.simpleName}<Language,ViewFuturePlaybackCatalogLanguageBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This cast throws ClassCastException for any other type, so only items accepted
                // by canPresent should reach this method.
                val language = item as Language
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogLanguageBinding
                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
                val BR = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                // The class lookup and field reflection run again on every bind; any failure
                // becomes null through runCatching, which sends that variable to the configured id
                // instead.
                val itemField = kotlin.runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val itemInfoField =
                    kotlin.runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. So
                // when BR.item exists but the layout does not use it, itemVariableId is tried
                // next. A null field short-circuits before getInt is called.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), language)) {
                    binding.setVariable(itemVariableId, language)
                }
                if (itemInfoField == null || !binding.setVariable(
                        itemInfoField.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on each bind so the lambdas capture this bind's language
                // and itemInfo instead of those from an earlier use of a recycled view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, language, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, language, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, language, itemInfo, hasFocus)
                    }
                }
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, language, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, language, itemInfo)
                        true
                    }
                }

                // This callback runs after the variables and listeners are set and before the
                // flush, so any variable changes it makes are applied in the same pass.
                onBindingBound(binding, language, itemInfo)

                // Evaluates the bindings now rather than on the next frame, so a recycled row does
                // not briefly show the previous item's values.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogLanguageBinding
                // Only the callback runs here; listeners set in onBindView stay on the view until
                // the next bind replaces them.
                onBindingUnBound(binding)
            }

            /**
             * The type check runs first, so the predicate only ever receives a Language, and null
             * yields false.
             */
            override fun canPresent(item: Any?) =
                item is Language && this.canPresent.invoke(item)

        }
    }

}
