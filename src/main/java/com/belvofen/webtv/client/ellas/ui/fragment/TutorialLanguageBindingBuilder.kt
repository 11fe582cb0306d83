/*
 * Collects callbacks, listeners, data-binding extras and variable ids through setters that return
 * the builder, and build() turns them into an ItemPresenter for TutorialLanguage items in
 * ViewEllasTutorialLanguageBinding views. The presenter keeps a copy of the settings as they stood
 * at build(), except the two variable ids, which it reads from the builder on every bind.
 * onCreateView must run before a view is bound, since onBindView and onUnbindView get the binding
 * from a tag that onCreateView puts on the root. Binding sets the item variables, attaches
 * listeners, runs the bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage
import com.belvofen.webtv.client.databinding.ViewEllasTutorialLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

class TutorialLanguageBindingBuilder : ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {

    /**
     * The default callbacks do nothing, so a presenter built without them still creates, binds and
     * unbinds views.
     */
    private var mOnBindingCreated
            : (ViewEllasTutorialLanguageBinding) -> Unit = {}
    private var mOnBindingBound
            : (ViewEllasTutorialLanguageBinding, TutorialLanguage, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound
            : (ViewEllasTutorialLanguageBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Data-binding variable values keyed by variable id and applied to every newly created
     * binding; putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener:
            ((ViewEllasTutorialLanguageBinding, TutorialLanguage, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener:
            ((ViewEllasTutorialLanguageBinding, TutorialLanguage, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener:
            ((ViewEllasTutorialLanguageBinding, TutorialLanguage, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its earlier callback.
     */
    private val mItemViewClickListeners =
            HashMap<KProperty1<ViewEllasTutorialLanguageBinding, View>, (ViewEllasTutorialLanguageBinding, TutorialLanguage, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
            HashMap<KProperty1<ViewEllasTutorialLanguageBinding, View>, (ViewEllasTutorialLanguageBinding, TutorialLanguage, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Extra filter applied after the type check in the built presenter's canPresent; the default
     * accepts every TutorialLanguage.
     */
    private var mCanPresent: (TutorialLanguage) -> Boolean = { true }

    /**
     * Both ids stay 0 unless set, and are used only when the reflected BR field is missing or the
     * layout rejects it in onBindView.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun setOnItemClickListener(
        callback: (
            ViewEllasTutorialLanguageBinding,
            TutorialLanguage,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (
            ViewEllasTutorialLanguageBinding,
            TutorialLanguage,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasTutorialLanguageBinding, TutorialLanguage, ItemPresenter.ItemInfo, Boolean) -> Unit): TutorialLanguageBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun onBindingCreated(
        callback: ViewEllasTutorialLanguageBinding.() -> Unit
    ): ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: ViewEllasTutorialLanguageBinding.(item: TutorialLanguage, info: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: ViewEllasTutorialLanguageBinding.() -> Unit
    ): ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {
        mExtras.put(variableId, value)
        return this
    }

    /**
     * A property of any View subtype fits the map's View-typed key because KProperty1 is covariant
     * in its value type.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasTutorialLanguageBinding, V>,
        callback: ViewEllasTutorialLanguageBinding.(item: TutorialLanguage, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasTutorialLanguageBinding, V>,
        callback: ViewEllasTutorialLanguageBinding.(item: TutorialLanguage, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: TutorialLanguage) -> Boolean): ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TutorialLanguage, ViewEllasTutorialLanguageBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call returns an independent presenter holding its own snapshot of the builder's current
     * settings.
     */
    override fun build() = object : ItemPresenter {

        private val onBindingCreated: (ViewEllasTutorialLanguageBinding) -> Unit
                = mOnBindingCreated
        private val onBindingBound: (ViewEllasTutorialLanguageBinding, TutorialLanguage, ItemPresenter.ItemInfo) -> Unit
                = mOnBindingBound
        private val onBindingUnBound: (ViewEllasTutorialLanguageBinding) -> Unit
                = mOnBindingUnBound

        private val lifecycleOwner = mLifecycleOwner

        // Cloned so that putExtra calls made after build() do not reach this presenter.
        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener

        private val onFocusChangeListener = mOnFocusChangeListener

        // Copied and wrapped read-only so later registrations on the builder leave this
        // presenter's listeners unchanged.
        private val itemViewClickListeners
                = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
        private val itemViewLongClickListeners
                = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))

        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by
            // reflection with a null receiver; passing false leaves attaching the view to
            // container to the caller.
            val binding = ViewEllasTutorialLanguageBinding::class.java
                .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .apply { if (!isAccessible) isAccessible = true }
                .invoke(null, inflater, container, false) as ViewEllasTutorialLanguageBinding
            // The lifecycle owner and extras are applied once per created view, before the
            // creation callback receives the binding.
            binding.lifecycleOwner = lifecycleOwner
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated.invoke(binding)
            return binding.root.apply {
                // onBindView and onUnbindView find the binding through this tag, so a view not
                // created here fails their cast.
                setTag(R.id.tag_binding, binding)
            }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for anything other than a TutorialLanguage; canPresent
            // performs the same type check.
            item as TutorialLanguage
            val binding = view.getTag(R.id.tag_binding) as ViewEllasTutorialLanguageBinding
            // Prefer the generated BR ids for "item" and "itemInfo"; fall back to the configured ids
            val brClass: Class<*>? = runCatching {
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()
            // The BR lookup runs on every bind; if the class or a field is missing, runCatching
            // turns the failure into null and the configured id is used instead.
            val itemVariableField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoVariableField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

            // For example, if BR declares item but this layout has no variable with that id,
            // setVariable returns false and the item is set again under itemVariableId, read from
            // the builder at this moment rather than from the build() snapshot.
            if (itemVariableField == null || !binding.setVariable(itemVariableField.getInt(null), item)) {
                binding.setVariable(this@TutorialLanguageBindingBuilder.itemVariableId, item)
            }
            if (itemInfoVariableField == null || !binding.setVariable(itemInfoVariableField.getInt(null), itemInfo)) {
                binding.setVariable(this@TutorialLanguageBindingBuilder.itemInfoVariableId, itemInfo)
            }
            // Listeners are set anew on every bind, so a reused view calls back with the item and
            // info of its latest bind.
            itemClickListener
                ?.let { listener -> binding.root.setOnClickListener {
                    listener(binding, item, itemInfo)
                } }
            itemLongClickListener
                ?.let { listener -> binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true consumes the long press, so no click is delivered after it.
                    true
                } }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(binding, item, itemInfo, hasFocus)
                }
            }
            // Each child view is read from the binding on every bind, and its callback receives
            // the whole binding, not just that view.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding)
                    .setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding)
                    .setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
            }
            // The bound callback runs after the variables and listeners are in place, and
            // executePendingBindings then applies the variable changes immediately instead of on
            // the next frame.
            onBindingBound.invoke(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewEllasTutorialLanguageBinding
            // Only the unbound callback runs here; listeners set during binding stay attached to
            // the view.
            onBindingUnBound.invoke(binding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check runs first, so the user predicate only ever receives TutorialLanguage
            // values.
            return item is TutorialLanguage
                    && canPresent.invoke(item)
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<TutorialLanguage,ViewEllasTutorialLanguageBinding>"
        }
    }
}
