/*
 * Builds an ItemPresenter that shows Tutorial items in a ViewEllasTutorialBinding layout. The
 * chained setters only record callbacks, listeners, a lifecycle owner, binding-variable extras and
 * a presentability test, and each returns the builder. build() copies that state into the
 * presenter. The presenter's onCreateView inflates the binding, applies the shared setup and
 * stores the binding in the root view's tag. onBindView and onUnbindView read the binding back
 * from that tag, so they only work on views that onCreateView produced.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial
import com.belvofen.webtv.client.databinding.ViewEllasTutorialBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class TutorialBindingBuilder :
    ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {

    /**
     * These three hooks default to no-ops, so a presenter built without them still binds and
     * unbinds.
     */
    private var mOnBindingCreated: (ViewEllasTutorialBinding) -> Unit = { }
    private var mOnBindingBound: (ViewEllasTutorialBinding, Tutorial, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound:(ViewEllasTutorialBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Binding variable values keyed by variable id. A second putExtra with the same id replaces
     * the first value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * These listeners stay null until they are set, and onBindView then leaves the matching view
     * listener untouched.
     */
    private var mItemClickListener: ((ViewEllasTutorialBinding, Tutorial, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasTutorialBinding, Tutorial, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasTutorialBinding, Tutorial, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that returns the child view. Registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasTutorialBinding, View>, (ViewEllasTutorialBinding, Tutorial, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasTutorialBinding, View>, (ViewEllasTutorialBinding, Tutorial, ItemInfo) -> Unit>()
    /**
     * By default every Tutorial is accepted.
     */
    private var mCanPresent: (Tutorial) -> Boolean = { true }
    /**
     * Both ids start at 0 and are used only when the generated BR field is missing or the layout
     * rejects it.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasTutorialBinding) -> Unit): ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasTutorialBinding, Tutorial, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasTutorialBinding) -> Unit): ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasTutorialBinding, Tutorial, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasTutorialBinding, Tutorial, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * The return type is narrowed to TutorialBindingBuilder, which still satisfies the interface
     * and keeps chaining.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasTutorialBinding, Tutorial, ItemInfo, Boolean) -> Unit): TutorialBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasTutorialBinding, V>, callback: (ViewEllasTutorialBinding, Tutorial, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasTutorialBinding, V>, callback: (ViewEllasTutorialBinding, Tutorial, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Tutorial) -> Boolean): ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Tutorial, ViewEllasTutorialBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Most values are read once here, so later setter calls on the builder do not change a
     * presenter that is already built.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {

        private val onBindingCreated = this@TutorialBindingBuilder.mOnBindingCreated
        private val onBindingBound = this@TutorialBindingBuilder.mOnBindingBound
        private val onBindingUnBound = this@TutorialBindingBuilder.mOnBindingUnBound
        private val lifecycleOwner = this@TutorialBindingBuilder.mLifecycleOwner
        // The clone gives the presenter its own extras, so later putExtra calls on the builder do
        // not reach it.
        private val extras = this@TutorialBindingBuilder.mExtras.clone()
        private val itemClickListener = this@TutorialBindingBuilder.mItemClickListener
        private val itemLongClickListener = this@TutorialBindingBuilder.mItemLongClickListener
        private val onFocusChangeListener = this@TutorialBindingBuilder.mOnFocusChangeListener
        // This is a read-only view of the builder's map, not a copy. Entries added to the builder
        // after build() therefore still show up in this presenter.
        private val itemViewClickListeners = Collections.unmodifiableMap(this@TutorialBindingBuilder.mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(this@TutorialBindingBuilder.mItemViewLongClickListeners)
        private val canPresent = this@TutorialBindingBuilder.mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) method reflectively.
            // Boolean::class.java is the primitive boolean type, which that signature needs.
            // invoke gets a null receiver because the method is static, and false keeps the view
            // detached from container.
            val binding: ViewEllasTutorialBinding = ViewEllasTutorialBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            ).apply {
                if (!isAccessible) {
                    isAccessible = true
                }
            }.invoke(
                null,
                inflater,
                container,
                false
            ) as ViewEllasTutorialBinding

            // The lifecycle owner and extras are applied once per created view, before
            // onBindingCreated runs, so that callback sees them already set.
            binding.lifecycleOwner = lifecycleOwner
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)
            return binding.root.apply {
                // This tag is the only link from a view back to its binding for onBindView and
                // onUnbindView.
                setTag(com.belvofen.webtv.client.R.id.tag_binding, binding)
            }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Smart-casts item, throwing ClassCastException for any non-Tutorial value. canPresent
            // below admits only Tutorial.
            item as Tutorial
            val binding = view.getTag(com.belvofen.webtv.client.R.id.tag_binding) as ViewEllasTutorialBinding
            // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured variable ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing BR class or field into null, which sends control to the
            // configured id.
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout has no variable with that id. For example,
            // if BR.item exists and the layout declares it, the call returns true and the fallback
            // is skipped. Otherwise itemVariableId is tried, which is 0 unless it was set.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Each bind installs new closures that capture the current item and itemInfo, so a
            // reused view reports the item it now shows.
            if (itemClickListener != null) {
                binding.root.setOnClickListener { itemClickListener(binding, item, itemInfo) }
            }
            if (itemLongClickListener != null) {
                binding.root.setOnLongClickListener {
                    itemLongClickListener(binding, item, itemInfo)
                    // Returning true marks the long click as consumed.
                    true
                }
            }
            if (onFocusChangeListener != null) {
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onFocusChangeListener(binding, item, itemInfo, hasFocus) }
            }
            // entry.key(binding) calls the property getter to fetch the child view the listener
            // goes on.
            itemViewClickListeners.forEach { entry -> entry.key(binding).setOnClickListener { entry.value(binding, item, itemInfo) } }
            itemViewLongClickListeners.forEach { entry ->
                entry.key(binding).setOnLongClickListener {
                    entry.value(binding, item, itemInfo)
                    true
                }
            }
            // Runs after the variables and listeners are in place. executePendingBindings then
            // evaluates the binding expressions immediately rather than on the next frame.
            onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Throws if the view's tag does not hold a binding from onCreateView.
            onBindingUnBound(view.getTag(com.belvofen.webtv.client.R.id.tag_binding) as ViewEllasTutorialBinding)
        }

        // The type check runs first, so the user predicate only ever receives a Tutorial, and null
        // or other types give false.
        override fun canPresent(item: Any?) = item is Tutorial && canPresent.invoke(item)

        // The name carries the item and binding types, which tells presenters apart when they are
        // logged.
        override fun toString() = "${javaClass.simpleName}<Tutorial,ViewEllasTutorialBinding>"
    }
}
