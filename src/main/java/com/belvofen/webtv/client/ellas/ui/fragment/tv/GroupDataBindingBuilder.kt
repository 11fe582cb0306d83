/*
 * Builds an item presenter that shows a CatalogFragmentViewModel.Group through a
 * FragmentFuturePlaybackCatalogBinding. The fluent setters only record callbacks, extras and
 * variable ids in mutable fields, and build() turns them into an anonymous ItemPresenter. That
 * presenter inflates the binding in onCreateView and stores it on the root view's R.id.tag_binding
 * tag. onBindView and onUnbindView read the binding back from that tag. So a view must come from
 * onCreateView before it is bound or unbound, or the tag lookup and cast fail.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Each setter overwrites the value stored before and returns this, so calls chain in any order and
 * the last call for a slot wins; nothing takes effect until build().
 */
class GroupDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {

    //@formatter:off

    private var mCanPresent                               : (CatalogFragmentViewModel.Group) -> Boolean = { true }
    /**
     * The three lifecycle hooks default to no-ops, so presenters built without them skip these
     * steps.
     */
    private var mOnBindingCreated                         : (FragmentFuturePlaybackCatalogBinding) -> Unit = {}
    private var mOnBindingBound                           : (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound                         : (FragmentFuturePlaybackCatalogBinding) -> Unit = {}
    /**
     * Stays null unless set; onCreateView passes whatever is stored here to
     * binding.lifecycleOwner.
     */
    private var mLifecycleOwner                           : LifecycleOwner? = null
    /**
     * Keyed by binding variable id, so a second putExtra with the same id replaces the earlier
     * value.
     */
    private val mExtras                                   : SparseArray<Any> = SparseArray()
    /**
     * A null listener here means onBindView does not install a root listener of that kind.
     */
    private var mItemClickListener                        : ((FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener                    : ((FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener                    : ((FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by a binding property such as a view field, so registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners                   : HashMap<
            KProperty1<FragmentFuturePlaybackCatalogBinding, View>,
            (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit
            > = HashMap()
    private val mItemViewLongClickListeners               : HashMap<
            KProperty1<FragmentFuturePlaybackCatalogBinding, View>,
            (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit
            > = HashMap()

    /**
     * Fallback ids that onBindView uses only when the BR item or itemInfo field is absent or the
     * binding rejects it; both start at 0.
     */
    private var itemVariableId      : Int = 0
    private var itemInfoVariableId  : Int = 0

    //@formatter:on

    override fun onBindingCreated(callback: (FragmentFuturePlaybackCatalogBinding) -> Unit): ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FragmentFuturePlaybackCatalogBinding) -> Unit): ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declares the concrete builder type as its return type, so a chain that starts here keeps
     * access to this class's own type.
     */
    override fun setOnFocusChangeListener(callback: (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo, Boolean) -> Unit): GroupDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FragmentFuturePlaybackCatalogBinding, V>,
        callback: (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        // The unchecked cast widens V to View so properties of every view type share one map;
        // onBindView only needs a View from them.
        mItemViewClickListeners[property as KProperty1<FragmentFuturePlaybackCatalogBinding, View>] = callback
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FragmentFuturePlaybackCatalogBinding, V>,
        callback: (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mItemViewLongClickListeners[property as KProperty1<FragmentFuturePlaybackCatalogBinding, View>] = callback
        return this
    }

    /**
     * build() stores this predicate, and the presenter calls it only after it has confirmed the
     * item is a Group.
     */
    override fun canPresent(callback: (CatalogFragmentViewModel.Group) -> Boolean): ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Read from the builder at bind time rather than copied in build(), so a later call also
     * changes presenters that were already built.
     */
    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<CatalogFragmentViewModel.Group, FragmentFuturePlaybackCatalogBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Copies the current field values into the presenter's vals, so later setter calls do not
     * reach a presenter built earlier, except for the two shared maps and the variable ids.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            //@formatter:off
            private val onBindingCreated              : (FragmentFuturePlaybackCatalogBinding) -> Unit                                                                                                 = mOnBindingCreated
            private val onBindingBound                : (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound              : (FragmentFuturePlaybackCatalogBinding) -> Unit                                                                                                 = mOnBindingUnBound
            private val lifecycleOwner                : LifecycleOwner?                                                                                                                                = mLifecycleOwner
            /**
             * clone() gives the presenter its own SparseArray, so putExtra after build() does not
             * change views this presenter creates.
             */
            private val extras                        : SparseArray<Any>                                                                                                                               = mExtras.clone()
            private val itemClickListener             : ((FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit)?                                              = mItemClickListener
            private val itemLongClickListener         : ((FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit)?                                              = mItemLongClickListener
            private val onFocusChangeListener         : ((FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo, Boolean) -> Unit)?                                     = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map without copying it, so view listeners
             * registered after build() still reach this presenter.
             */
            private val itemViewClickListeners        : Map<
                    KProperty1<FragmentFuturePlaybackCatalogBinding, View>,
                    (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit
                    > = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners    : Map<
                    KProperty1<FragmentFuturePlaybackCatalogBinding, View>,
                    (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit
                    > = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent                    : (CatalogFragmentViewModel.Group) -> Boolean                                                                                          = mCanPresent

            //@formatter:on

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Reflectively calls the generated static inflate(LayoutInflater, ViewGroup,
                // boolean) with attachToParent set to false, so the caller stays responsible for
                // adding the root to the container.
                val binding = FragmentFuturePlaybackCatalogBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .apply {
                        // Sets accessibility before invoke in case the method cannot be reached
                        // through normal access.
                        if (!isAccessible) isAccessible = true
                    }
                    .invoke(null, inflater, container, false) as FragmentFuturePlaybackCatalogBinding
                binding.lifecycleOwner = lifecycleOwner
                // Pushes each extra into the new binding once, at creation time; a binding
                // variable that is absent does not stop the loop.
                for (i in 0 until this.extras.size()) {
                    val variableId = this.extras.keyAt(i)
                    val value = this.extras.valueAt(i)
                    binding.setVariable(variableId, value)
                }
                // Runs after the lifecycle owner and extras are set, so the callback sees a fully
                // configured binding.
                onBindingCreated(binding)
                // The tag is the only link from a view back to its binding for onBindView and
                // onUnbindView.
                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                // Produces text such as "<presenter
                // class>&lt;Group,FragmentFuturePlaybackCatalogBinding&gt;" for logging, where the
                // first part is the anonymous class's simple name.
                return "${this::class.java.simpleName}<${CatalogFragmentViewModel.Group::class.java.simpleName},FragmentFuturePlaybackCatalogBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any item that is not a Group, which is why callers
                // are expected to check canPresent first.
                val _item = item as CatalogFragmentViewModel.Group
                val _binding = view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding
                // Prefer BR.item / BR.itemInfo when the binding declares them, else fall back to the configured ids
                val _BRClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing class or field into null instead of an exception;
                // the lookup repeats on every bind.
                val _itemField = kotlin.runCatching { _BRClass?.getDeclaredField("item") }.getOrNull()
                val _itemInfoField = kotlin.runCatching { _BRClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the binding does not declare the variable. For
                // example, if BR.item exists but this layout lacks it, the item is set again under
                // itemVariableId.
                if (_itemField == null || !_binding.setVariable(_itemField.getInt(null), _item)) {
                    _binding.setVariable(this@GroupDataBindingBuilder.itemVariableId, _item)
                }
                if (_itemInfoField == null || !_binding.setVariable(_itemInfoField.getInt(null), itemInfo)) {
                    _binding.setVariable(this@GroupDataBindingBuilder.itemInfoVariableId, itemInfo)
                }
                // Each click lambda captures this bind's item and itemInfo, so rebinding a
                // recycled view replaces the listener with one for the new item.
                this.itemClickListener?.let { listener ->
                    _binding.root.setOnClickListener { listener(_binding, _item, itemInfo) }
                }
                this.itemLongClickListener?.let { listener ->
                    _binding.root.setOnLongClickListener {
                        listener(_binding, _item, itemInfo)
                        // Returning true consumes the long press, so no further click handling
                        // follows it.
                        true
                    }
                }
                this.onFocusChangeListener?.let { listener ->
                    _binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        listener(_binding, _item, itemInfo, hasFocus)
                    }
                }
                // Each key reads its view from the current binding, then attaches a click listener
                // to that child view.
                this.itemViewClickListeners.forEach { entry ->
                    entry.key.get(_binding).setOnClickListener { entry.value(_binding, _item, itemInfo) }
                }
                this.itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(_binding).setOnLongClickListener {
                        entry.value(_binding, _item, itemInfo)
                        true
                    }
                }
                // Runs after all variables and listeners are in place and before
                // executePendingBindings, so changes the callback makes go into the same binding
                // pass.
                onBindingBound(_binding, _item, itemInfo)
                // Applies pending binding updates now rather than on the next frame, so the view
                // shows the new item as soon as onBindView returns.
                _binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val _binding = view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding
                // Needs the tag set by onCreateView; the callback receives the same binding
                // instance that was bound earlier.
                onBindingUnBound(_binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so null or non-Group items return false without
                // calling the stored predicate.
                return item is CatalogFragmentViewModel.Group && canPresent.invoke(item)
            }
        }
    }

}
