/*
 * Collects callbacks, listeners, binding extras and variable ids for a genre list item, then turns
 * them into an ItemPresenter through build(). The built presenter inflates the generated binding
 * by reflection and stores it on the root view under R.id.tag_binding. onBindView and onUnbindView
 * read the binding back from that tag, so onCreateView must run first for a view. Most settings
 * are copied when build() runs, so later builder calls don't reach that presenter. The
 * view-listener maps are wrapped rather than copied, so later setOnItemViewClickListener or
 * setOnItemViewLongClickListener calls still show up in presenters already built.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.util.SparseArray
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class GenreDataBindingBuilder :
    ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {

    /**
     * Null is allowed and is passed as is to setLifecycleOwner on each new binding.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * The created, bound and unbound callbacks default to no-ops, so the presenter calls them
     * without null checks.
     */
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogGenreBinding) -> Unit =
        {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogGenreBinding) -> Unit =
        {}

    /**
     * Keyed by binding variable id, and a second putExtra with the same id replaces the first
     * value; these values are applied to every newly created binding.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    override fun onBindingCreated(
        callback: (ViewFuturePlaybackCatalogGenreBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogGenreBinding) -> Unit): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mExtras.put(variableId, value)
        return this
    }

    /**
     * These stay null until set, and a null listener means onBindView installs nothing for that
     * event.
     */
    private var mItemClickListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)>()

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo, Boolean) -> Unit): GenreDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>,
        callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>,
        callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    /**
     * The default accepts every Genre, so canPresent on the presenter reduces to a type check.
     */
    private var mCanPresent: (Genre) -> Boolean = { true }

    override fun canPresent(callback: (item: Genre) -> Boolean): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * This stays 0 unless set, and it is used only when the BR lookup in onBindView fails or its
     * setVariable call returns false; the same holds for itemInfoVariableId.
     */
    private var itemVariableId: Int = 0
    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        itemVariableId = id
        return this
    }

    private var itemInfoVariableId: Int = 0
    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter = object : ItemPresenter {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound

        private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner

        // The SparseArray clone is a shallow copy, so later putExtra calls don't affect this
        // presenter, but the stored values themselves are shared.
        private val extras = mExtras.clone()

        // The call finds the binding's static inflate(LayoutInflater, ViewGroup, boolean) and
        // invokes it with a null receiver. Passing false leaves attaching to the caller. Next it
        // sets the lifecycle owner and the extras, runs the created callback, and finally tags the
        // root so bind and unbind can find the binding.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
            ViewFuturePlaybackCatalogGenreBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                )
                .let { if (!it.isAccessible) it.apply { isAccessible = true } else it }
                .invoke(null, inflater, container, false)
                .let { it as ViewFuturePlaybackCatalogGenreBinding }
                .apply {
                    setLifecycleOwner(lifecycleOwner)
                    extras.let {
                        // SparseArray keeps its keys sorted, so extras put under ids 7 and 3 are
                        // applied as setVariable(3, …) and then setVariable(7, …). The boolean
                        // result is ignored, so an id the layout doesn't declare is skipped
                        // without error.
                        for (index in 0 until it.size()) {
                            setVariable(it.keyAt(index), it.valueAt(index))
                        }
                    }
                }
                .apply(onBindingCreated)
                .apply { root.setTag(R.id.tag_binding, this) }
                .root

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent
        // Each bind sets the item variables, reinstalls the listeners, runs the bound callback and
        // then calls executePendingBindings, so the views show the new item at once instead of on
        // a later frame.
        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // A null or non-Genre item makes this cast throw, which is why callers are expected to
            // check canPresent first.
            item as Genre
            view.getTag(R.id.tag_binding)
                .let { it as ViewFuturePlaybackCatalogGenreBinding }
                .apply {
                    // Prefer the generated BR ids when available, otherwise use the configured variable ids
                    val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                    // runCatching turns a missing BR class or field into null, so the lookup falls
                    // back to the configured ids. The reflection runs again on every bind.
                    val itemField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                    val itemInfoField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                    // If BR.item exists and the layout declares it, setVariable returns true and
                    // itemVariableId is never used. If the field is missing or setVariable returns
                    // false, the item goes to itemVariableId instead, which is 0 by default.
                    if (itemField == null || !setVariable(
                            itemField.getInt(null),
                            item
                        )
                    ) {
                        setVariable(itemVariableId, item)
                    }
                    if (itemInfoField == null || !setVariable(
                            itemInfoField.getInt(null),
                            itemInfo
                        )
                    ) {
                        setVariable(itemInfoVariableId, itemInfo)
                    }
                }
                .apply {
                    // Listeners are rebuilt on every bind so their closures capture this item and
                    // itemInfo. A recycled view therefore reports its current item, not the one it
                    // showed before.
                    itemClickListener?.let { listener ->
                        root.setOnClickListener {
                            listener(this, item, itemInfo)
                        }
                    }
                    itemLongClickListener?.let { listener ->
                        root.setOnLongClickListener {
                            listener(this, item, itemInfo)
                            // Returning true consumes the long press, so no click is delivered
                            // after it.
                            true
                        }
                    }
                    onFocusChangeListener?.let { listener ->
                        root.onFocusChangeListener =
                            View.OnFocusChangeListener { _, hasFocus ->
                                listener(this, item, itemInfo, hasFocus)
                            }
                    }
                    // Each key's getter reads the child view from this binding, and the matching
                    // callback is attached to that view. The long-click map below works the same
                    // way and also returns true.
                    itemViewClickListeners.forEach { entry ->
                        entry.key.get(this)
                            .setOnClickListener { entry.value(this, item, itemInfo) }
                    }
                    itemViewLongClickListeners.forEach { entry ->
                        entry.key.get(this)
                            .setOnLongClickListener {
                                entry.value(this, item, itemInfo)
                                true
                            }
                    }
                }
                .apply { onBindingBound(this, item, itemInfo) }
                .executePendingBindings()
        }

        // Only the unbound callback runs here, and the variables and listeners set during bind
        // stay on the views.
        override fun onUnbindView(view: View) {
            view.getTag(R.id.tag_binding)
                .let { it as ViewFuturePlaybackCatalogGenreBinding }
                .apply(onBindingUnBound)
        }

        // This returns false for null or any non-Genre value before the custom predicate is
        // called, so the predicate only ever sees a Genre.
        override fun canPresent(item: Any?): Boolean =
            item is Genre && this.canPresent.invoke(item)

        override fun toString(): String =
            "${javaClass.simpleName}<Genre,ViewFuturePlaybackCatalogGenreBinding>"
    }
}
