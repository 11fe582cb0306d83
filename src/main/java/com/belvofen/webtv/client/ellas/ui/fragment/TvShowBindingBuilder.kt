/*
 * Builds item presenters that inflate the TV-show item layout through data binding and fill it
 * with a TvShow for each list position. The outer builder collects callbacks, listeners, extra
 * binding variables and variable ids through fluent setters, and build() passes them into a
 * private presenter. The presenter creates a binding when a view is made, stores it in the root
 * view's tag, and reads it back from that tag on every bind and unbind. Default no-op callbacks
 * let the presenter call its hooks without null checks, while the click, long-click and focus
 * listeners stay optional.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasItemTvShowBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter returns this builder through apply, so calls can be chained, and none of the
 * setters has any effect until build() is called.
 */
class TvShowBindingBuilder
    : ItemPresenter.DataBindingBuilder<TvShow, ViewEllasItemTvShowBinding> {
    // Starts as an empty callback so the presenter can invoke it unconditionally; the other two
    // hooks below follow the same rule.
    private var mOnBindingCreated: ((ViewEllasItemTvShowBinding) -> Unit) =
        DefaultOnBindingCreatedCallback()
    private var mOnBindingBound: ((ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) =
        DefaultOnBindingBoundCallback()
    private var mOnBindingUnBound: ((ViewEllasItemTvShowBinding) -> Unit) =
        DefaultOnBindingUnBoundCallback()
    // Null by default, in which case the binding gets no lifecycle owner and LiveData expressions
    // in the layout are not observed.
    private var mLifecycleOwner: LifecycleOwner? = null
    // Keyed by binding variable id, so putting the same id twice keeps only the last value; these
    // values are applied once, when a view is created.
    private val mExtras: SparseArray<Any?> = SparseArray()
    // When this stays null, onBindView installs no click listener on the root view; the long-click
    // and focus listeners below behave the same way.
    private var mItemClickListener:
        (
            (
            ViewEllasItemTvShowBinding,
            TvShow,
            ItemPresenter.ItemInfo
        ) -> Unit
        )? = null
    private var mItemLongClickListener:
        (
            (
            ViewEllasItemTvShowBinding,
            TvShow,
            ItemPresenter.ItemInfo
        ) -> Unit
        )? = null
    private var mOnFocusChangeListener:
        (
            (
            ViewEllasItemTvShowBinding,
            TvShow,
            ItemPresenter.ItemInfo,
            Boolean
        ) -> Unit
        )? = null
    // Keyed by a binding property, so registering the same property twice replaces the earlier
    // callback.
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasItemTvShowBinding, View>, (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasItemTvShowBinding, View>, (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private var mCanPresent: ((TvShow) -> Boolean) =
        DefaultCanPresentCallback()
    // Both ids default to 0 and are used only when the reflective BR lookup in onBindView fails or
    // the binding rejects that id.
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewEllasItemTvShowBinding) -> Unit) =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewEllasItemTvShowBinding) -> Unit) =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(owner: LifecycleOwner?) =
        apply { mLifecycleOwner = owner }

    override fun putExtra(variableId: Int, value: Any?) =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit) =
        apply { mOnFocusChangeListener = callback }

    // KProperty1 is covariant in its value type, so a property typed to any View subclass can be
    // stored under the View-keyed map.
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasItemTvShowBinding, V>,
        callback: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ) =
        apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasItemTvShowBinding, V>,
        callback: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ) =
        apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (TvShow) -> Boolean) =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) =
        apply { itemInfoVariableId = id }

    // Extras are cloned here, so later putExtra calls do not reach this presenter, but the two
    // maps are only read-only views over the builder's maps, so listeners added to the builder
    // after build() are still seen by this presenter.
    override fun build(): ItemPresenter =
        TvShowDataBindingItemPresenter(
            mOnBindingCreated,
            mOnBindingBound,
            mOnBindingUnBound,
            mLifecycleOwner,
            mExtras.clone(),
            mItemClickListener,
            mItemLongClickListener,
            mOnFocusChangeListener,
            Collections.unmodifiableMap(mItemViewClickListeners),
            Collections.unmodifiableMap(mItemViewLongClickListeners),
            mCanPresent,
            itemVariableId,
            itemInfoVariableId
        )

    private class TvShowDataBindingItemPresenter(
        private val mOnBindingCreated: ((ViewEllasItemTvShowBinding) -> Unit),
        private val mOnBindingBound: ((ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit),
        private val mOnBindingUnBound: ((ViewEllasItemTvShowBinding) -> Unit),
        private val mLifecycleOwner: LifecycleOwner?,
        private val mExtras: SparseArray<Any?>,
        private val mItemClickListener: ((ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)?,
        private val mItemLongClickListener: ((ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)?,
        private val mOnFocusChangeListener: ((ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)?,
        private val mItemViewClickListeners: Map<KProperty1<ViewEllasItemTvShowBinding, View>, (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>,
        private val mItemViewLongClickListeners: Map<KProperty1<ViewEllasItemTvShowBinding, View>, (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>,
        private val mCanPresent: ((TvShow) -> Boolean),
        private val itemVariableId: Int,
        private val itemInfoVariableId: Int
    ) : ItemPresenter {
        // The view is inflated without attaching it, then receives the lifecycle owner and extras
        // before mOnBindingCreated, so the callback sees a fully prepared binding.
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            val binding = ViewEllasItemTvShowBinding.inflate(inflater, parent, false)
            binding.lifecycleOwner = mLifecycleOwner
            for (i in 0 until mExtras.size()) {
                binding.setVariable(mExtras.keyAt(i), mExtras.valueAt(i))
            }
            mOnBindingCreated(binding)
            // The tag is the only link from a recycled view back to its binding; a view not
            // created here fails the cast in onBindView and onUnbindView.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Throws ClassCastException for anything other than a TvShow, so callers are expected
            // to check canPresent first.
            val value = item as TvShow
            val binding = view.getTag(R.id.tag_binding) as ViewEllasItemTvShowBinding
            // Variable ids are looked up in the generated BR class; the configured ids are the fallback
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // For example, if BR has an item field and the layout declares that variable,
            // setVariable returns true and the configured id is skipped; if the class, the field
            // or the variable is missing, the value goes to itemVariableId, which is 0 unless it
            // was set.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), value)) {
                binding.setVariable(itemVariableId, value)
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // A smart cast works here because the listener is a val, so the null check covers the
            // call inside the lambda.
            if (mItemClickListener != null) {
                binding.root.setOnClickListener {
                    mItemClickListener.invoke(
                        binding,
                        value,
                        itemInfo
                    )
                }
            }
            if (mItemLongClickListener != null) {
                binding.root.setOnLongClickListener {
                    mItemLongClickListener.invoke(
                        binding,
                        value,
                        itemInfo
                    )
                    // Returning true consumes the long press, so no further long-click handling
                    // follows.
                    true
                }
            }
            if (mOnFocusChangeListener != null) {
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        mOnFocusChangeListener.invoke(binding, value, itemInfo, hasFocus)
                    }
            }
            // Each registered property is read from the binding and given its own listener, which
            // passes the same item and itemInfo as the root listener.
            mItemViewClickListeners.forEach { (property, callback) ->
                property.get(binding).setOnClickListener {
                    callback(
                        binding,
                        value,
                        itemInfo
                    )
                }
            }
            mItemViewLongClickListeners.forEach { (property, callback) ->
                property.get(binding).setOnLongClickListener {
                    callback(
                        binding,
                        value,
                        itemInfo
                    )
                    // Consumes the long press on that child view, matching the root listener.
                    true
                }
            }
            // Runs after every listener is installed and before the pending bindings are executed,
            // so variables it changes are applied in the same pass.
            mOnBindingBound(binding, value, itemInfo)
            // Evaluates binding expressions now instead of on the next frame, so the view shows
            // this item at once, before it is displayed.
            binding.executePendingBindings()
        }

        // Only forwards the binding to the unbound callback; listeners and variables remain on the
        // view until the next bind replaces them.
        override fun onUnbindView(view: View) {
            mOnBindingUnBound((view.getTag(R.id.tag_binding) as ViewEllasItemTvShowBinding))
        }

        // Non-TvShow items and null return false without reaching the configured callback.
        override fun canPresent(item: Any?): Boolean =
            item is TvShow && mCanPresent(item)

        override fun toString(): String =
            "${javaClass.simpleName}<TvShow,ViewEllasItemTvShowBinding>"
    }

    // No-op default used until onBindingCreated supplies a callback; the next two classes play the
    // same role for the bound and unbound hooks.
    private class DefaultOnBindingCreatedCallback : ((ViewEllasItemTvShowBinding) -> Unit) {
        override fun invoke(binding: ViewEllasItemTvShowBinding) {
        }
    }

    private class DefaultOnBindingBoundCallback : ((ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) {
        override fun invoke(binding: ViewEllasItemTvShowBinding, tvShow: TvShow, info: ItemPresenter.ItemInfo) {
        }
    }

    private class DefaultOnBindingUnBoundCallback : ((ViewEllasItemTvShowBinding) -> Unit) {
        override fun invoke(binding: ViewEllasItemTvShowBinding) {
        }
    }

    // Default that accepts every TvShow, so only the type check in the presenter's canPresent
    // filters items.
    private class DefaultCanPresentCallback : ((TvShow) -> Boolean) {
        override fun invoke(tvShow: TvShow): Boolean =
            true
    }
}
