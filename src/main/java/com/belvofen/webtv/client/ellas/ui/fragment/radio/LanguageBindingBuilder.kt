/*
 * Configures and produces an ItemPresenter that inflates, binds and unbinds Language rows through
 * a generated data-binding class. The builder's setters store callbacks, extras, variable ids and
 * a lifecycle owner, and each returns the builder so calls can be chained. build() captures those
 * settings in an anonymous presenter. Its onCreateView inflates the binding, applies the extras
 * and stores the binding in the root view's tag, which onBindView and onUnbindView read back, so
 * onCreateView must run on a view before either of them. onBindView sets the item variables, wires
 * listeners, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class LanguageBindingBuilder :
    DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {

    /**
     * These three callbacks default to no-ops so the presenter can invoke them unconditionally
     * without null checks.
     */
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = {}
    /**
     * Extras are keyed by data-binding variable id, and a repeated putExtra for the same id
     * replaces the earlier value. They are applied once at inflation, not on every bind.
     */
    private val mExtras = SparseArray<Any>()
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * When a listener is left null, onBindView skips it and leaves whatever listener the root view
     * already has.
     */
    private var mItemClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Listeners are keyed by a binding property reference, so registering the same property again
     * keeps only the last callback. The property is read at bind time to find the child view.
     */
    private val mItemViewClickListeners:
            MutableMap<KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>, (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners:
            MutableMap<KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>, (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit> = HashMap()
    /**
     * By default every Language is accepted.
     */
    private var mCanPresent: (Language) -> Boolean = { true }
    /**
     * Both ids stay 0 unless set, and they are used only as fallbacks when the BR lookup in
     * onBindView fails or its setVariable returns false.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit): DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit): DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit): DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit): DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit): DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, which still satisfies the interface's return type.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo, Boolean) -> Unit): LanguageBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>,
        callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit
    ): DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>,
        callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo) -> Unit
    ): DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Language) -> Boolean): DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Plain fields are captured as values, so later setter calls on this builder do not change a
     * presenter that has already been built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone copies the mappings, so putExtra calls made after build() do not reach
             * this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap returns a read-only view over the builder's live HashMap. Per-view
             * listeners registered after build() therefore still appear here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding's static inflate(LayoutInflater, ViewGroup, boolean) is called reflectively
                val inflate = ViewFuturePlaybackCatalogLanguageBinding::class.java.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).run {
                    // Forcing accessibility lets the reflective call succeed regardless of the
                    // method's visibility. The method is static, so the receiver is null.
                    if (!isAccessible) isAccessible = true
                    // Passing false leaves attaching the root to the container to the caller,
                    // while the container still supplies layout parameters.
                    invoke(null, inflater, container, false)
                } as ViewFuturePlaybackCatalogLanguageBinding
                inflate.setLifecycleOwner(lifecycleOwner)
                // SparseArray is walked by index, using keyAt and valueAt to pair each variable id
                // with its value.
                for (i in 0 until extras.size()) {
                    inflate.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(inflate)
                // The binding stored under R.id.tag_binding is what onBindView and onUnbindView
                // cast back, so a view not created here fails those casts.
                return inflate.root.apply { setTag(R.id.tag_binding, inflate) }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This is a hard cast, so a non-Language item throws here. canPresent is the check
                // that screens items first.
                val language = item as Language
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogLanguageBinding
                // Prefer the "item"/"itemInfo" ids from the generated BR class, falling back to the configured ids
                val clazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Both lookups yield null when the BR class or field is missing, instead of
                // throwing.
                val field = runCatching { clazz?.getDeclaredField("item") }.getOrNull()
                val fieldItemInfo = runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. For
                // example, if the BR id is not in this layout, itemVariableId is tried next.
                if (field == null || !binding.setVariable(field.getInt(null), language)) {
                    binding.setVariable(itemVariableId, language)
                }
                if (fieldItemInfo == null || !binding.setVariable(fieldItemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are recreated on every bind so that they capture the current item and
                // itemInfo, replacing those from the previous bind of a recycled view.
                itemClickListener?.let {
                    val listener = View.OnClickListener { _ -> it(binding, language, itemInfo) }
                    binding.root.setOnClickListener(listener)
                }
                itemLongClickListener?.let {
                    val listener = View.OnLongClickListener { _ ->
                        it(binding, language, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                    binding.root.setOnLongClickListener(listener)
                }
                onFocusChangeListener?.let {
                    val listener = View.OnFocusChangeListener { _, hasFocus -> it(binding, language, itemInfo, hasFocus) }
                    binding.root.onFocusChangeListener = listener
                }
                itemViewClickListeners.forEach { (ref, listener) ->
                    val listenerEx = View.OnClickListener { _ -> listener(binding, language, itemInfo) }
                    // The property reference reads the target child view out of the binding.
                    ref.get(binding).setOnClickListener(listenerEx)
                }
                itemViewLongClickListeners.forEach { (ref, listener) ->
                    val listenerEx = View.OnLongClickListener { _ ->
                        listener(binding, language, itemInfo)
                        true
                    }
                    ref.get(binding).setOnLongClickListener(listenerEx)
                }
                // The bound callback runs after the variables and listeners are set but before the
                // flush, so variables it changes are applied in the same pass.
                onBindingBound.invoke(binding, language, itemInfo)
                // Applies variable changes immediately instead of waiting for the next frame.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogLanguageBinding
                // Only the unbound callback runs. Listeners and variables from the last bind stay
                // on the view.
                onBindingUnBound.invoke(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so null or non-Language items return false without
                // calling the configured callback.
                return item is Language && canPresent.invoke(item)
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<Language,ViewFuturePlaybackCatalogLanguageBinding>"
            }
        }
    }
}
