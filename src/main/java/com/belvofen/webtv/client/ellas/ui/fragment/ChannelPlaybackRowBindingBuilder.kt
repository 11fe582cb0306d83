/*
 * Builds an ItemPresenter that inflates, binds and unbinds the channel playback row layout through
 * data binding. The builder methods store callbacks, listeners, extras and fallback variable ids
 * in mutable fields and return the builder so calls can be chained. build() copies those fields
 * into an anonymous presenter. Its onCreateView inflates the binding and stores it in the root
 * view's tag, and onBindView and onUnbindView later read that tag back. So each view must pass
 * through onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBinding
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Fills in the ItemPresenter builder contract for one row type, HomeViewModel.ChannelPlaybackRow,
 * and one binding class, so the presenter can cast items and bindings without checking them
 * against other types.
 */
class ChannelPlaybackRowBindingBuilder :
    ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> {

    /**
     * The lifecycle callbacks start as no-op lambdas, so the presenter can call them without null
     * checks whether or not a caller set them.
     */
    private var mOnBindingCreated: (binding: ViewEllasHomeTvChannelPlaybackBinding) -> Unit =
        { }
    private var mOnBindingBound: (binding: ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, itemInfo: ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewEllasHomeTvChannelPlaybackBinding) -> Unit =
        { }
    /**
     * Passed to the binding as its lifecycle owner when the view is created; it stays null unless
     * setLifecycleOwner is called.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps binding variable ids to values. They are applied once when each view is created, not on
     * every bind.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    /**
     * When null, onBindView attaches no click listener to the row root.
     */
    private var mItemClickListener: ((binding: ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener: ((binding: ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((binding: ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null

    /**
     * Keyed by a property reference on the binding, so registering the same view property twice
     * keeps only the later callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasHomeTvChannelPlaybackBinding, View>, (binding: ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, itemInfo: ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasHomeTvChannelPlaybackBinding, View>, (binding: ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, itemInfo: ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    /**
     * By default every ChannelPlaybackRow is accepted.
     */
    private var mCanPresent: (item: HomeViewModel.ChannelPlaybackRow) -> Boolean = { true }

    /**
     * Fallback variable id used only when the generated BR field lookup in onBindView fails or
     * setVariable rejects that id; it is 0 unless setItemVariableId is called.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (binding: ViewEllasHomeTvChannelPlaybackBinding) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (binding: ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (binding: ViewEllasHomeTvChannelPlaybackBinding) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    /**
     * A later put with the same variableId replaces the earlier value, and null values are stored
     * as given.
     */
    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (binding: ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (binding: ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (binding: ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): ChannelPlaybackRowBindingBuilder =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasHomeTvChannelPlaybackBinding, V>,
        callback: (binding: ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> =
        apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasHomeTvChannelPlaybackBinding, V>,
        callback: (binding: ViewEllasHomeTvChannelPlaybackBinding, item: HomeViewModel.ChannelPlaybackRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> =
        apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (item: HomeViewModel.ChannelPlaybackRow) -> Boolean): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding> =
        apply { itemInfoVariableId = id }

    /**
     * Each presenter captures the builder's state as it is when build() runs, so one builder can
     * produce several presenters.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // The clone means putExtra calls made after build() do not reach presenters that were
        // already built.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap wraps the builder's map rather than copying it, so item-view listeners
        // registered after build() still show up in this presenter.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup
        ): View {
            // inflate
            val binding = ViewEllasHomeTvChannelPlaybackBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            ).apply {
                // inflate is a static generated method, so invoke gets a null receiver. The false
                // argument leaves the new view detached from the container for the caller to
                // attach.
                if (!isAccessible) isAccessible = true
            }.invoke(
                null,
                inflater,
                container,
                false
            ) as ViewEllasHomeTvChannelPlaybackBinding

            // data binding lifecycle
            binding.lifecycleOwner = lifecycleOwner
            // extras
            extras.run {
                // SparseArray is read by index because it has no iterator. For example, extras at
                // ids 5 and 9 lead to setVariable(5, …) and then setVariable(9, …). setVariable's
                // result is ignored, so an id the layout does not declare is skipped without
                // error.
                for (i in 0 until size()) {
                    binding.setVariable(keyAt(i), valueAt(i))
                }
            }
            // binding created
            onBindingCreated(binding)

            // return view
            return binding.root.apply {
                // The tag lets onBindView and onUnbindView recover this binding from a recycled
                // view without inflating again.
                setTag(R.id.tag_binding, binding)
            }
        }

        @Suppress("ReplaceNotNullAssertionWithElvisReturn")
        override fun onBindView(
            view: View,
            item: Any?,
            itemInfo: ItemInfo
        ) {
            // A null item fails at the !! and an item of another type fails at the cast, so
            // callers are expected to check canPresent first.
            val rowItem = item!! as HomeViewModel.ChannelPlaybackRow
            val binding = view.getTag(R.id.tag_binding)!! as ViewEllasHomeTvChannelPlaybackBinding

            // set variables
            runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull().let { brClass ->
                val itemVariableField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                // The BR class and its item and itemInfo fields are looked up by reflection on
                // every bind, and runCatching turns a missing class or field into null. If BR.item
                // exists and the layout declares it, setVariable returns true and the fallback is
                // skipped. If it is missing or rejected, the id from setItemVariableId is used
                // instead.
                val itemInfoFiled = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                if (itemVariableField == null || !binding.setVariable(
                        itemVariableField.getInt(null),
                        rowItem
                    )
                ) {
                    // Fallback for when the BR lookup fails or the layout rejects that id. With
                    // the default itemVariableId of 0, the result depends on what the binding does
                    // with id 0.
                    binding.setVariable(itemVariableId, rowItem)
                }
                if (itemInfoFiled == null || !binding.setVariable(
                        itemInfoFiled.getInt(null),
                        itemInfo
                    )
                ) {
                    // Same fallback as for the item, using itemInfoVariableId for the ItemInfo.
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
            }
            // bind itemClickListener
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener(
                    View.OnClickListener {
                        // The closure captures the rowItem and itemInfo of this bind. A later bind
                        // replaces the root's listener, so clicks always report the most recently
                        // bound row.
                        listener(binding, rowItem, itemInfo)
                    }
                )
            }
            // bind itemLongClickListener
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener(
                    View.OnLongClickListener {
                        listener(binding, rowItem, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                )
            }
            // bind onFocusChangeListener
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(binding, rowItem, itemInfo, hasFocus)
                }
            }
            // bind itemViewClickListeners
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener(
                    View.OnClickListener {
                        // entry.key.get(binding) reads the child view from the binding through its
                        // property reference, so the listener is attached to that child and not to
                        // the root.
                        entry.value(binding, rowItem, itemInfo)
                    }
                )
            }
            // bind itemViewLongClickListeners
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener(
                    View.OnLongClickListener {
                        entry.value(binding, rowItem, itemInfo)
                        // As with the root long click, the event is reported as consumed.
                        true
                    }
                )
            }

            // binding bound
            onBindingBound(
                binding,
                rowItem,
                itemInfo
            )
            // execute bindings
            binding.executePendingBindings()
        }

        // The !! requires the binding tag set in onCreateView; a view that skipped it makes this
        // throw.
        @Suppress("ReplaceNotNullAssertionWithElvisReturn")
        override fun onUnbindView(view: View) = onBindingUnBound(
            view.getTag(R.id.tag_binding)!! as ViewEllasHomeTvChannelPlaybackBinding
        )

        override fun canPresent(item: Any?): Boolean {
            // The type check runs first and smart-casts the item, so the caller's predicate only
            // ever sees ChannelPlaybackRow instances and a null item returns false.
            return item is HomeViewModel.ChannelPlaybackRow && canPresent.invoke(
                item
            )
        }

        // Names the row and binding types in the string so log output shows which presenter is
        // meant.
        override fun toString(): String =
            "${javaClass.simpleName}<${HomeViewModel.ChannelPlaybackRow::class.java.simpleName},${ViewEllasHomeTvChannelPlaybackBinding::class.java.simpleName}>"
    }
}
