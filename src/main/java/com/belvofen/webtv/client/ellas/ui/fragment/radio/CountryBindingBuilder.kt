/*
 * Collects item callbacks, a lifecycle owner, extra binding variables, click, long-click and focus
 * listeners and variable ids through chained setters, then turns them into an ItemPresenter for
 * Country rows. Each setter stores one value and returns the builder, and build() captures the
 * values held at that moment in a new anonymous presenter. That presenter inflates the binding in
 * onCreateView and keeps it in the root view's tag. onBindView and onUnbindView read the binding
 * back from that tag, so a view must come from onCreateView before it is bound or unbound. Binding
 * sets the item variables, attaches listeners, runs the bound callback and flushes pending
 * bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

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

class CountryBindingBuilder :
    ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {

    /**
     * The defaults do nothing, and the default presentation check accepts every Country, so a
     * presenter built with no setters still works.
     */
    private val defaultOnCreate: (ViewFuturePlaybackCatalogCountryBinding) -> Unit = {}
    private val defaultOnBound: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private val defaultOnUnbound: (ViewFuturePlaybackCatalogCountryBinding) -> Unit = {}
    private val defaultCanPresent: (Country) -> Boolean = { true }

    private var mOnBindingCreated = defaultOnCreate
    private var mOnBindingBound = defaultOnBound
    private var mOnBindingUnBound = defaultOnUnbound
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id; a second putExtra with the same id replaces the earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Null means no listener is attached to the root view when binding.
     */
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the property reference, so registering the same child view twice keeps only the
     * last callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>, (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>, (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit>()
    private var mCanPresent = defaultCanPresent
    /**
     * Both ids stay 0 until set and are used only when the BR lookup in onBindView gives no field
     * or the binding rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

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

    /**
     * Declared to return the concrete builder type, so a chain continues with
     * CountryBindingBuilder rather than the interface.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo, Boolean) -> Unit): CountryBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCountryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        // KProperty1 is declared with out V, so this cast only widens the value type to View,
        // letting one map hold properties of different view types.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCountryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>] =
            callback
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
     * Each call makes a new presenter; lambdas and the lifecycle owner are copied by reference at
     * this point.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {
        private val onBindingCreated: (ViewFuturePlaybackCatalogCountryBinding) -> Unit =
            this@CountryBindingBuilder.mOnBindingCreated
        private val onBindingBound: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit =
            this@CountryBindingBuilder.mOnBindingBound
        private val onBindingUnBound: (ViewFuturePlaybackCatalogCountryBinding) -> Unit =
            this@CountryBindingBuilder.mOnBindingUnBound
        private val lifecycleOwner: LifecycleOwner? = this@CountryBindingBuilder.mLifecycleOwner
        // Cloned, so putExtra calls made after build() do not reach this presenter.
        private val extras: SparseArray<Any?> =
            this@CountryBindingBuilder.mExtras.clone()
        private val itemClickListener =
            this@CountryBindingBuilder.mItemClickListener
        private val itemLongClickListener =
            this@CountryBindingBuilder.mItemLongClickListener
        private val onFocusChangeListener =
            this@CountryBindingBuilder.mOnFocusChangeListener
        // unmodifiableMap gives a read-only view over the builder's map, not a copy, so listeners
        // registered on the builder later are still seen here.
        private val itemViewClickListeners =
            Collections.unmodifiableMap(this@CountryBindingBuilder.mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(this@CountryBindingBuilder.mItemViewLongClickListeners)
        private val canPresent = this@CountryBindingBuilder.mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val binding =
                ViewFuturePlaybackCatalogCountryBinding::class.java.let {
                    // Finds the static inflate(LayoutInflater, ViewGroup, boolean) of the binding
                    // class and calls it with a null receiver; passing false leaves attaching the
                    // view to the caller.
                    it.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    ).apply {
                        // Lets the reflective call go through if the method is not accessible from
                        // here.
                        if(!isAccessible) isAccessible = true
                    }.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCountryBinding
                }
            binding.lifecycleOwner = lifecycleOwner
            // Extras are applied once per created view, not on each bind; setVariable returns
            // false for an id the layout lacks, and that result is ignored.
            for (i in 0 until extras.size())
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            onBindingCreated(binding)
            // The tag is the only link from the view to its binding for the later bind and unbind
            // calls.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for anything that is not a Country, so callers are
            // expected to check canPresent first.
            val country = item as Country
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCountryBinding
            // Prefer the generated BR ids; fall back to the configured variable ids.
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing class or field into null, which sends each variable to
            // the fallback id below.
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout has no variable with that id; for example,
            // with no BR class itemField is null and the Country goes to itemVariableId instead.
            if(itemField == null || !binding.setVariable(itemField.getInt(null), country))
                binding.setVariable(itemVariableId, country)
            if(itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo))
                binding.setVariable(itemInfoVariableId, itemInfo)
            if(itemClickListener != null)
                // The click lambda captures this bind's country and itemInfo, so rebinding a
                // recycled view replaces it with the new item.
                binding.root.setOnClickListener { itemClickListener(binding, country, itemInfo) }
            if(itemLongClickListener != null)
                binding.root.setOnLongClickListener {
                    itemLongClickListener(binding, country, itemInfo)
                    // Returning true consumes the long press, so no ordinary click follows it.
                    true
                }
            if(onFocusChangeListener != null)
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    onFocusChangeListener(binding, country, itemInfo, hasFocus)
                }
            // Each registered property is read from this binding to reach its child view, and its
            // listener is replaced on every bind.
            for ((property, callback) in itemViewClickListeners)
                property.get(binding).setOnClickListener { callback(binding, country, itemInfo) }
            for ((property, callback) in itemViewLongClickListeners)
                property.get(binding).setOnLongClickListener {
                    callback(binding, country, itemInfo)
                    true
                }
            // Runs after variables and listeners are set, so the callback can change or override
            // them.
            onBindingBound(binding, country, itemInfo)
            // Applies the new variable values now rather than on the next frame, so the view shows
            // this item before it is drawn.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the callback runs here; listeners set during binding stay attached to the view.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCountryBinding)
        }

        // The type check runs first, so the callback only ever receives a Country; null and other
        // types give false.
        override fun canPresent(item: Any?): Boolean = item is Country && canPresent.invoke(item)

        // The type arguments are written out by hand because the anonymous class name alone does
        // not show them.
        override fun toString(): String =
            "${javaClass.simpleName}<Country,ViewFuturePlaybackCatalogCountryBinding>"
    }
}
