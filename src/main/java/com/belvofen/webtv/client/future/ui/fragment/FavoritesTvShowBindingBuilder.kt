/*
 * Collects callbacks, listeners, binding extras and variable IDs through chained setters that each
 * return the builder. build() then captures them in an ItemPresenter that inflates
 * ViewFutureMovieBinding views, binds TvShow items into them and wires up listeners. onCreateView
 * stores the binding on the root view under R.id.tag_binding, and onBindView and onUnbindView read
 * it back from there. So a view must come from onCreateView before it is bound or unbound.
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
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class FavoritesTvShowBindingBuilder : DataBindingBuilder<TvShow, ViewFutureMovieBinding> {

    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extras keyed by data-binding variable ID; each is applied to every binding this builder's
     * presenters create.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners: HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit> =
        HashMap()
    /**
     * The default accepts every TvShow; presenters still reject items of other types.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }
    /**
     * Zero until set; used only as a fallback when the reflective BR lookup in onBindView fails or
     * its setVariable call returns false.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit): DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit): DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Set any extra objects to be set to any [ViewDataBinding] variable.
     * @param variableId ID of the variable
     * @param value Anything, [ViewDataBinding.setVariable] should accept it
     */
    override fun putExtra(
        variableId: Int, value: Any?
    ): DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        // SparseArray.put overwrites, so calling this twice with one variableId keeps only the
        // second value.
        mExtras.put(variableId, value)
        return this
    }

    /**
     * Sets a lambda item click listener
     */
    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit): DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mItemClickListener = callback
        return this
    }

    /**
     * Sets a lambda item long click listener
     */
    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit): DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface, so a chain continuing from here
     * still has this class's type.
     */
    override fun setOnFocusChangeListener(
        callback: (ViewFutureMovieBinding, TvShow, ItemInfo, Boolean) -> Unit
    ): FavoritesTvShowBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }


    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit
    ): DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        // KProperty1 is covariant in its value type, so a property of any View subtype fits the
        // map's View-typed key.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit
    ): DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvShow) -> Boolean): DataBindingBuilder<TvShow,
            ViewFutureMovieBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * ID of the layout variable to set the item to
     */
    override fun setItemVariableId(id: Int): DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        itemVariableId = id
        return this
    }

    /**
     * ID of the layout variable to set the item info to
     */
    override fun setItemInfoVariableId(id: Int): DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            /**
             * Callbacks are read once here, so setter calls made on the builder after build() do
             * not change this presenter.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * A copy of the array, so later putExtra calls do not reach this presenter; the values
             * themselves are shared, not copied.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps rather than copies, so listeners added to the builder after
             * build() are still seen by this presenter.
             */
            private val itemViewClickListeners =
                mItemViewClickListeners.run(Collections::unmodifiableMap)
            private val itemViewLongClickListeners =
                mItemViewLongClickListeners.run(Collections::unmodifiableMap)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding's static inflate(LayoutInflater, ViewGroup, boolean) is looked up reflectively
                val inflate = ViewFutureMovieBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // Static method, hence the null receiver; attachToParent is false, so the root is
                // not added to container here.
                val binding = inflate.invoke(null, inflater, container, false) as ViewFutureMovieBinding
                binding.lifecycleOwner = lifecycleOwner
                // Applies every extra in SparseArray order, e.g. keys 3 and 7 give two setVariable
                // calls. This runs before onBindingCreated, so that callback sees them.
                with(extras) { repeat(size()) { i -> binding.setVariable(keyAt(i), valueAt(i)) } }
                onBindingCreated(binding)
                return binding.root.apply {
                    // Ties the binding to its root view so onBindView and onUnbindView can recover
                    // it without inflating again.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String = "${javaClass.simpleName}<TvShow,ViewFutureMovieBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for anything but a TvShow; callers are expected to
                // check canPresent first.
                val tvShow = item as TvShow
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding

                // Resolves the app's generated BR class by name on every bind; any lookup failure
                // becomes null instead of an exception.
                val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client" +
                        ".BR") }.getOrNull()
                val brItemField = kotlin.runCatching { brClass?.getDeclaredField("item") }
                    .getOrNull()
                val brItemInfoField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }
                    .getOrNull()

                // Tries the BR item ID first and falls back to itemVariableId when the field is
                // missing or the layout rejects that ID. For example, with no BR class and no
                // setItemVariableId call, the item goes to variable 0.
                if (brItemField == null || !binding.setVariable(
                        brItemField.getInt(null),
                        tvShow
                    )
                ) {
                    binding.setVariable(itemVariableId, tvShow)
                }

                // Same fallback as above, for the ItemInfo variable and itemInfoVariableId.
                if (brItemInfoField == null || !binding.setVariable(
                        brItemInfoField.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, tvShow, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, tvShow, itemInfo)
                        // Returning true marks the long click as consumed.
                        return@setOnLongClickListener true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            listener(binding, tvShow, itemInfo, hasFocus)
                        }
                }
                itemViewClickListeners.forEach { entry ->
                    entry.key(binding).setOnClickListener {
                        entry.value(binding, tvShow, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key(binding).setOnLongClickListener {
                        entry.value(binding, tvShow, itemInfo)
                        return@setOnLongClickListener true
                    }
                }
                // Called after variables and listeners are set, so the callback can read or
                // override them. executePendingBindings then applies pending changes at once
                // rather than on a later frame.
                onBindingBound(binding, tvShow, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbind callback runs; click, long-click and focus listeners stay on the
                // view until the next bind replaces them.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
            }

            /**
             * The type check comes first, so the user callback is only ever called with a TvShow.
             */
            override fun canPresent(item: Any?): Boolean =
                item is TvShow && canPresent.invoke(item)
        }
    }

}
