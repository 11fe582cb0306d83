package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Fluent builder for a presenter of TvShowEpisode items. Every setter stores its argument and
 * returns this builder through apply, so calls can be chained. build() copies the stored settings
 * into a new presenter. Single-value settings and extras stop following the builder once built.
 */
class TvShowEpisodePresenterBuilder : ItemPresenter.DataBindingBuilder<TvShowEpisode, ViewFutureTvShowEpisodeBinding> {

    private var mOnBindingCreated = defaultOnBindingCreated
    private var mOnBindingBound = defaultOnBindingBound
    private var mOnBindingUnBound = defaultOnBindingUnBound
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Data-binding variable id mapped to a value; onCreateView applies these to every new binding,
     * and a second putExtra with the same id replaces the earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: EpisodeClickCallback? = null
    private var mItemLongClickListener: EpisodeLongClickCallback? = null
    private var mOnFocusChangeListener: EpisodeFocusCallback? = null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewFutureTvShowEpisodeBinding, View>, EpisodeClickCallback>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewFutureTvShowEpisodeBinding, View>, EpisodeLongClickCallback>()
    /**
     * Defaults to accepting every episode; the built presenter checks the item type before calling
     * this.
     */
    private var mCanPresent: (TvShowEpisode) -> Boolean = defaultCanPresent

    /**
     * Fallback ids for the item and itemInfo variables, used in onBindView only when the BR lookup
     * fails or the layout rejects the BR id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewFutureTvShowEpisodeBinding) -> Unit) =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit) =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewFutureTvShowEpisodeBinding) -> Unit) =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: EpisodeClickCallback) =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: EpisodeLongClickCallback) =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: EpisodeFocusCallback) =
        apply { mOnFocusChangeListener = callback }

    /**
     * KProperty1 is covariant in its value type, so a property typed to any View subclass fits the
     * map's View-typed key.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvShowEpisodeBinding, V>,
        callback: EpisodeClickCallback
    ) = apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvShowEpisodeBinding, V>,
        callback: EpisodeLongClickCallback
    ) = apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (TvShowEpisode) -> Boolean) =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    /**
     * Values are read once here, so later setter calls on the builder do not change this
     * presenter. The two listener maps are wrapped rather than copied, so later setOnItemView...
     * calls on the builder still show up in it.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated =
                this@TvShowEpisodePresenterBuilder.mOnBindingCreated
            private val onBindingBound =
                this@TvShowEpisodePresenterBuilder.mOnBindingBound
            private val onBindingUnBound =
                this@TvShowEpisodePresenterBuilder.mOnBindingUnBound
            private val lifecycleOwner = this@TvShowEpisodePresenterBuilder.mLifecycleOwner
            /**
             * A copy, so later putExtra calls on the builder do not reach views this presenter
             * creates.
             */
            private val extras = this@TvShowEpisodePresenterBuilder.mExtras.clone()

