/*
 * Collects callbacks, listeners, extras and variable ids through chained setters, then build()
 * freezes them into an ItemPresenter for Genre items shown with the genre catalog binding. The
 * presenter inflates the binding in onCreateView, applies the lifecycle owner and extras, and
 * stores the binding on the root view under R.id.tag_binding. onBindView and onUnbindView read the
 * binding back from that tag, so a view must come from onCreateView before it is bound. Binding
 * sets the item and itemInfo variables, wires listeners, runs the bound callback and flushes
 * pending bindings; builder changes after build() do not reach presenters already built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class GenrePresenterBuilder : DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {

    /**
     * Fallback ids, used in onBindView only when the BR lookup yields no id or the binding rejects
     * that id; both stay 0 until set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    private var mOnBindingCreated: (ViewFuturePlaybackCatalogGenreBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogGenreBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id; putExtra with an id already present replaces its value, and
     * every new binding receives all entries in onCreateView.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its listener.
     */
    private val mItemViewClickListeners = mutableMapOf<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = mutableMapOf<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit>()
    /**
     * By default every Genre is accepted.
     */
    private var mCanPresent: (Genre) -> Boolean = { true }

    /**
     * Each setter replaces the earlier value and returns this builder through apply, so calls can
     * be chained before build().
     */
    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogGenreBinding) -> Unit) = apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit) = apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogGenreBinding) -> Unit) = apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) = apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit) = apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit) = apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo, Boolean) -> Unit) = apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>, callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit) = apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>, callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit) = apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (Genre) -> Boolean) = apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    /**
     * Every call snapshots the current builder state into a new, independent presenter.
     */
    override fun build() = object : ItemPresenter {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned so that later putExtra calls on the builder do not change this presenter's
        // extras.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners.toMap())
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners.toMap())
        private val canPresent = mCanPresent
        private val configuredItemVariableId = itemVariableId
        private val configuredItemInfoVariableId = itemInfoVariableId

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // attachToParent is false; container only supplies layout params, and the caller adds
            // the returned root view itself.
            return ViewFuturePlaybackCatalogGenreBinding.inflate(inflater, container, false).also { binding ->
                binding.setLifecycleOwner(lifecycleOwner)
                // Extras are set before onBindingCreated runs, so that callback already sees them.
                for (i in 0 until extras.size()) binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                onBindingCreated.invoke(binding)
            }.let { binding ->
                binding.root.also { root -> root.setTag(R.id.tag_binding, binding) }
            }
        }

        // A view not made by onCreateView has no tagged binding and fails the cast; an item that
        // is not a Genre throws ClassCastException, which canPresent guards against.
        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            item as Genre
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogGenreBinding

            // Reads a static int field by name through reflection; a missing field gives null
            // instead of throwing.
            fun Class<*>.findBindingVariable(name: String): Int? = kotlin.runCatching { this@findBindingVariable.getDeclaredField(name) }.getOrNull()?.getInt(null)

            // Variable ids generated in BR take precedence over the configured ones
            val bindingClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemVariableId = bindingClass?.findBindingVariable("item")
            val itemInfoVariableId = bindingClass?.findBindingVariable("itemInfo")

            // setVariable returns false when the layout declares no variable with that id. So if
            // BR has an "item" field the binding accepts, the configured id is skipped; otherwise
            // the item goes to the configured id.
            if (itemVariableId == null || !binding.setVariable(itemVariableId, item)) binding.setVariable(configuredItemVariableId, item)

            if (itemInfoVariableId == null || !binding.setVariable(itemInfoVariableId, itemInfo)) binding.setVariable(configuredItemInfoVariableId, itemInfo)

            // Set again on every bind so the lambda captures this bind's item and itemInfo instead
            // of those from an earlier use of the view.
            itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, item, itemInfo) } }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true consumes the long press.
                    true
                }
            }
            onFocusChangeListener?.let { listener -> binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) } }
            // The property reference pulls the child view out of the binding so its own click
            // listener can be attached.
            for (listener in itemViewClickListeners) listener.key.get(binding).setOnClickListener { listener.value(binding, item, itemInfo) }
            for (listener in itemViewLongClickListeners) listener.key.get(binding).setOnLongClickListener {
                listener.value(binding, item, itemInfo)
                true
            }
            // Runs after variables and listeners are set, so the callback can adjust them;
            // executePendingBindings then applies the changes at once rather than on the next
            // frame.
            onBindingBound.invoke(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only forwards the tagged binding to the callback; variables and listeners stay on
            // the view.
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogGenreBinding)
        }

        // The type check runs first, so the callback only ever receives a Genre; null gives false.
        override fun canPresent(item: Any?) = item is Genre && canPresent.invoke(item)

        // Label made of the presenter's class name plus the simple names of the item and binding
        // types.
        override fun toString() = "${javaClass.simpleName}<${Genre::class.java.simpleName},${ViewFuturePlaybackCatalogGenreBinding::class.java.simpleName}>"
    }
}
