/*
 * Builds an ItemPresenter that inflates, binds and wires listeners for Promo items shown with
 * ViewFuturePromoBinding. Callers chain the setters, each of which stores a callback or value and
 * returns the builder, and then call build. build copies the current configuration into an
 * anonymous presenter. That presenter's onCreateView makes the binding and stores it in the root
 * view's tag. onBindView and onUnbindView later read the binding back from that tag, so a view
 * must pass through onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class PromoDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> {

    /**
     * Both ids stay 0 until set. They are used only when the layout does not accept the matching
     * generated BR id in onBindView.
     */
    private var itemInfoVariableId: Int = 0
    private var itemVariableId: Int = 0

    /**
     * No-op defaults, so build works even when a caller never registers these hooks.
     */
    private var mOnBindingCreated: (ViewFuturePromoBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePromoBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Data-binding variables keyed by variable id. All of them are applied to every newly created
     * binding.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewFuturePromoBinding, Promo, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePromoBinding, Promo, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFuturePromoBinding, Promo, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that returns the child view, so registering the same property
     * again replaces its earlier callback.
     */
    private val mItemViewClickListeners =
        mutableMapOf<KProperty1<ViewFuturePromoBinding, View>, ((ViewFuturePromoBinding, Promo, ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        mutableMapOf<KProperty1<ViewFuturePromoBinding, View>, ((ViewFuturePromoBinding, Promo, ItemInfo) -> Unit)>()

    /**
     * By default every Promo is accepted. Non-Promo items are rejected separately in the built
     * presenter.
     */
    private var mCanPresent: (Promo) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFuturePromoBinding) -> Unit):
            ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit):
            ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewFuturePromoBinding) -> Unit):
            ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?):
            ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?):
            ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit):
            ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit):
            ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (ViewFuturePromoBinding, Promo, ItemInfo, Boolean) -> Unit):
            PromoDataBindingBuilder =
        apply { mOnFocusChangeListener = callback }

    /**
     * The cast widens V to View so every entry fits one map type. Only View methods are called on
     * the stored properties.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePromoBinding, V>,
        callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply { mItemViewClickListeners[property as KProperty1<ViewFuturePromoBinding, View>] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePromoBinding, V>,
        callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply { mItemViewLongClickListeners[property as KProperty1<ViewFuturePromoBinding, View>] = callback }

    override fun canPresent(callback: (Promo) -> Boolean):
            ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int):
            ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int):
            ItemPresenter.DataBindingBuilder<Promo, ViewFuturePromoBinding> =
        apply { itemInfoVariableId = id }

    /**
     * Reads each builder field once, at build time. Replacing a callback on the builder afterwards
     * does not affect presenters that were already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated =
                mOnBindingCreated
            private val onBindingBound =
                mOnBindingBound
            private val onBindingUnBound =
                mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone gives the presenter its own SparseArray, so later putExtra calls on the
             * builder are not seen here.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * This is a read-only view over the builder's map, not a copy. Listeners added to the
             * builder after build still appear here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflate through the generated binding's static inflate(LayoutInflater, ViewGroup, boolean)
                val binding =
                    ViewFuturePromoBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                        .also { if (!it.isAccessible) it.isAccessible = true }
                        .invoke(
                            null,
                            inflater,
                            container,
                            false
                        ) as ViewFuturePromoBinding

                // A null owner is passed through as is.
                binding.setLifecycleOwner(lifecycleOwner)

                // Every extra is applied before onBindingCreated runs. The callback therefore sees
                // a binding whose extra variables are already set.
                val size = extras.size()
                for (index in 0 until size) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                // Runs once per inflated view, not once per bound item.
                onBindingCreated(binding)

                // The binding is stored under R.id.tag_binding. onBindView and onUnbindView cast
                // this tag back to ViewFuturePromoBinding.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return this::class.java.simpleName + "<Promo," +
                        ViewFuturePromoBinding::class.java.simpleName + ">"
            }

            /**
             * Assumes the item is a Promo, which canPresent checks, and that the view came from
             * onCreateView.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                val castItem = item as Promo
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePromoBinding

                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Each lookup turns into null if the BR class or the field is missing, and that
                // null selects the fallback branch below.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id. For
                // example, if BR.item exists but the layout does not declare it, the item is set
                // again under itemVariableId.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), castItem)) {
                    binding.setVariable(itemVariableId, castItem)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are attached to the root only when configured. The same closures
                // capture this bind's item and itemInfo, so each rebind replaces them with the
                // current item.
                itemClickListener?.let { block ->
                    binding.root.setOnClickListener { block(binding, castItem, itemInfo) }
                }
                itemLongClickListener?.let { block ->
                    binding.root.setOnLongClickListener {
                        block(binding, castItem, itemInfo)
                        // Returning true consumes the long press, so the click listener does not
                        // also fire for it.
                        true
                    }
                }
                onFocusChangeListener?.let { block ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        block(binding, castItem, itemInfo, hasFocus)
                    }
                }
                // Each registered property is read from the binding to find its child view, and
                // that view gets its own click handler.
                itemViewClickListeners.forEach { (property, block) ->
                    (property.get(binding) as View)
                        .setOnClickListener { block(binding, castItem, itemInfo) }
                }
                itemViewLongClickListeners.forEach { (property, block) ->
                    (property.get(binding) as View)
                        .setOnLongClickListener {
                            block(binding, castItem, itemInfo)
                            true
                        }
                }
                // Runs after the variables and listeners are in place, so the callback can
                // override any of them.
                onBindingBound(binding, castItem, itemInfo)
                // Applies the pending variable changes to the views now, instead of on the next
                // frame.
                binding.executePendingBindings()
            }

            /**
             * Only forwards the stored binding to the unbind callback. Listeners and variables are
             * left as they are.
             */
            override fun onUnbindView(view: View) {
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePromoBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Returns false for null or for any non-Promo item, so the custom predicate only
                // ever receives Promo instances.
                return item is Promo && canPresent.invoke(item)
            }
        }
    }
}