            private val itemClickListener =
                this@TvShowEpisodePresenterBuilder.mItemClickListener
            private val itemLongClickListener =
                this@TvShowEpisodePresenterBuilder.mItemLongClickListener
            private val onFocusChangeListener =
                this@TvShowEpisodePresenterBuilder.mOnFocusChangeListener
            private val itemViewClickListeners =
                Collections.unmodifiableMap(this@TvShowEpisodePresenterBuilder.mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(this@TvShowEpisodePresenterBuilder.mItemViewLongClickListeners)

            private val canPresent = this@TvShowEpisodePresenterBuilder.mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection, with a null receiver because it is static. Passing false keeps the
                // view out of container, which then only supplies layout parameters.
                val binding = ViewFutureTvShowEpisodeBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewFutureTvShowEpisodeBinding
                // A null owner is passed through as is.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are set once per created view, not on each bind, so they hold across
                // recycling.
                for (i in 0 until extras.size())
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))

                // Runs after the lifecycle owner and extras are set, so the callback sees a fully
                // configured binding.
                onBindingCreated(binding)

                // The binding is stored as a tag on the root so the bind and unbind methods can
                // find it. They only work on views created here; any other view fails the cast.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString() = "${javaClass.simpleName}<TvShowEpisode,ViewFutureTvShowEpisodeBinding>"

            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemPresenter.ItemInfo
            ) {
                // Throws ClassCastException for any other item type; canPresent below is the guard
                // for this.
                item as TvShowEpisode
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowEpisodeBinding

                // Prefer the generated BR ids when present, otherwise fall back to the configured ones
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing BR class or field leaves these null instead of throwing, which selects
                // the fallback ids below.
                val itemBr = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val itemInfoBr = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id. For
                // example, a BR item field that the layout lacks gives false, and the item is then
                // set under itemVariableId.
                if (itemBr == null || !binding.setVariable(itemBr.getInt(null), item))
                    binding.setVariable(this@TvShowEpisodePresenterBuilder.itemVariableId, item)
                if (itemInfoBr == null || !binding.setVariable(itemInfoBr.getInt(null), itemInfo))
                    binding.setVariable(this@TvShowEpisodePresenterBuilder.itemInfoVariableId, itemInfo)

                if (itemClickListener != null)
                    // A new listener is made on every bind so that a click reports the item
                    // currently shown, not the one from an earlier bind of the recycled view.
                    binding.root.setOnClickListener(EpisodeItemClickListener(itemClickListener, binding, item, itemInfo))
                if (itemLongClickListener != null)
                    binding.root.setOnLongClickListener(
                        EpisodeItemLongClickListener(itemLongClickListener, binding, item, itemInfo))
                if (onFocusChangeListener != null)
                    binding.root.onFocusChangeListener =
                        EpisodeFocusChangeListener(onFocusChangeListener, binding, item, itemInfo)

                // The property reads the child view out of this binding; each registered child
                // gets its own listener bound to this item.
                for (entry in itemViewClickListeners.entries) {
                    entry.key.get(binding).setOnClickListener(
                        EpisodeItemViewClickListener(
                            entry,
                            binding, item, itemInfo))
                }
                for (entry in itemViewLongClickListeners.entries) {
                    entry.key.get(binding).setOnLongClickListener(
                        EpisodeItemViewLongClickListener(
                            entry, binding, item, itemInfo))
                }

                // Runs before executePendingBindings, so changes the callback makes to the binding
                // are applied in the same pass.
                onBindingBound(binding, item, itemInfo)
                // Applies pending binding changes at once rather than on the next frame, so the
                // view is up to date when onBindView returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs here; listeners and variables set during bind stay on the
                // view.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureTvShowEpisodeBinding)
            }

            /**
             * The type check runs first, so the configured callback only ever receives a
             * TvShowEpisode.
             */
            override fun canPresent(item: Any?): Boolean =
                item is TvShowEpisode && canPresent.invoke(item)
        }
    }

}

/**
 * No-op defaults, so the presenter can call these callbacks without null checks.
 */
private val defaultOnBindingCreated = { _: ViewFutureTvShowEpisodeBinding -> }
private val defaultOnBindingBound = { _: ViewFutureTvShowEpisodeBinding, _: TvShowEpisode, _: ItemPresenter.ItemInfo -> }
private val defaultOnBindingUnBound = { _: ViewFutureTvShowEpisodeBinding -> }
private val defaultCanPresent = { _: TvShowEpisode -> true }

typealias EpisodeClickCallback = (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit
/**
 * Same signature as EpisodeClickCallback; the separate name only marks where it is used.
 */
typealias EpisodeLongClickCallback = (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit
/**
 * The final Boolean is the hasFocus flag from the view's focus change.
 */
typealias EpisodeFocusCallback = (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo, Boolean) -> Unit

/**
 * Holds the binding, item and itemInfo from one bind, and passes them to the callback on click.
 */
private class EpisodeItemClickListener(
    private val parent: EpisodeClickCallback,
    private val binding: ViewFutureTvShowEpisodeBinding,
    private val item: TvShowEpisode,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        parent(binding, item, itemInfo)
    }
}

private class EpisodeItemLongClickListener(
    private val parent: EpisodeLongClickCallback,
    private val binding: ViewFutureTvShowEpisodeBinding,
    private val item: TvShowEpisode,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        parent(binding, item, itemInfo)
        // Returning true marks the long click as consumed, so Android does not also deliver a
        // click on release.
        return true
    }
}

/**
 * Keeps the map entry and reads its callback at click time instead of at bind time.
 */
private class EpisodeItemViewClickListener(
    private val parent: Map.Entry<KProperty1<ViewFutureTvShowEpisodeBinding, View>, EpisodeClickCallback>,
    private val binding: ViewFutureTvShowEpisodeBinding,
    private val item: TvShowEpisode,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view v is ignored; the callback gets the binding and can reach the child
        // from it.
        parent.value(binding, item, itemInfo)
    }
}

private class EpisodeItemViewLongClickListener(
    private val parent: Map.Entry<KProperty1<ViewFutureTvShowEpisodeBinding, View>, EpisodeLongClickCallback>,
    private val binding: ViewFutureTvShowEpisodeBinding,
    private val item: TvShowEpisode,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        parent.value(binding, item, itemInfo)
        // As with the root long click, true consumes the event so no click follows.
        return true
    }
}

private class EpisodeFocusChangeListener(
    private val parent: EpisodeFocusCallback,
    private val binding: ViewFutureTvShowEpisodeBinding,
    private val item: TvShowEpisode,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // hasFocus is passed on unchanged, so the callback runs both when focus is gained and when
        // it is lost.
        parent(binding, item, itemInfo, hasFocus)
    }
}
