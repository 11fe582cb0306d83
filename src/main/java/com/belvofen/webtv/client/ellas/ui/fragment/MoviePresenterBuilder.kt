/*
 * Collects callbacks, data-binding variable ids and extras for a movie tile, then snapshots them
 * into an ItemPresenter through build(). The presenter inflates ViewEllasMovieBinding reflectively
 * in onCreateView, applies the lifecycle owner and extras, and stores the binding in the root
 * view's tag under R.id.tag_binding. onBindView reads that tag back, sets the item and item-info
 * variables, wires click, long-click and focus listeners, then runs pending bindings; onUnbindView
 * reads the same tag. Setter calls after build() do not change presenters already built, except
 * the two item variable ids, which are read from the builder at each bind.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class MoviePresenterBuilder :
    ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Runs once per inflated view, after the lifecycle owner and extras are applied and before the
     * root view is returned.
     */
    private var mOnBindingCreated: (next: ViewEllasMovieBinding) -> Unit = { }
    private var mOnBindingBound: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasMovieBinding) -> Unit =
        { }

    /**
     * Keyed by data-binding variable id; each pair is applied with setVariable on every newly
     * created binding, and putting the same id twice keeps only the last value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    /**
     * Null means no root click listener is installed at bind time.
     */
    private var mItemClickListener: ((ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields a child view, so one callback per property; a
     * later registration for the same property replaces the earlier one.
     */
    private val mItemViewClickListeners:
            HashMap<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners:
            HashMap<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    /**
     * The default accepts every VideoTitle; the presenter still rejects non-VideoTitle items
     * before calling this.
     */
    private var mCanPresent: (next: VideoTitle) -> Boolean = { true }

    /**
     * Used only when the "item" lookup in the generated BR class fails or setVariable rejects that
     * id; read from the builder at each bind, not snapshotted.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    @Suppress("NAME_SHADOWING")
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            /**
             * Captures the current builder state so later setter calls on the builder do not alter
             * this presenter; extras are cloned and the listener maps are copied and wrapped
             * read-only.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
            private val canPresent = mCanPresent

            override fun toString(): String {
                return "${this::class.java.simpleName}<VideoTitle,ViewEllasMovieBinding>"
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the typed predicate only ever sees a VideoTitle.
                return item is VideoTitle && canPresent.invoke(item)
            }

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val bindingClass = ViewEllasMovieBinding::class.java
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean);
                // because it is static, invoke is called with a null receiver.
                val method = bindingClass.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                ).apply {
                    if (!isAccessible) isAccessible = true
                }
                val binding = method
                    .invoke(null, inflater, container, false) as ViewEllasMovieBinding
                binding.lifecycleOwner = lifecycleOwner
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                onBindingCreated.invoke(binding)
                // The tag is the only link from the view back to its binding; onBindView and
                // onUnbindView cast it, so they expect views created by this method.
                return binding.root.also { view -> view.setTag(R.id.tag_binding, binding) }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException if item is not a VideoTitle, so callers are expected
                // to check canPresent first.
                item as VideoTitle
                val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding
                // Prefer the generated BR ids for "item" and "itemInfo"; fall back to the configured ids.
                val brClass = kotlin.runCatching {
                    // The class and field lookups are repeated on every bind, and any failure
                    // becomes null through runCatching.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemField = kotlin.runCatching {
                    brClass?.getDeclaredField("item")
                }.getOrNull()
                val itemInfoField = kotlin.runCatching {
                    brClass?.getDeclaredField("itemInfo")
                }.getOrNull()
                // setVariable returns false when the layout has no variable with that id, which
                // also triggers the fallback; for example, if BR.item exists but the layout
                // declares no such variable, itemVariableId is tried next.
                if (itemField == null ||
                    !binding.setVariable(itemField.getInt(null), item)
                ) {
                    binding.setVariable(this@MoviePresenterBuilder.itemVariableId, item)
                }
                if (itemInfoField == null ||
                    !binding.setVariable(itemInfoField.getInt(null), itemInfo)
                ) {
                    binding.setVariable(this@MoviePresenterBuilder.itemInfoVariableId, itemInfo)
                }
                // Each bind installs a new root listener so the lambda captures the current item
                // and itemInfo.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener(
                        View.OnClickListener {
                            itemClickListener.invoke(binding, item, itemInfo)
                        }
                    )
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener(
                        View.OnLongClickListener {
                            itemLongClickListener.invoke(binding, item, itemInfo)
                            // Returning true marks the long press as consumed.
                            true
                        }
                    )
                }
                if (onFocusChangeListener != null) {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                    }
                }
                // The property getter is applied to this binding to reach the child view, and each
                // entry gets a new listener capturing the current item.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(
                        View.OnClickListener { entry.value.invoke(binding, item, itemInfo) }
                    )
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(
                        View.OnLongClickListener {
                            entry.value.invoke(binding, item, itemInfo)
                            true
                        }
                    )
                }
                // Runs after all listeners are wired but before pending bindings execute, so
                // variables the callback sets are applied in the same pass.
                onBindingBound.invoke(binding, item, itemInfo)
                // Evaluates pending binding expressions now rather than on the next frame, so the
                // view shows the new item right away.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbind callback runs; listeners and variables set in onBindView stay on
                // the view.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewEllasMovieBinding)
            }
        }
    }

    override fun onBindingCreated(
        callback: (ViewEllasMovieBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (ViewEllasMovieBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * The value may be null; it is stored and later passed to setVariable as null.
     */
    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(
        callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit
    ): MoviePresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {
        // The unchecked cast widens V to View so all properties share one map; the getter still
        // returns the concrete view, which is a View.
        mItemViewClickListeners[property as KProperty1<ViewEllasMovieBinding, View>] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {
        mItemViewLongClickListeners[property as KProperty1<ViewEllasMovieBinding, View>] =
            callback
        return this
    }

    override fun canPresent(
        callback: (VideoTitle) -> Boolean
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * This fallback id is used only when the generated "item" id is unavailable or rejected by the
     * binding.
     */
    override fun setItemVariableId(
        id: Int
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(
        id: Int
    ): ItemPresenter.DataBindingBuilder<VideoTitle, ViewEllasMovieBinding> {
        itemInfoVariableId = id
        return this
    }


}
