/*
 * Builds an ItemPresenter that inflates ViewEllasMovieBinding rows and binds TvShow items into
 * them. Callers chain the setters to record callbacks, extras and variable ids, then call build().
 * build() snapshots those settings into an anonymous presenter. That presenter creates each view
 * once in onCreateView and stores the binding in the view's tag. onBindView and onUnbindView later
 * read that tag back, so they need a view that onCreateView produced.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter only overwrites one stored setting and returns the builder, so calling a setter
 * twice keeps the last value and the call order does not matter before build().
 */
class TvShowDataBindingBuilder : ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
    private var mOnBindingCreated: (ViewEllasMovieBinding) -> Unit = {}

    override fun onBindingCreated(callback: (ViewEllasMovieBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    private var mOnBindingBound: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    override fun onBindingBound(callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    private var mOnBindingUnBound: (ViewEllasMovieBinding) -> Unit = {}

    override fun onBindingUnBound(callback: (ViewEllasMovieBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    private var mLifecycleOwner: LifecycleOwner? = null

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * These extras are keyed by data binding variable id and applied once per inflated view, not
     * on every bind; a null value is stored as given.
     */
    private val mExtras = SparseArray<Any>()

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    private var mItemClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null

    override fun setOnItemClickListener(callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
        mItemClickListener = callback
        return this
    }

    private var mItemLongClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null

    override fun setOnItemLongClickListener(callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    private var mOnFocusChangeListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    override fun setOnFocusChangeListener(callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit): TvShowDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * Keys are binding properties that return child views. Setting the same property twice
     * replaces the earlier callback.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    /**
     * Both ids are fallbacks: onBindView uses one only when the generated BR field for item or
     * itemInfo cannot be found or is rejected by setVariable.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    private var mCanPresent: (TvShow) -> Boolean = { true }

    override fun canPresent(callback: (TvShow) -> Boolean): ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShow, ViewEllasMovieBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Callbacks and scalar settings are copied by value at this point, so builder changes after
     * build() do not reach this presenter, except for the two item-view listener maps.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated: (ViewEllasMovieBinding) -> Unit = mOnBindingCreated

            private val onBindingBound: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit =
                mOnBindingBound

            private val onBindingUnBound: (ViewEllasMovieBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * Cloned, so extras added to the builder later are not applied by this presenter.
             */
            private val extras: SparseArray<Any> = mExtras.clone()
            private val itemClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
                mItemClickListener
            private val itemLongClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
                mItemLongClickListener
            private val onFocusChangeListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
                mOnFocusChangeListener


            /**
             * Collections.unmodifiableMap returns a read-only view over the builder's map, not a
             * copy, so listeners the builder adds after build() are still seen here.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners: Map<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent: (TvShow) -> Boolean = mCanPresent

            @Suppress("UNCHECKED_CAST")
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) through
                // reflection with attachToParent false, because the adapter, not the inflater,
                // adds the view to the container.
                val bind = ViewEllasMovieBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewEllasMovieBinding
                // The lifecycle owner and the extras are set before onBindingCreated runs, so that
                // callback already sees a fully configured binding.
                bind.lifecycleOwner = lifecycleOwner
                extras.forEach { key, value -> bind.setVariable(key, value) }
                onBindingCreated(bind)
                val view = bind.root
                // The tag keeps the binding reachable from the bare view. onBindView and
                // onUnbindView cast it back, and that cast fails on a view whose tag was never set
                // here.
                view.setTag(R.id.tag_binding, bind)
                return view
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<TvShow,ViewEllasMovieBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for anything other than a TvShow, so the adapter is
                // expected to route items through canPresent first.
                item as TvShow
                val bind: ViewEllasMovieBinding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding

                // Prefer the generated BR ids when available, otherwise fall back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Each lookup becomes null if the BR class or field is absent. The lookups repeat
                // on every bind.
                val itemIdField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoIdField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // True only when the field exists and setVariable accepts its id. For example, if
                // BR has no item field, itemIdField is null, setItem is false and itemVariableId
                // is used instead.
                val setItem: Boolean =
                    itemIdField?.takeIf { bind.setVariable(it.getInt(null), item) } != null
                if (!setItem) {
                    bind.setVariable(itemVariableId, item)
                }
                val setItemInfo: Boolean =
                    itemInfoIdField?.takeIf { bind.setVariable(it.getInt(null), itemInfo) } != null
                if (!setItemInfo) {
                    bind.setVariable(itemInfoVariableId, itemInfo)
                }

                // Click handlers are attached again on every bind so they capture the current
                // item. A recycled view then reports the item it now shows, not the one it was
                // first bound to.
                itemClickListener?.also { listener ->
                    bind.root.setOnClickListener { listener(bind, item, itemInfo) }
                }
                itemLongClickListener?.also { listener ->
                    bind.root.setOnLongClickListener {
                        listener(bind, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                onFocusChangeListener?.also { listener ->
                    bind.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> listener(bind, item, itemInfo, hasFocus) }
                }

                // Invoking the property on the binding returns the child view, and the handler is
                // set on that view rather than on the root.
                itemViewClickListeners.forEach { entry ->
                    entry.key(bind).setOnClickListener {
                        entry.value(bind, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key(bind).setOnLongClickListener {
                        entry.value(bind, item, itemInfo)
                        true
                    }
                }

                // Runs after all variables and listeners are set and before the pending bindings
                // are flushed, so variables changed in the callback are applied in the same pass.
                onBindingBound(bind, item, itemInfo)
                // Forces the binding expressions to be evaluated now instead of on the next frame,
                // so the row shows the new item at once.
                bind.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only passes the binding to the unbind callback. Listeners and variables stay on
                // the view until the next onBindView replaces them.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasMovieBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the user predicate only ever receives a TvShow;
                // any other item, including null, is rejected.
                return item is TvShow && canPresent.invoke(item)
            }
        }
    }


}
