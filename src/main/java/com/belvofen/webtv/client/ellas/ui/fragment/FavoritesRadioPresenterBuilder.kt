/*
 * Collects callbacks, data-binding variable ids, extras and a lifecycle owner through chained
 * setters, then turns them into an ItemPresenter that shows RadioChannel items with
 * ViewEllasRadioChannelBinding. The built presenter's onCreateView inflates the binding, applies
 * the lifecycle owner and extras, runs the creation callback, and stores the binding in the root
 * view's tag. onBindView and onUnbindView read that tag back, so a view must come from
 * onCreateView before it is bound or unbound. Binding sets the item and item-info variables,
 * attaches the configured listeners, runs the bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class FavoritesRadioPresenterBuilder : ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {

    /**
     * Fallback variable id for the item, used by onBindView only when the reflected BR.item field
     * is missing or setVariable rejects it.
     */
    private var itemVariableId = 0

    private var itemInfoVariableId = 0

    private var mOnBindingCreated: (ViewEllasRadioChannelBinding) -> Unit = {}

    private var mOnBindingBound: (ViewEllasRadioChannelBinding,RadioChannel,ItemPresenter.ItemInfo) -> Unit = { _, _, _ ->  }

    private var mOnBindingUnBound: (ViewEllasRadioChannelBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Extra variables keyed by data-binding variable id; putting the same id twice keeps the last
     * value. They are applied once per binding at creation, not on each bind.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by a binding property such as a child view; registering the same property again
     * replaces the earlier callback.
     */
    private val mItemViewClickListeners = hashMapOf<KProperty1<ViewEllasRadioChannelBinding, View>, (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners = hashMapOf<KProperty1<ViewEllasRadioChannelBinding, View>, (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default every RadioChannel is accepted; the built presenter also checks the item's type
     * before calling this.
     */
    private var mCanPresent: (RadioChannel) -> Boolean = { true }

    /**
     * Each setter stores its value and returns this for chaining, so when a setter is called more
     * than once the last call wins.
     */
    override fun onBindingCreated(callback: (ViewEllasRadioChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasRadioChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Устанавливает [callback] изменения фокуса на [ViewEllasRadioChannelBinding.getRoot]
     * @see View.OnFocusChangeListener
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit): FavoritesRadioPresenterBuilder {
        // The declared return type is the concrete builder rather than the interface, so chained
        // calls after it can still reach the builder's own type.
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasRadioChannelBinding, V>, callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasRadioChannelBinding, V>, callback: (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (RadioChannel) -> Boolean): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasRadioChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a separate presenter. Callbacks, the lifecycle owner and the extras are
     * captured at this moment, so setter calls made afterwards do not reach an already built
     * presenter, except through the listener maps noted below.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated: (ViewEllasRadioChannelBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (ViewEllasRadioChannelBinding,RadioChannel,ItemPresenter.ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: (ViewEllasRadioChannelBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * Cloned so later putExtra calls on the builder do not change this presenter's extras.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? = mItemClickListener
            private val itemLongClickListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? = mItemLongClickListener
            private val onFocusChangeListener: ((ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? = mOnFocusChangeListener
            /**
             * unmodifiableMap returns a read-only view, not a copy, so per-view listeners added to
             * the builder after build() still take effect on later binds.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: (RadioChannel) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val bindingClass = ViewEllasRadioChannelBinding::class.java
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean);
                // javaPrimitiveType is needed because the parameter is the primitive boolean, and
                // the boxed Boolean class would not match.
                val method = bindingClass.getDeclaredMethod("inflate",LayoutInflater::class.java,ViewGroup::class.java,Boolean::class.javaPrimitiveType).apply {
                    if (!isAccessible) isAccessible = true
                }
                // A null receiver works because inflate is static. Passing false leaves the view
                // unattached, while the container still supplies layout parameters.
                val binding = method.invoke(null,inflater,container,false) as ViewEllasRadioChannelBinding
                binding.lifecycleOwner = lifecycleOwner
                // A variable the layout does not declare makes setVariable return false and is
                // otherwise ignored.
                extras.forEach { key, value ->
                    binding.setVariable(key,value)
                }
                onBindingCreated(binding)
                // onBindView and onUnbindView find the binding only through this tag; a view
                // created elsewhere has no such tag, and their cast fails.
                return binding.root.apply { setTag(R.id.tag_binding,binding) }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any other type, so an item should pass canPresent
                // before it is bound.
                item as RadioChannel
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRadioChannelBinding
                // The lookup runs on every bind; runCatching turns a missing class or field into
                // null, which selects the fallback ids below.
                val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val fieldItem = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val fieldItemInfo = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // Prefer the BR ids found by reflection, falling back to the configured ids
                if (fieldItem == null || binding.setVariable(fieldItem.getInt(null),item).not()) {
                    // Reached when BR.item is absent or the layout does not declare it. For
                    // example, if BR.item exists and the layout declares it, setVariable returns
                    // true and itemVariableId is never used.
                    binding.setVariable(itemVariableId,item)
                }
                if (fieldItemInfo == null || binding.setVariable(fieldItemInfo.getInt(null),itemInfo).not()) {
                    binding.setVariable(itemInfoVariableId,itemInfo)
                }
                // Listeners are set again on every bind, so a recycled view's closures always
                // refer to the item currently bound.
                itemClickListener?.let {
                    binding.root.setOnClickListener { v ->
                        it.invoke(binding,item,itemInfo)
                    }
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener { v ->
                        it.invoke(binding,item,itemInfo)
                        // Returning true marks the long click as consumed, so no ordinary click
                        // follows it.
                        true
                    }
                }
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                        it.invoke(binding,item,itemInfo,hasFocus)
                    }
                }
                // The property getter is read from this binding each time, which gives the child
                // view belonging to this particular row.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value.invoke(binding,item,itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value.invoke(binding,item,itemInfo)
                        true
                    }
                }
                // Runs after all listeners are attached, so the callback can replace them;
                // executePendingBindings then applies the new variables at once instead of on the
                // next frame.
                onBindingBound(binding,item,itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Only the unbound callback runs; variables and listeners stay on the view until the
             * next bind overwrites them.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRadioChannelBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check short-circuits, so the configured callback only ever receives a
                // RadioChannel.
                return (item is RadioChannel) && canPresent.invoke(item)
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<RadioChannel,ViewEllasRadioChannelBinding>"
            }

        }
    }
}
