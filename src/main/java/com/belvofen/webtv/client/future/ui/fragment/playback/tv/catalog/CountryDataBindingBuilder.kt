/*
 * Collects callbacks, data-binding extras, listeners and variable ids on a mutable builder, and
 * build() copies them into an anonymous ItemPresenter for Country items shown with
 * ViewFuturePlaybackCatalogCountryBinding. Each setter returns the builder, so calls can be
 * chained. The presenter inflates the binding in onCreateView and stores it on the root view under
 * R.id.tag_binding. onBindView and onUnbindView read it back from that tag, so onCreateView must
 * have produced the view first. Setter calls made after build() do not change a presenter that was
 * already built.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class CountryDataBindingBuilder : ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
    /**
     * The defaults do nothing, so the presenter can call these three callbacks unconditionally
     * even when they were never set.
     */
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCountryBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCountryBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keys are data-binding variable ids. A second putExtra with the same id replaces the earlier
     * value, and every binding created by onCreateView receives all entries.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * While these are null, onBindView attaches no root click, long-click or focus listener.
     */
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * The keys are binding properties that return a child view. Setting a listener again for the
     * same property replaces the earlier callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>, (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>, (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit> = HashMap()

    /**
     * By default every Country is accepted; the presenter's canPresent still rejects anything that
     * is not a Country.
     */
    private var mCanPresent: (Country) -> Boolean = { true }

    /**
     * These ids are used only when the BR lookup in onBindView fails or the binding rejects the BR
     * id. They stay 0 until set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogCountryBinding) -> Unit): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogCountryBinding) -> Unit): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mItemClickListener = callback
        return this
    }


    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo, Boolean) -> Unit): CountryDataBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogCountryBinding, V>, callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        // V is widened to View, so properties of any view type share one map.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogCountryBinding, V>, callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Country) -> Boolean): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each captured value below is read once, when the object is created, which is why later
     * builder changes do not reach it.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            override fun toString(): String {
                return "${this.javaClass.simpleName}<Country,ViewFuturePlaybackCatalogCountryBinding>"
            }

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so that later putExtra calls on the builder leave this presenter's extras
             * unchanged.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * These are read-only copies of the builder's maps, so view listeners added to the
             * builder after build() do not reach this presenter.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection and invokes it with a null receiver. Passing false uses the container
                // for layout params without attaching the view to it.
                val inflateMethod = ViewFuturePlaybackCatalogCountryBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                if (!inflateMethod.isAccessible) {
                    inflateMethod.isAccessible = true
                }
                val res = (inflateMethod.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCountryBinding).also { binding ->
                    binding.lifecycleOwner = lifecycleOwner
                    // Extras are applied before onBindingCreated, so that callback already sees
                    // them on the binding.
                    for (i in 0 until extras.size()) {
                        binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                    }
                    onBindingCreated(binding)
                    // onBindView and onUnbindView find the binding through this tag. For a view
                    // without the tag, their casts throw.
                    binding.root.setTag(R.id.tag_binding, binding)
                }
                return res.root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Callers are expected to pass only items for which canPresent returned true; any
                // other type throws ClassCastException here.
                val item = item as Country
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCountryBinding
                // Prefer the generated BR ids and fall back to the configured variable ids
                val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemVariableField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariableField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                if (itemVariableField == null || !binding.setVariable(itemVariableField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoVariableField == null || !binding.setVariable(itemInfoVariableField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are reattached on each bind, so their lambdas capture this bind's item
                // and itemInfo rather than those of a view's earlier use.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                }
                // entry.key.get(binding) reads the child view through the stored property on this
                // binding instance.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are set and before
                // executePendingBindings. Variable changes it makes are therefore flushed in the
                // same pass.
                onBindingBound(binding, item, itemInfo)
                // Evaluates pending binding expressions now, instead of on the next frame, so the
                // view shows this item as soon as onBindView returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCountryBinding
                // Only the callback runs here; variables and listeners stay on the view until the
                // next bind.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so null or a non-Country returns false without
                // invoking the configured predicate.
                return item is Country && canPresent.invoke(item)
            }
        }
    }
}
