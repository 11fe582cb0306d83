/*
 * Collects settings for showing EpisodesRow items through the FutureRowPresenterBinding layout and
 * turns them into an ItemPresenter. Each setter stores one callback or value and returns the
 * builder, so calls can be chained, and build() captures those settings in an anonymous presenter.
 * That presenter inflates the binding in onCreateView and stores it as a tag on the root view.
 * onBindView and onUnbindView read the binding back from that tag, so a view must go through
 * onCreateView before it is bound or unbound. Binding sets the item variables, attaches click,
 * long-click and focus listeners, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.EpisodesRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class EpisodesRowPresenterBuilder : ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
    /**
     * Data binding variable ids used only when the generated BR class has no item or itemInfo
     * field, or when setVariable rejects that id; both stay 0 unless set.
     */
    private var itemInfoVariableId = 0
    private var itemVariableId = 0
    private var mItemClickListener: ((binding: FutureRowPresenterBinding, item: EpisodesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((binding: FutureRowPresenterBinding, item: EpisodesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnFocusChangeListener: ((binding: FutureRowPresenterBinding, item: EpisodesRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    private var mOnBindingCreated: (binding: FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (binding: FutureRowPresenterBinding, item: EpisodesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (binding: FutureRowPresenterBinding) -> Unit = {}
    /**
     * Extra binding variables keyed by variable id. Putting the same id twice keeps the last
     * value, and each extra is applied to every new binding in onCreateView.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Per-child-view click listeners keyed by the binding property that yields the view.
     * Registering the same property again replaces the earlier callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, ((binding: FutureRowPresenterBinding, item: EpisodesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<FutureRowPresenterBinding, View>, ((binding: FutureRowPresenterBinding, item: EpisodesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)>()
    /**
     * The default predicate accepts every EpisodesRow, so canPresent only narrows by type unless a
     * callback is given.
     */
    private var mCanPresent: (EpisodesRow) -> Boolean = { true }

    override fun onBindingCreated(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: FutureRowPresenterBinding, item: EpisodesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: FutureRowPresenterBinding, item: EpisodesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: FutureRowPresenterBinding, item: EpisodesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: FutureRowPresenterBinding, item: EpisodesRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): EpisodesRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: EpisodesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
        // Only the property is stored here; the child view is looked up through it on each bind,
        // because every created view has its own binding.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: EpisodesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: EpisodesRow) -> Boolean): ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<EpisodesRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated: (FutureRowPresenterBinding) -> Unit =
                this@EpisodesRowPresenterBuilder.mOnBindingCreated
            private val onBindingBound: (FutureRowPresenterBinding, EpisodesRow, ItemPresenter.ItemInfo) -> Unit =
                this@EpisodesRowPresenterBuilder.mOnBindingBound
            private val onBindingUnBound = this@EpisodesRowPresenterBuilder.mOnBindingUnBound
            private val lifecycleOwner = this@EpisodesRowPresenterBuilder.mLifecycleOwner
            /**
             * clone gives the presenter its own copy of the extras, so putExtra calls after
             * build() do not reach it. The two listener maps below are read-only views over the
             * builder's maps instead, so listeners registered later do show through.
             */
            private val extras = this@EpisodesRowPresenterBuilder.mExtras.clone()
            private val itemClickListener = this@EpisodesRowPresenterBuilder.mItemClickListener
            private val itemLongClickListener =
                this@EpisodesRowPresenterBuilder.mItemLongClickListener
            private val onFocusChangeListener =
                this@EpisodesRowPresenterBuilder.mOnFocusChangeListener
            private val itemViewClickListeners =
                Collections.unmodifiableMap(this@EpisodesRowPresenterBuilder.mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(this@EpisodesRowPresenterBuilder.mItemViewLongClickListeners)
            private val canPresent = this@EpisodesRowPresenterBuilder.mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding is inflated through its static inflate(inflater, parent, attach) method
                val viewDataBindingClass = FutureRowPresenterBinding::class.java
                // Boolean::class.java is the primitive boolean type, which matches the generated
                // static inflate(LayoutInflater, ViewGroup, boolean) signature; any other
                // parameter type would throw NoSuchMethodException.
                val m = viewDataBindingClass.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java, ViewGroup::class.java,
                    Boolean::class.java
                )
                if (!m.isAccessible) {
                    m.isAccessible = true
                }
                // The method is static, so the receiver is null. attach is false so that the
                // container adds the returned root itself.
                val binding = m.invoke(
                    null,
                    inflater, container, false
                ) as FutureRowPresenterBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not per bind, so they cannot depend on
                // the item.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                // The tag is how onBindView and onUnbindView find this binding again; a view not
                // created here would fail the cast there.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return javaClass.simpleName + "<" + EpisodesRow::class.java.simpleName + ",FutureRowPresenterBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                val item = item as EpisodesRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the BR "item"/"itemInfo" ids; fall back to the configured variable ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                // Each lookup fails softly: a missing BR class or field yields null, which sends
                // the value to the configured variable id instead.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id, so
                // the configured id gets a second try. The result of that second call is ignored.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(this@EpisodesRowPresenterBuilder.itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(
                        itemInfoField.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(
                        this@EpisodesRowPresenterBuilder.itemInfoVariableId,
                        itemInfo
                    )
                }
                // Listeners are installed again on every bind and replace those from the previous
                // item, so each lambda captures the current item and itemInfo.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning false leaves the long press unconsumed, unlike the per-view
                        // long-click listeners below, which return true.
                        false
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }
                // Each property is read against this binding to get the child view, and the
                // listener is attached to that view instead of the root.
                itemViewClickListeners.forEach { (listenerProperty, listener) ->
                    listenerProperty.get(binding).setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (listenerProperty, listener) ->
                    listenerProperty.get(binding).setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        true
                    }
                }
                // The bound callback runs before executePendingBindings, so any variables it
                // changes reach the views at once instead of on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs here; the listeners and variables set in onBindView stay
                // on the view until the next bind.
                onBindingUnBound((view.getTag(R.id.tag_binding) as FutureRowPresenterBinding))
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the stored predicate only ever receives an
                // EpisodesRow; for example, a String item returns false without calling the
                // predicate.
                return item is EpisodesRow && canPresent.invoke(item)
            }
        }
    }
}
