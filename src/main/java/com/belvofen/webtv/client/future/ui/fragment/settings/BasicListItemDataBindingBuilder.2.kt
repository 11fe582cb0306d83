/*
 * Collects callbacks, data-binding variable ids and extras through chained setters, then build()
 * copies them into an ItemPresenter for rows inflated as ViewFutureSettingsItemBinding.
 * onCreateView inflates the binding, applies the lifecycle owner and extras, runs the created
 * callback and stores the binding in the root view's R.id.tag_binding tag. onBindView reads that
 * tag back, sets the item and item-info variables, attaches the configured listeners, runs the
 * bound callback and flushes the bindings. onUnbindView reads the same tag. This means
 * onCreateView must have produced a view before that view is bound or unbound. The presenter works
 * from its own copies of the fields and of the extras and listener maps, so builder setters called
 * after build() do not change it.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Every setter stores its argument and returns this, so calls can be chained. A second call to the
 * same setter replaces the earlier value instead of adding to it.
 */
class BasicListItemDataBindingBuilder
    : ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
    // The lifecycle callbacks default to no-op lambdas, so the built presenter can invoke them
    // without null checks.
    private var mOnBindingCreated: (ViewFutureSettingsItemBinding) -> Unit = {}
    private var mOnBindingBound:
                (ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureSettingsItemBinding) -> Unit = {}
    // Passed as-is to the binding in onCreateView, including when it is null.
    private var mLifecycleOwner: LifecycleOwner? = null
    // Maps a data-binding variable id to its value. putExtra with an id already present overwrites
    // the earlier value.
    private val mExtras: SparseArray<Any?> = SparseArray()
    // Null means onBindView leaves the root view's click listener untouched.
    private var mItemClickListener:
                ((ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener:
                ((ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener:
                ((ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    // Keyed by a binding property that resolves a child view. Registering the same property again
    // replaces its callback, so each child view gets at most one click callback.
    private val mItemViewClickListeners = HashMap<
            KProperty1<ViewFutureSettingsItemBinding, View>,
            (ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<
            KProperty1<ViewFutureSettingsItemBinding, View>,
            (ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit>()
    // By default every BasicListItem is accepted. Only the item type then decides presentation.
    private var mCanPresent: (BasicListItem) -> Boolean = { true }
    // These ids are only used as a fallback in onBindView when the generated BR fields cannot be
    // used. Both stay 0 until the matching setter is called.
    private var itemVariableId = 0
    private var itemInfoVariableId = 0


    override fun onBindingCreated(callback: (ViewFutureSettingsItemBinding) -> Unit):
            ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureSettingsItemBinding) -> Unit):
            ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?):
            ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?):
            ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (
            ViewFutureSettingsItemBinding,
            BasicListItem,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (
            ViewFutureSettingsItemBinding,
            BasicListItem,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    // Declares the concrete builder type as its return, which still allows chaining.
    override fun setOnFocusChangeListener(
        callback: (
            ViewFutureSettingsItemBinding,
            BasicListItem,
            ItemPresenter.ItemInfo,
            Boolean
        ) -> Unit
    ): BasicListItemDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureSettingsItemBinding, V>,
        callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureSettingsItemBinding, V>,
        callback:
                (ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (BasicListItem) -> Boolean):
            ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int):
            ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int):
            ItemPresenter.DataBindingBuilder<BasicListItem, ViewFutureSettingsItemBinding> {
        itemInfoVariableId = id
        return this
    }

    // Each build() call returns a separate presenter holding a snapshot of the builder's current
    // state.
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The SparseArray is cloned so that later putExtra calls on the builder do not reach
             * this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * The map is copied and then wrapped read-only, so neither later builder calls nor
             * this presenter can change the entries it iterates.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
            private val canPresent = mCanPresent

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // Finds the binding class's static inflate(LayoutInflater, ViewGroup, boolean)
                // method by reflection and invokes it with a null receiver. Boolean::class.java
                // resolves to the primitive boolean type, which that signature needs. Passing
                // false keeps the row detached, so the list container can attach it.
                val viewBinding = ViewFutureSettingsItemBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    ).run {
                        // The method is made accessible before invoke so the reflective call is
                        // not refused on access grounds.
                        if (!isAccessible) isAccessible = true
                        invoke(null, inflater, container, false)
                    } as ViewFutureSettingsItemBinding

                viewBinding.lifecycleOwner = lifecycleOwner

                // Extras are applied once per created view, not on every bind. A recycled view
                // keeps the extras it was inflated with.
                for (i in 0 until extras.size()) {
                    viewBinding.setVariable(
                        extras.keyAt(i),
                        extras.valueAt(i)
                    )
                }

                // Runs after the lifecycle owner and extras are set, so the callback sees a fully
                // prepared binding.
                onBindingCreated(viewBinding)

                // The tag is the only link from the view back to its binding. onBindView and
                // onUnbindView both depend on it.
                return viewBinding.root.also {
                    it.setTag(R.id.tag_binding, viewBinding)
                }
            }

            override fun toString() =
                "${this::class.java.simpleName}<BasicListItem,ViewFutureSettingsItemBinding>"

            /**
             * Each listener captures the binding, item and info from one bind. Rebinding a
             * recycled view installs a new instance, which replaces the stale one.
             */
            inner class BasicListItemClickListener(
                private val clickListener:
                    (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit,
                private val binding: ViewFutureSettingsItemBinding,
                private val item: BasicListItem,
                private val itemInfo: ItemInfo
            ) : View.OnClickListener {
                override fun onClick(view: View) {
                    clickListener.invoke(binding, item, itemInfo)
                }
            }

            inner class BasicListItemLongClickListener(
                private val longClickListener:
                    (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit,
                private val binding: ViewFutureSettingsItemBinding,
                private val item: BasicListItem,
                private val itemInfo: ItemInfo
            ) : View.OnLongClickListener {
                /**
                 * Returning true consumes the long press, so the view does not also report a click
                 * for it.
                 */
                override fun onLongClick(view: View): Boolean {
                    longClickListener.invoke(binding, item, itemInfo)
                    return true
                }
            }

            /**
             * Holds the whole map entry and invokes only its value. The key has already been used
             * to find the view.
             */
            inner class BasicListItemViewClickListener(
                private val clickListener:
                Map.Entry<KProperty1<ViewFutureSettingsItemBinding, View>,
                        (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit>,
                private val binding: ViewFutureSettingsItemBinding,
                private val item: BasicListItem,
                private val itemInfo: ItemInfo
            ) : View.OnClickListener {

                override fun onClick(view: View) {
                    clickListener.value.invoke(binding, item, itemInfo)
                }
            }

            inner class BasicListItemViewLongClickListener(
                private val longClickListener:
                Map.Entry<KProperty1<ViewFutureSettingsItemBinding, View>,
                        (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo) -> Unit>,
                private val binding: ViewFutureSettingsItemBinding,
                private val item: BasicListItem,
                private val itemInfo: ItemInfo
            ) : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    longClickListener.value.invoke(binding, item, itemInfo)
                    return true
                }
            }

            inner class BasicListItemFocusChangeListener(
                private val focusChangeListener:
                    (ViewFutureSettingsItemBinding, BasicListItem, ItemInfo, Boolean) -> Unit,
                private val binding: ViewFutureSettingsItemBinding,
                private val item: BasicListItem,
                private val itemInfo: ItemInfo
            ) : View.OnFocusChangeListener {
                override fun onFocusChange(view: View, hasFocus: Boolean) {
                    focusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // An item of any other type throws here. The presenter's canPresent is what keeps
                // such items away.
                item as BasicListItem

                // Expects a view created by onCreateView. Any other view has no binding in the
                // tag, and the cast fails.
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding
                // Prefer the generated BR ids; fall back to the configured variable ids.
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id. Example:
                // if BR has no item field, or its id is not in this layout, the item is set under
                // itemVariableId instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Only configured listeners are installed. An unconfigured listener leaves
                // whatever is already on the view in place.
                itemClickListener?.let {
                    binding.root.setOnClickListener(
                        BasicListItemClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }

                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        BasicListItemLongClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }

                onFocusChangeListener?.let {
                    binding.root.setOnFocusChangeListener(
                        BasicListItemFocusChangeListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }

                // For each entry, the key's getter resolves the child view from this binding, and
                // that view receives the click listener.
                itemViewClickListeners.forEach {
                    it.key.get(binding).setOnClickListener(
                        BasicListItemViewClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }

                itemViewLongClickListeners.forEach {
                    it.key.get(binding).setOnLongClickListener(
                        BasicListItemViewLongClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }

                // Runs after every listener is attached, so this callback can still replace or
                // adjust them for the bound item.
                onBindingBound(binding, item, itemInfo)

                // Applies the variable changes right away instead of on the next frame. The row
                // then already shows this item when the bind returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Receives the binding stored in the tag, so the view must have come from
                // onCreateView.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding)
            }

            /**
             * The type check runs first and smart-casts the item, so the configured callback only
             * ever gets a BasicListItem. Null and other types return false.
             */
            override fun canPresent(item: Any?) = item is BasicListItem && canPresent.invoke(item)
        }
    }
}
