/*
 * Collects callbacks, data-binding variables and listeners for a TvShow item through chained
 * setters, and build() copies them into an ItemPresenter that inflates ViewFutureMovieBinding
 * layouts and binds TvShow items to them. For a given view, the presenter's onCreateView must run
 * before onBindView or onUnbindView, because it stores the binding in the root view's
 * R.id.tag_binding tag and those methods read it back. Each bind sets the item and item-info
 * variables, attaches the configured click, long-click and focus listeners, runs the bound
 * callback and then applies pending bindings. canPresent decides which items this presenter
 * accepts.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowDataBindingBuilder : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
    /**
     * Fallback variable ids used by onBindView when the BR lookup fails or the layout rejects the
     * BR id; they stay 0 unless setItemVariableId or setItemInfoVariableId is called.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Variables applied to every new binding, keyed by variable id; putting the same id twice
     * keeps only the last value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Handlers for child views, keyed by a binding property that returns the child; registering
     * the same property again replaces its handler.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Filter applied after the TvShow type check in the built presenter; by default it accepts
     * every show.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }

    /**
     * The callback runs once per inflated view in onCreateView, after the lifecycle owner and
     * extras are set.
     */
    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> =
        apply {
            this.mOnBindingCreated = callback
        }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> =
        apply {
            this.mOnBindingBound = callback
        }

    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> =
        apply {
            this.mOnBindingUnBound = callback
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> =
        apply {
            this.mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> =
        apply {
            this.mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> =
        apply {
            this.mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit): TvShowDataBindingBuilder =
        apply {
            this.mOnFocusChangeListener = callback
        }

    /**
     * KProperty1 is covariant in its value type, so a property returning any View subclass fits
     * the map's View-typed key.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (TvShow) -> Boolean): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        return apply { this.itemVariableId = id }
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        return apply { this.itemInfoVariableId = id }
    }

    /**
     * Each call returns a new presenter holding the builder's settings at this moment, so one
     * builder can produce several presenters, and later setter calls leave presenters that are
     * already built unchanged.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated: (ViewFutureMovieBinding) -> Unit
        private val onBindingBound: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
        private val onBindingUnBound: (ViewFutureMovieBinding) -> Unit
        private val lifecycleOwner: LifecycleOwner?
        private val extras: SparseArray<Any>
        private val itemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)?
        private val itemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)?
        private val itemViewClickListeners: Map<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>
        private val itemViewLongClickListeners: Map<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>
        private val onFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)?
        private val canPresent: (TvShow) -> Boolean

        init {
            this.onBindingCreated = this@TvShowDataBindingBuilder.mOnBindingCreated
            this.onBindingBound = this@TvShowDataBindingBuilder.mOnBindingBound
            this.onBindingUnBound = this@TvShowDataBindingBuilder.mOnBindingUnBound
            this.lifecycleOwner = this@TvShowDataBindingBuilder.mLifecycleOwner
            // clone() gives the presenter its own array, so putExtra calls made on the builder
            // after build() are not seen here.
            this.extras = this@TvShowDataBindingBuilder.mExtras.clone()
            this.itemClickListener = this@TvShowDataBindingBuilder.mItemClickListener
            this.itemLongClickListener = this@TvShowDataBindingBuilder.mItemLongClickListener
            this.onFocusChangeListener = this@TvShowDataBindingBuilder.mOnFocusChangeListener
            // The maps are copied before being wrapped read-only, so view listeners added to
            // the builder after build() do not reach this presenter, like extras.
            this.itemViewClickListeners =
                Collections.unmodifiableMap(HashMap(this@TvShowDataBindingBuilder.mItemViewClickListeners))
            this.itemViewLongClickListeners =
                Collections.unmodifiableMap(HashMap(this@TvShowDataBindingBuilder.mItemViewLongClickListeners))
            this.canPresent = this@TvShowDataBindingBuilder.mCanPresent
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The binding class's static inflate(LayoutInflater, ViewGroup, boolean) is looked up
            // by reflection on every call; if it is absent, getDeclaredMethod throws
            // NoSuchMethodException.
            val inflate =
                ViewFutureMovieBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                ).apply { if (!isAccessible) isAccessible = true }
            // The receiver is null because inflate is static, and false keeps the view detached so
            // the caller adds it to the container.
            val binding = inflate.invoke(null, inflater, container, false) as ViewFutureMovieBinding
            // With an owner set, LiveData values used in the layout's expressions are observed and
            // update the views; null leaves them unobserved.
            binding.lifecycleOwner = lifecycleOwner
            // Extras are applied before onBindingCreated, so the callback sees every extra
            // variable already set.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)
            // Tagging the root lets onBindView and onUnbindView recover the binding; a view not
            // created here has no such tag and fails their cast.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // A non-TvShow item throws ClassCastException here, so canPresent should accept the
            // item before it is bound.
            item as TvShow
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
            // Prefer the generated BR ids; fall back to the configured variable ids.
            val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout declares no variable with that id; for
            // example, if BR.item exists but the layout does not use it, the item is set under
            // itemVariableId instead.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }

            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are attached on every bind so their lambdas capture this item and itemInfo
            // rather than those of an earlier bind of a reused view.
            itemClickListener?.run {
                binding.root.setOnClickListener(View.OnClickListener { this(binding, item, itemInfo) })
            }
            itemLongClickListener?.run {
                binding.root.setOnLongClickListener(
                    View.OnLongClickListener {
                        this(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                )
            }
            onFocusChangeListener?.run {
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus -> this(binding, item, itemInfo, hasFocus) }
            }
            // Each property is read on the current binding to reach the child view, which then
            // gets a handler tied to this item.
            itemViewClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnClickListener(
                    View.OnClickListener { listener(binding, item, itemInfo) }
                )
            }
            itemViewLongClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnLongClickListener(
                    View.OnLongClickListener {
                        listener(binding, item, itemInfo)
                        true
                    }
                )
            }
            // The bound callback runs after all listeners are attached, so it can replace any of
            // them; executePendingBindings then applies the new variable values immediately rather
            // than on the next frame.
            this.onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Recovers the binding from the tag set in onCreateView and passes it to the unbound
            // callback; no listeners are removed here.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check runs first, so the configured predicate only receives TvShow values,
            // and a null item gives false.
            return item is TvShow && canPresent.invoke(item)
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<TvShow,ViewFutureMovieBinding>"
        }
    }
}
