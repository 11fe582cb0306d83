/*
 * Collects binding callbacks, click, long-click and focus listeners, binding variables and a
 * filter for TvChannel items, then build() copies them into an ItemPresenter for the grid layout.
 * The presenter inflates the binding in onCreateView and stores it in the root view's tag.
 * onBindView and onUnbindView read the binding back from that tag, so a view must go through
 * onCreateView first. Each setter returns the builder for chaining. Presenters already built keep
 * their own copies, so later setter calls on the builder do not reach them.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelGridBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvChannelGridDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> {

    /**
     * Fallback variable ids for onBindView, used only when the BR lookup finds no field or the
     * binding rejects that id; both stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    private var mItemClickListener: ((ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener: ((ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    private var mOnBindingCreated: (ViewEllasTvChannelGridBinding) -> Unit = {}

    private var mOnBindingBound: (ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }

    private var mOnBindingUnBound: (ViewEllasTvChannelGridBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id, so a second putExtra with the same id replaces the first
     * value; these are applied once per inflated view, not on every bind.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * Keyed by the binding property of a child view, so registering the same property again keeps
     * only the last callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasTvChannelGridBinding, View>, (ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasTvChannelGridBinding, View>, (ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every TvChannel is accepted.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewEllasTvChannelGridBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewEllasTvChannelGridBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit): TvChannelGridDataBindingBuilder =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasTvChannelGridBinding, V>,
        callback: (ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> =
        apply { mItemViewClickListeners[property as KProperty1<ViewEllasTvChannelGridBinding, View>] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasTvChannelGridBinding, V>,
        callback: (ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> =
        apply { mItemViewLongClickListeners[property as KProperty1<ViewEllasTvChannelGridBinding, View>] = callback }

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelGridBinding> =
        apply { itemInfoVariableId = id }

    override fun build(): ItemPresenter = object : ItemPresenter {
        // Snapshots of the builder state, taken when build() runs.
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // The clone keeps putExtra calls made on the builder after build() out of this presenter.
        private val extras: SparseArray<Any> = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // Copying before wrapping detaches the map from the builder, and the wrapper makes it
        // read-only.
        private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
        private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The binding is inflated through its generated static inflate(LayoutInflater, ViewGroup, boolean)
            val inflateMethod = ViewEllasTvChannelGridBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // Only changes accessibility when reflection reports the method as not accessible.
            if (!inflateMethod.isAccessible) {
                inflateMethod.isAccessible = true
            }
            // The receiver is null because inflate is static; passing false leaves the root
            // unattached, with the container supplying only layout parameters.
            val binding = inflateMethod.invoke(null, inflater, container, false) as ViewEllasTvChannelGridBinding
            binding.lifecycleOwner = lifecycleOwner
            val size = extras.size()
            for (i in 0 until size) {
                // Extras are set once here, so a later bind does not reapply them.
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated.invoke(binding)
            val root = binding.root
            // Storing the binding in the tag is what lets onBindView and onUnbindView find it; a
            // view from elsewhere would fail their casts.
            root.setTag(R.id.tag_binding, binding)
            return root
        }

        override fun toString(): String =
            javaClass.simpleName + "<TvChannel,ViewEllasTvChannelGridBinding>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for a non-TvChannel item, so callers should check
            // canPresent first.
            val channel = item as TvChannel
            val binding = view.getTag(R.id.tag_binding) as ViewEllasTvChannelGridBinding
            // Variable ids are looked up in BR first, falling back to the configured ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout declares no variable with that id. For
            // example, if BR loads and setVariable accepts BR's item id, the fallback id is
            // skipped; if BR is absent, itemField is null and itemVariableId is used.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), channel)) {
                binding.setVariable(itemVariableId, channel)
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are replaced on each bind so the lambdas capture the channel and itemInfo
            // of the row currently shown.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener.invoke(binding, channel, itemInfo) }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener.invoke(binding, channel, itemInfo)
                    // Returning true consumes the long press.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    listener.invoke(binding, channel, itemInfo, hasFocus)
                }
            }
            for (entry in itemViewClickListeners.entries) {
                // The property getter reads the child view from this binding; the callback still
                // receives the whole binding and row data.
                entry.key.get(binding).setOnClickListener { entry.value.invoke(binding, channel, itemInfo) }
            }
            for (entry in itemViewLongClickListeners.entries) {
                entry.key.get(binding).setOnLongClickListener {
                    entry.value.invoke(binding, channel, itemInfo)
                    true
                }
            }
            // Runs after variables and listeners are set and before the pending bindings are
            // flushed, so variable changes made in the callback apply in the same pass.
            onBindingBound.invoke(binding, channel, itemInfo)
            // Applies the bound values right away instead of on the next frame, so a reused view
            // shows its new channel at once.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only notifies the callback; the variables and listeners set in onBindView stay on
            // the view.
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewEllasTvChannelGridBinding)
        }

        // The type check runs first, so the custom filter only ever sees a TvChannel, and null
        // yields false.
        override fun canPresent(item: Any?): Boolean =
            item is TvChannel && canPresent.invoke(item)
    }
}
