/*
 * Builds item presenters that inflate and bind episode rows through a generated data-binding
 * class. Configuration calls on the builder store callbacks, extras and variable ids in its
 * fields. build() snapshots them into an anonymous presenter, so later builder calls do not change
 * presenters already built. The presenter's onCreateView inflates the binding, applies the
 * lifecycle owner and extras, and stores the binding as a view tag; onBindView and onUnbindView
 * read that tag back, so they work only on views made by onCreateView. Each bind sets the item and
 * item-info variables, reattaches listeners, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ItemEllasTvShowEpisodeBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class EpisodePresenterBuilder: ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {

    private var mOnBindingCreated: (ItemEllasTvShowEpisodeBinding) -> Unit = {}
    /**
     * The created, bound and unbound callbacks default to no-op lambdas, so the presenter invokes
     * them without null checks. The listener fields below stay nullable because null means no
     * listener is attached.
     */
    private var mOnBindingBound: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ItemEllasTvShowEpisodeBinding) -> Unit = {}
    /**
     * Keyed by data-binding variable id. Putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ItemEllasTvShowEpisodeBinding, View>, (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ItemEllasTvShowEpisodeBinding, View>, (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit>()
    private var mCanPresent: (TvShowEpisode) -> Boolean = { true }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Fallback variable ids that onBindView uses only when the generated item or itemInfo id is
     * missing or not accepted by the binding. They stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ItemEllasTvShowEpisodeBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ItemEllasTvShowEpisodeBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo, Boolean) -> Unit): EpisodePresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V: View> setOnItemViewClickListener(property: KProperty1<ItemEllasTvShowEpisodeBinding, V>,
                                                      callback: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V: View> setOnItemViewLongClickListener(property: KProperty1<ItemEllasTvShowEpisodeBinding, V>,
                                                          callback: (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvShowEpisode) -> Boolean): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShowEpisode, ItemEllasTvShowEpisodeBinding> {
        this.itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone copies the key and value arrays, so putExtra calls made on the
             * builder after build() do not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Read-only copy of the builder's map, so the presenter itself cannot add or remove
             * view listeners.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(
                HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners = Collections.unmodifiableMap(
                HashMap(mItemViewLongClickListeners))
            private val canPresent = mCanPresent

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so null or non-episode items return false without
                // calling the configured predicate.
                return item is TvShowEpisode && canPresent.invoke(item)
            }

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding's static inflate(LayoutInflater, ViewGroup, boolean) is
                // looked up and called reflectively. Passing false uses container for layout
                // parameters without attaching the root to it.
                @Suppress("UNCHECKED_CAST")
                val binding = ItemEllasTvShowEpisodeBinding::class.java
                    .getDeclaredMethod("inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java)
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as ItemEllasTvShowEpisodeBinding

                // Inject the LifecycleOwner, if provided (needed for Observables/LiveData/etc)
                binding.setLifecycleOwner(lifecycleOwner)
                // inject the extras
                val n = extras.size()
                // Extras are applied once here at creation, not on each bind, so they stay fixed
                // for the life of the view.
                for (i in 0 until n) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                // Runs after the lifecycle owner and extras are set, so the callback sees a
                // configured binding.
                onBindingCreated.invoke(binding)
                // The tag is the only link from a recycled view back to its binding. onBindView
                // and onUnbindView cast it and would throw on a view not made here.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // These casts assume the item passed canPresent and the view came from
                // onCreateView; otherwise a ClassCastException is thrown.
                val data = item as TvShowEpisode
                val binding = view.getTag(R.id.tag_binding) as ItemEllasTvShowEpisodeBinding
                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout does not declare that id, so the
                // fallback also runs when BR.item exists but this binding lacks it. For example, a
                // missing BR class makes itemField null and succeed false, so data goes to
                // itemVariableId.
                val succeed = itemField?.let { binding.setVariable(it.getInt(null), data) } ?: false
                if (!succeed) binding.setVariable(itemVariableId, data)
                val itemInfoSucceed = itemInfoField?.let { binding.setVariable(it.getInt(null), itemInfo) } ?: false
                if (!itemInfoSucceed) binding.setVariable(itemInfoVariableId, itemInfo)
                // Listeners are reattached on every bind so their lambdas capture the current data
                // and itemInfo, not those of the item a recycled view showed before.
                itemClickListener?.also { listener -> binding.root.setOnClickListener { listener(binding, data, itemInfo) } }
                itemLongClickListener?.also { listener -> binding.root.setOnLongClickListener { listener(binding, data, itemInfo); true } }
                onFocusChangeListener?.also { listener -> binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(binding, data, itemInfo, hasFocus) } }
                // entry.key.get(binding) reads the child view from the binding property registered
                // with setOnItemViewClickListener.
                itemViewClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, data, itemInfo) } }
                itemViewLongClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener { entry.value(binding, data, itemInfo); true } }
                // Runs after the listeners are attached, so this callback can replace them for a
                // given item.
                onBindingBound.invoke(binding, data, itemInfo)
                // Applies the variable changes now instead of at the next frame, so the views
                // reflect the new episode when onBindView returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Reads the binding from the tag set in onCreateView and passes it to the unbound
                // callback; nothing else is cleared here.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ItemEllasTvShowEpisodeBinding)
            }

            override fun toString(): String {
                return javaClass.simpleName + "<TvShowEpisode,ItemEllasTvShowEpisodeBinding>"
            }
        }
    }
}
