/*
 * Builds an ItemPresenter that inflates ViewFutureMovieBinding views and binds TvShow items to
 * them. Fluent setters store callbacks, listeners, extras and variable ids in the builder. build()
 * captures them in an anonymous presenter. onCreateView inflates the binding by reflection,
 * applies the lifecycle owner and extras, and stores the binding in the root view's tag.
 * onBindView and onUnbindView read the binding back from that tag, so every view passed to them
 * must come from onCreateView first.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowPresenterBuilder : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
    /**
     * Fallback data-binding variable ids, used by onBindView only when the BR field lookup fails
     * or the binding rejects the BR id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}

    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit) = apply {
        mOnBindingCreated = callback
    }

    private var mOnBindingBound: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) = apply {
        mOnBindingBound = callback
    }

    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}

    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit) = apply {
        mOnBindingUnBound = callback
    }

    private var mLifecycleOwner: LifecycleOwner? = null

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    /**
     * Keyed by data-binding variable id, and every value is set on each newly created binding;
     * putting the same id twice keeps the later value.
     */
    private val mExtras = SparseArray<Any>()

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    private var mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null

    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) = apply {
        mItemClickListener = callback
    }

    private var mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null

    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) = apply {
        mItemLongClickListener = callback
    }

    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    /**
     * Keyed by the binding property that yields a child view; registering the same property again
     * replaces its earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()

    override fun <V: View> setOnItemViewClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) = apply {
        mItemViewClickListeners[property] = callback
    }

    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    override fun <V: View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    /**
     * Defaults to accepting every TvShow; the presenter's canPresent adds the type check in front
     * of this.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }

    override fun canPresent(callback: (TvShow) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    /**
     * The presenter copies the builder's current values when it is constructed, so later calls to
     * the scalar setters do not change a presenter that is already built.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // clone gives the presenter its own SparseArray, so putExtra calls made after build do not
        // reach it.
        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent = mCanPresent

        @Suppress("UNCHECKED_CAST")
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val clazz: Class<*> = ViewFutureMovieBinding::class.java
            // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean);
            // Boolean::class.java resolves to the primitive boolean type, which matches that
            // signature.
            val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            if (!method.isAccessible) method.isAccessible = true
            // The receiver is null because inflate is static, and false leaves the new view
            // unattached to container so the caller can attach it.
            val binding = method(null, inflater, container, false) as ViewFutureMovieBinding
            // Set before onBindingCreated runs, so the callback sees a binding already tied to the
            // owner; a null owner is passed through as is.
            binding.lifecycleOwner = lifecycleOwner
            extras.forEach { key, value ->
                binding.setVariable(key, value)
            }
            onBindingCreated(binding)
            val root = binding.root
            // This tag is the only link from a root view back to its binding; the bind and unbind
            // methods cast it without checking.
            root.setTag(R.id.tag_binding, binding)
            return root
        }

        override fun toString(): String {
            return "${this::class.java.simpleName}<TvShow,ViewFutureMovieBinding>"
        }

        // Property is invoked explicitly so the call doesn't resolve to this member function
        override fun canPresent(item: Any?) = item is TvShow && canPresent.invoke(item)

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Both casts are unchecked: a non-TvShow item or a view that onCreateView did not make
            // throws ClassCastException, so callers check canPresent first.
            val show = item as TvShow
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
            // Every bind repeats the reflective lookup of the item and itemInfo fields on BR, and
            // any failure yields null instead of throwing.
            val clazz: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemVariableIdField = runCatching { clazz?.getDeclaredField("item") }.getOrNull()
            val itemInfoVariableIdField = runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the binding has no variable for that id. For example,
            // if BR has no item field, the field is null and show is set under itemVariableId.
            if (itemVariableIdField == null || !binding.setVariable(itemVariableIdField.getInt(null), show)) {
                binding.setVariable(itemVariableId, show)
            }
            if (itemInfoVariableIdField == null || !binding.setVariable(itemInfoVariableIdField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are attached again on every bind, so the lambdas capture the current show
            // and itemInfo and replace those of the view's previous item.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, show, itemInfo) }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, show, itemInfo)
                    // Returning true marks the long press as consumed, so the root's click
                    // listener does not also fire for it.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(binding, show, itemInfo, hasFocus)
                }
            }
            // property.get(binding) must return a non-null view, and each child view receives the
            // same arguments as the root listeners.
            itemViewClickListeners.forEach { (property, callback) ->
                property.get(binding).setOnClickListener { callback(binding, show, itemInfo) }
            }
            itemViewLongClickListeners.forEach { (property, callback) ->
                property.get(binding).setOnLongClickListener {
                    callback(binding, show, itemInfo)
                    true
                }
            }
            // Runs after all listeners are attached and before executePendingBindings, so
            // variables the callback sets are applied in this same pass instead of on the next
            // frame.
            onBindingBound(binding, show, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
            // Only the callback runs here; the listeners and variables stay on the view until the
            // next onBindView overwrites them.
            onBindingUnBound(binding)
        }
    }

}
