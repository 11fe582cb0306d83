/*
 * Assembles an item presenter for radio channel rows from chained setter calls, then fixes those
 * settings into an anonymous ItemPresenter returned by build(). Each setter stores one callback,
 * id or value in a field and returns the builder, so the calls can come in any order before
 * build(). The presenter inflates the row binding in onCreateView and stores it as a view tag.
 * onBindView and onUnbindView read that tag back to set data variables, wire click, long-click and
 * focus listeners, and run the bound and unbound callbacks. Changes made to the builder after
 * build() do not reach presenters already built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasPlaybackCategoryRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class RadioChannelPresenterBuilder :
    ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
    /**
     * Defaults are no-op lambdas, so the presenter can invoke the created, bound and unbound
     * callbacks without null checks.
     */
    private var mOnBindingCreated: (ViewEllasPlaybackCategoryRadioChannelBinding) -> Unit =
        {}
    private var mOnBindingBound: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasPlaybackCategoryRadioChannelBinding) -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data binding variable id; each entry is pushed into every new binding in
     * onCreateView.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * The three whole-row listeners stay null until set, and a null one is simply not attached to
     * the row.
     */
    private var mItemClickListener: ((ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Maps a binding property naming a child view to its click callback; registering the same
     * property again replaces the earlier callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasPlaybackCategoryRadioChannelBinding, View>, (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasPlaybackCategoryRadioChannelBinding, View>, (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * The default accepts every RadioChannel.
     */
    private var mCanPresent: (RadioChannel) -> Boolean = { true }
    /**
     * Fallback variable ids, used in onBindView only when the generated BR lookup fails or the
     * binding rejects that id; both stay 0 until set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    override fun onBindingCreated(callback: (ViewEllasPlaybackCategoryRadioChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasPlaybackCategoryRadioChannelBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        // SparseArray.put replaces an existing key, so putExtra(5, a) followed by putExtra(5, b)
        // leaves one entry holding b.
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Boolean) -> Unit): RadioChannelPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasPlaybackCategoryRadioChannelBinding, V>,
        callback: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        // The view type V is widened to View so that properties for different child view types can
        // share one map; at bind time only a View is needed to attach a listener.
        val prop =
            property as KProperty1<ViewEllasPlaybackCategoryRadioChannelBinding, View>
        mItemViewClickListeners[prop] =
            callback as (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasPlaybackCategoryRadioChannelBinding, V>,
        callback: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        // Same widening as the click variant, but feeding the long-click map.
        val prop =
            property as KProperty1<ViewEllasPlaybackCategoryRadioChannelBinding, View>
        mItemViewLongClickListeners[prop] =
            callback as (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit
        return this
    }

    /**
     * The predicate is consulted only after the presenter's own type check, so it never sees items
     * that are not RadioChannel.
     */
    override fun canPresent(callback: (RadioChannel) -> Boolean): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Captures the builder's current settings so the presenter keeps them after the builder is
     * reused. Extras are cloned, and the two view-listener maps are read-only copies of the
     * builder's own maps.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated: (ViewEllasPlaybackCategoryRadioChannelBinding) -> Unit =
                mOnBindingCreated
            private val onBindingBound: (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit =
                mOnBindingBound
            private val onBindingUnBound: (ViewEllasPlaybackCategoryRadioChannelBinding) -> Unit =
                mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            private val extras: SparseArray<Any> = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners: Map<KProperty1<ViewEllasPlaybackCategoryRadioChannelBinding, View>, (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners: Map<KProperty1<ViewEllasPlaybackCategoryRadioChannelBinding, View>, (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
            private val canPresent: (RadioChannel) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean)
                val cls = ViewEllasPlaybackCategoryRadioChannelBinding::class.java
                // Looked up again on every onCreateView call; the third parameter is a primitive
                // boolean, so Boolean::class.javaPrimitiveType is needed for getDeclaredMethod to
                // match it.
                val inflate =
                    cls.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The receiver is null because inflate is static, and false leaves attaching the
                // row to the container up to the caller.
                val binding =
                    inflate.invoke(null, inflater, container, false) as ViewEllasPlaybackCategoryRadioChannelBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are set before onBindingCreated runs, so that callback sees them already
                // on the binding; with two extras, i takes the values 0 and 1, and each
                // keyAt/valueAt pair becomes one setVariable call.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                this.onBindingCreated(binding)
                // The binding is stored under R.id.tag_binding on the root; onBindView and
                // onUnbindView read it back from there, so they only work on views created here.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Both casts fail if the item is not a RadioChannel or the view lacks the tag;
                // canPresent is the guard for the first.
                val channel = item as RadioChannel
                val binding =
                    view.getTag(R.id.tag_binding) as ViewEllasPlaybackCategoryRadioChannelBinding
                // Prefer the generated BR ids "item" and "itemInfo"; fall back to the configured variable ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                val fieldItem = runCatching { brClass?.getDeclaredField("item") }
                    .getOrNull()
                val fieldItemInfo = runCatching { brClass?.getDeclaredField("itemInfo") }
                    .getOrNull()
                // setVariable returns false when the binding has no variable with that id, so the
                // fallback id is used when the BR field is missing or unknown to this layout; a
                // missing class or field turns into null through runCatching instead of throwing.
                if (fieldItem == null || !binding.setVariable(fieldItem.getInt(null), channel)) {
                    binding.setVariable(itemVariableId, channel)
                }
                if (fieldItemInfo == null || !binding.setVariable(fieldItemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are reassigned on every bind, so the callbacks of a recycled row
                // capture the current channel and itemInfo rather than the previous ones.
                this.itemClickListener?.also { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, channel, itemInfo)
                    }
                }
                this.itemLongClickListener?.also { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, channel, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }
                this.onFocusChangeListener?.also { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> listener(binding, channel, itemInfo, hasFocus) }
                }
                // Each registered property is read off the binding to get its child view, and the
                // listener goes on that child, not on the root.
                this.itemViewClickListeners.forEach { (prop, callback) ->
                    val childView = prop.get(binding) as View
                    childView.setOnClickListener {
                        callback(binding, channel, itemInfo)
                    }
                }
                this.itemViewLongClickListeners.forEach { (prop, callback) ->
                    val childView = prop.get(binding) as View
                    childView.setOnLongClickListener {
                        callback(binding, channel, itemInfo)
                        true
                    }
                }
                // The bound callback runs after the variables and listeners are set, and
                // executePendingBindings then applies pending binding changes right away,
                // including any the callback made, instead of waiting for the next frame.
                this.onBindingBound(binding, channel, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Reads the binding from the tag set in onCreateView; only the unbound callback
                // runs, and listeners on the view are left in place.
                this.onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasPlaybackCategoryRadioChannelBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The is check short-circuits, so null or non-RadioChannel items return false
                // without calling the configured predicate.
                return item is RadioChannel && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Names the anonymous class together with its item and binding types.
                return "${this::class.java.simpleName}<RadioChannel,ViewEllasPlaybackCategoryRadioChannelBinding>"
            }
        }
    }
}
