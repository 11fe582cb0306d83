/*
 * Builds an ItemPresenter that inflates ViewEllasMovieBinding views and binds TvShow items to
 * them. Each builder method stores a callback, extra or variable id in a mutable field and returns
 * the builder, so calls can be chained in any order before build(). build() captures those fields
 * into a presenter object: extras are cloned, while the listener maps are wrapped as read-only
 * views of the builder's maps. The presenter's onCreateView inflates the binding and tags the root
 * view with it; onBindView reads that tag back to set variables and listeners for each item, and
 * onUnbindView reads it again for the unbind callback.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowEpisodePlaybackPresenterBuilder : DataBindingBuilder<TvShow, ViewEllasMovieBinding> {

    /**
     * The defaults are no-op lambdas from the companion, so the presenter can call these without
     * null checks; the listener fields below are nullable instead and are installed only when set.
     */
    private var mOnBindingCreated: (ViewEllasMovieBinding) -> Unit = OnBindingCreatedDefault
    private var mOnBindingBound: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit = OnBindingBoundDefault
    private var mOnBindingUnBound: (ViewEllasMovieBinding) -> Unit = OnBindingUnBoundDefault
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Both ids stay 0 until set; onBindView uses them only when the BR lookup fails or setVariable
     * rejects the BR id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    /**
     * Keyed by data-binding variable id, so a later put with the same id replaces the earlier
     * value; entries are applied once per inflation in onCreateView, not on every bind.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasMovieBinding, TvShow, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by a property that reads one child view from the binding, so each child view has at
     * most one callback; registering the same property again replaces the earlier one.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit>()

    /**
     * Only called after the presenter has checked that the item is a TvShow.
     */
    private var mCanPresent: (TvShow) -> Boolean = CanPresentDefault

    override fun onBindingCreated(callback: (ViewEllasMovieBinding) -> Unit) =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit) =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewEllasMovieBinding) -> Unit) =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) =
        apply { mExtras.put(variableId, value) }

    /**
     * DataBinding layout variable id for Item
     * @see ViewDataBinding#setVariable
     */
    override fun setItemVariableId(id: Int) = apply { this.itemVariableId = id }

    /**
     * DataBinding layout variable id for ItemInfo
     * @see ViewDataBinding#setVariable
     */
    override fun setItemInfoVariableId(id: Int) = apply { this.itemInfoVariableId = id }

    override fun setOnItemClickListener(callback: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit) =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit) =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (ViewEllasMovieBinding, TvShow, ItemInfo, Boolean) -> Unit) =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit
    ) = apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit
    ) = apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (TvShow) -> Boolean) = apply { mCanPresent = callback }

    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned, so puts on the builder after build() do not change this presenter's extras.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // A read-only view rather than a copy: listeners added to the builder after build() still
        // appear here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun toString(): String = "${javaClass.simpleName}<TvShow,ViewEllasMovieBinding>"

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The static inflate(LayoutInflater, ViewGroup, boolean) method is looked up
            // reflectively on every onCreateView call.
            val inflate =
                ViewEllasMovieBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
            if (!inflate.isAccessible) {
                inflate.isAccessible = true
            }
            // The receiver is null because inflate is static; passing false means the view is not
            // attached to container here.
            val binding = inflate.invoke(null, inflater, container, false) as ViewEllasMovieBinding
            // The lifecycle owner and extras are applied before onBindingCreated runs, so the
            // callback sees a binding that already has them set.
            binding.lifecycleOwner = lifecycleOwner
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)
            // Storing the binding under R.id.tag_binding lets onBindView and onUnbindView recover
            // it from the view alone; a view without this tag would fail their casts.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // A non-TvShow item throws ClassCastException here, so items are expected to pass
            // canPresent first.
            item as TvShow
            val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding
            // The BR class is looked up by name on every bind; runCatching turns a missing class
            // or field into null.
            val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField = runCatching { BR?.getDeclaredField("item") }.getOrNull()
            // The BR.item id is tried first; setVariable returns false when the layout has no such
            // variable, and only then is the configured itemVariableId tried, with its result
            // ignored.
            if ((itemField == null) || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }

            val itemInfoField = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
            if ((itemInfoField == null) || !binding.setVariable(
                    itemInfoField.getInt(null),
                    itemInfo
                )
            ) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are set on every bind so that their closures capture the current item and
            // itemInfo; when a listener is unset, whatever the view held from an earlier bind is
            // left in place.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener {
                    listener(binding, item, itemInfo)
                }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true marks the long click as consumed.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
            }
            // entry.key(binding) calls the property getter to fetch this binding's child view.
            itemViewClickListeners.forEach { entry ->
                entry.key(binding).setOnClickListener {
                    entry.value(binding, item, itemInfo)
                }
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key(binding).setOnLongClickListener {
                    entry.value(binding, item, itemInfo)
                    true
                }
            }
            // The bound callback runs after variables and listeners are set;
            // executePendingBindings then applies the pending binding changes immediately.
            onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the unbind callback runs here; the variables and listeners set in onBindView
            // stay on the view.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasMovieBinding)
        }

        // The type check comes first, so the predicate only ever receives a TvShow; null or any
        // other type yields false.
        override fun canPresent(item: Any?): Boolean = item is TvShow && canPresent.invoke(item)
    }

    companion object {
        private val OnBindingCreatedDefault: (ViewEllasMovieBinding) -> Unit =
            {
                // do nothing
            }
        private val OnBindingBoundDefault: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit =
            { _, _, _ ->
                //do nothing
            }
        private val OnBindingUnBoundDefault: (ViewEllasMovieBinding) -> Unit = {
            // do nothing
        }
        /**
         * The default predicate accepts every TvShow.
         */
        private val CanPresentDefault: (TvShow) -> Boolean = {
            true
        }
    }

}
