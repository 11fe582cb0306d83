/*
 * Collects callbacks, data-binding variable ids and extras through chained setters, and build()
 * turns them into an ItemPresenter for TvShow items shown with ViewFutureMovieBinding.
 * onCreateView inflates the binding by reflection, applies the lifecycle owner and extras, runs
 * the created callback and stores the binding in the root view's tag. onBindView reads that tag
 * back, sets the item and item-info variables, attaches listeners, runs the bound callback and
 * flushes pending bindings. onCreateView must therefore have produced a view before onBindView or
 * onUnbindView receive it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class TvShowDataBindingBuilder : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
    /**
     * Created, bound and unbound callbacks default to no-op lambdas, so a built presenter can
     * always invoke them without null checks.
     */
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; putExtra with an id already present replaces its value,
     * and every pair is applied to each new binding.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * While null, onBindView leaves the root view's click listener as it was.
     */
    private var mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that returns the child view; registering the same property
     * again replaces the earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * The default accepts every TvShow.
     */
    private var mCanPresent: (item: TvShow) -> Boolean = { true }
    /**
     * Fallback ids used in onBindView only when the BR lookup gives no usable field or setVariable
     * rejects it; both stay 0 until set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (binding: ViewFutureMovieBinding) -> Unit)
            : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewFutureMovieBinding, item: TvShow, info: ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewFutureMovieBinding) -> Unit)
            : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?)
            : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?)
            : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewFutureMovieBinding, item: TvShow, info: ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewFutureMovieBinding, item: TvShow, info: ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: ViewFutureMovieBinding, item: TvShow, info: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)
            : TvShowDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: (binding: ViewFutureMovieBinding, item: TvShow, info: ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: (binding: ViewFutureMovieBinding, item: TvShow, info: ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: TvShow) -> Boolean)
            : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Sets variableId for item
     */
    override fun setItemVariableId(id: Int)
            : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        itemVariableId = id
        return this
    }

    /**
     * Sets variableId for item info
     */
    override fun setItemInfoVariableId(id: Int)
            : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new presenter from the builder's values at that moment.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated: (binding: ViewFutureMovieBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (binding: ViewFutureMovieBinding, item: TvShow, info: ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: (binding: ViewFutureMovieBinding) -> Unit = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner

            /**
             * Cloned, so later putExtra calls on the builder do not change this presenter's
             * extras.
             */
            private val extras = mExtras.clone()

            private val itemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = mItemClickListener
            private val itemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = mItemLongClickListener
            private val onFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = mOnFocusChangeListener

            /**
             * These are read-only wrappers over the builder's own maps, not copies, so entries
             * registered on the builder after build() are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val clazz = ViewFutureMovieBinding::class.java
                // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) on the binding
                // class; kotlin.Boolean::class.java resolves to the primitive boolean type that
                // signature needs.
                val method = clazz.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java, ViewGroup::class.java, kotlin.Boolean::class.java
                )
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                // A null receiver is used because inflate is static; false inflates against the
                // container's layout params without attaching the view to it.
                val binding = method.invoke(
                    null,
                    inflater, container, false
                ) as ViewFutureMovieBinding
                binding.lifecycleOwner = lifecycleOwner

                // Work on staticExtras
                extras.let { staticExtras ->
                    val size = staticExtras.size()
                    // Walks the SparseArray by index; setVariable's result is ignored, so ids the
                    // layout does not declare have no effect.
                    for (i in 0 until size) {
                        binding.setVariable(staticExtras.keyAt(i), staticExtras.valueAt(i))
                    }
                }

                onBindingCreated.invoke(binding)
                return binding.root.also {
                    // The tag lets onBindView and onUnbindView recover the binding from a recycled
                    // view without inflating again.
                    it.setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String = this.javaClass.simpleName + "<TvShow,ViewFutureMovieBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Both casts throw if the item is not a TvShow or the view was not created by
                // onCreateView.
                val futureMovieItem = item as TvShow
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
                // The BR class is looked up on every bind; any failure yields null, which makes
                // both field lookups null as well.
                val brCls: Class<*>? = try {
                    Class.forName("com.belvofen.webtv.client.BR")
                } catch (e: Throwable) {
                    null
                }
                val itemField: Field? = try {
                    brCls?.getDeclaredField("item")
                } catch (e: Throwable) {
                    null
                }

                val itemInfoField: Field? = try {
                    brCls?.getDeclaredField("itemInfo")
                } catch (e: Throwable) {
                    null
                }

                // Tries to set the item via the BR fields or falls back to a given variableId
                if (itemField != null && binding.setVariable(itemField.getInt(null), futureMovieItem)) {
                    //nop
                } else {
                    binding.setVariable(itemVariableId, futureMovieItem)
                }

                if (itemInfoField != null && binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    //nop
                } else {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Setup clickListeners
                itemClickListener?.let {
                    binding.root.setOnClickListener { _ -> it(binding, futureMovieItem, itemInfo) }
                }
                itemLongClickListener?.let {
                    // Returning true marks the long click as handled.
                    binding.root.setOnLongClickListener { _ -> it(binding, futureMovieItem, itemInfo); true }
                }
                onFocusChangeListener?.let {
                    binding.root.setOnFocusChangeListener { _, hasFocus -> it(binding, futureMovieItem, itemInfo, hasFocus) }
                }
                itemViewClickListeners.entries.onEach {
                    val callback = it.value
                    // The property getter fetches the child view from this binding on each bind.
                    it.key.get(binding).setOnClickListener { callback(binding, futureMovieItem, itemInfo) }
                }
                itemViewLongClickListeners.entries.onEach {
                    val callback = it.value
                    it.key.get(binding).setOnLongClickListener { callback(binding, futureMovieItem, itemInfo); true }
                }

                // The bound callback runs after variables and listeners are in place;
                // executePendingBindings then applies binding expressions at once instead of
                // waiting for the next frame.
                onBindingBound.invoke(binding, futureMovieItem, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only invokes the callback; listeners set in onBindView stay on the view.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the typed callback never receives a non-TvShow,
                // and null gives false.
                return item is TvShow && canPresent.invoke(item)
            }
        }
    }
}
