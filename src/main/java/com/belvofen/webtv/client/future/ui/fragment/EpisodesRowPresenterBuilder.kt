/*
 * Builds an ItemPresenter that shows HomeViewModel.EpisodesRow items with a
 * FutureRowPresenterBinding. Fluent setters store callbacks, extras and variable ids in builder
 * fields, and build() captures them in an anonymous presenter. onCreateView inflates the binding,
 * applies the lifecycle owner and extras, and tags the root view with the binding. onBindView and
 * onUnbindView read the binding back from that tag, so onCreateView must have produced the view
 * first. onBindView sets the item variables, installs the listeners, runs the bound callback and
 * then executes the pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class EpisodesRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {

    /**
     * The three binding callbacks default to no-ops, so build() works even if none are set.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extras are keyed by data-binding variable id; putting the same id again overwrites the
     * earlier value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()
    /**
     * Both ids default to zero and are used only as fallbacks in onBindView when the BR lookup
     * fails or the layout rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * A null listener means onBindView installs nothing for that event.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property, so registering the same view property again replaces its
     * earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo) -> Unit>()
    /**
     * Defaults to true, so every EpisodesRow is accepted unless a filter is set.
     */
    private var mCanPresent: (HomeViewModel.EpisodesRow) -> Boolean = { true }


    /**
     * Each setter replaces any previous value and returns the builder for chaining.
     */
    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo, Boolean) -> Unit): EpisodesRowPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (HomeViewModel.EpisodesRow) -> Boolean): ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Most settings are copied into vals here, so later builder calls do not change an already
     * built presenter, except for the cases noted below.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloning the SparseArray keeps later putExtra calls from reaching this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener

        // unmodifiableMap wraps the builder's map without copying it, so listeners registered on
        // the builder after build() still appear here.
        private val itemViewClickListeners =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

            // Calls the generated static inflate(inflater, container, false) through reflection;
            // false leaves attaching the view to the container's owner.
            val binding = FutureRowPresenterBinding::class.java
                .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .apply {
                    if (!isAccessible) {
                        isAccessible = true
                    }
                }.invoke(null, inflater, container, false) as FutureRowPresenterBinding



            binding.lifecycleOwner = lifecycleOwner

            // Extras are applied in ascending key order; setVariable's result is ignored, so ids
            // the layout does not declare are skipped.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }

            // Runs after the lifecycle owner and extras are in place, so the callback sees a
            // configured binding.
            onBindingCreated.invoke(binding)

            // The tag is how onBindView and onUnbindView recover the binding from the recycled
            // view.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<${HomeViewModel.EpisodesRow::class.java.simpleName},FutureRowPresenterBinding>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {

            // Throws ClassCastException for other types; canPresent is the check that keeps them
            // out.
            val presenterItem = item as HomeViewModel.EpisodesRow

            @Suppress("UNCHECKED_CAST")
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding


            // Looks up the generated BR class by name, and yields null if the class cannot be
            // loaded.
            val br = runCatching {
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()


            // Each lookup yields null when BR is missing or lacks the field.
            val itemFiled = runCatching {
                br?.getDeclaredField("item")
            }.getOrNull()
            val itemInfoFiled = runCatching {
                br?.getDeclaredField("itemInfo")
            }.getOrNull()

            // The BR.item id is tried first; if that field is absent or setVariable returns false,
            // the builder's itemVariableId is used instead. That id is read live from the builder,
            // not captured at build time.
            if (itemFiled == null || !binding.setVariable(itemFiled.getInt(null), item)) {
                binding.setVariable(this@EpisodesRowPresenterBuilder.itemVariableId, item)
            }

            if (itemInfoFiled == null || !binding.setVariable(itemInfoFiled.getInt(null), itemInfo)) {
                binding.setVariable(this@EpisodesRowPresenterBuilder.itemInfoVariableId, itemInfo)
            }

            // Listeners are reinstalled on every bind, so a recycled view's lambdas capture the
            // current item and itemInfo rather than stale ones.
            itemClickListener?.let { binding.root.setOnClickListener { _ -> it(binding, presenterItem, itemInfo) } }
            itemLongClickListener?.let {
                // Returning true marks the long click as consumed.
                binding.root.setOnLongClickListener { _ ->
                    it(binding, presenterItem, itemInfo)
                    true
                }
            }

            // The focus listener forwards the focus state as the fourth argument.
            onFocusChangeListener?.let { binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> it(binding, presenterItem, itemInfo, hasFocus) } }

            // Each property is read from the binding to get its child view, which then gets its
            // own click handler.
            for ((property, callback) in itemViewClickListeners) {
                property.get(binding).setOnClickListener { _ -> callback(binding, presenterItem, itemInfo) }
            }

            for ((property, callback) in itemViewLongClickListeners) {
                property.get(binding).setOnLongClickListener { _ ->
                    callback(binding, presenterItem, itemInfo)
                    true
                }
            }

            // Runs after the variables and listeners are set, so the callback can override either.
            onBindingBound.invoke(binding, presenterItem, itemInfo)


            // Applies the new variable values at once instead of on the next frame, so the view
            // shows this item straight away.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            @Suppress("UNCHECKED_CAST")
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

            // Only the unbound callback runs; the listeners installed in onBindView stay on the
            // views.
            onBindingUnBound.invoke(binding)
        }

        // The type check comes first, so the user filter only ever receives an EpisodesRow; null
        // returns false.
        override fun canPresent(item: Any?): Boolean {
            return item is HomeViewModel.EpisodesRow && canPresent.invoke(item)
        }
    }
}
