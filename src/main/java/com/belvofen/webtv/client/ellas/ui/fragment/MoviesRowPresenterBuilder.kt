/*
 * Assembles, through chained setters, an ItemPresenter that shows SearchFragment.MoviesRow items
 * in FutureRowPresenterBinding rows. The setters store callbacks, binding extras and variable ids
 * in mutable fields. build() copies them into an anonymous presenter, so setter calls made after
 * build() leave that presenter unchanged. onCreateView inflates the binding, applies the lifecycle
 * owner and extras, and stores the binding in the root view's tag under R.id.tag_binding.
 * onBindView and onUnbindView read the binding back from that tag, so they only work on views that
 * came from onCreateView.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter returns this, so calls can be chained. Unset options keep their defaults: no-op
 * binding callbacks, no listeners, a canPresent filter that accepts every row, and variable ids of
 * 0.
 */
class MoviesRowPresenterBuilder :
    ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {


    private var mOnBindingCreated:
            ((FutureRowPresenterBinding) -> Unit) = {}
    private var mOnBindingBound:
            ((FutureRowPresenterBinding, SearchFragment.MoviesRow, ItemInfo) -> Unit) =
        { _, _, _ -> }
    private var mOnBindingUnBound:
            ((FutureRowPresenterBinding) -> Unit) = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * These ids are used only as fallbacks when the generated item or itemInfo id cannot be found
     * or is rejected by the binding.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Maps a data-binding variable id to the value set on each newly created binding. Calling
     * putExtra again with the same id replaces the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    private var mItemClickListener:
            ((FutureRowPresenterBinding, SearchFragment.MoviesRow, ItemInfo) -> Unit)? = null

    private var mItemLongClickListener:
            ((FutureRowPresenterBinding, SearchFragment.MoviesRow, ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener:
            ((FutureRowPresenterBinding, SearchFragment.MoviesRow, ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property that yields the child view. Registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners:
            HashMap<KProperty1<FutureRowPresenterBinding, View>, ((FutureRowPresenterBinding, SearchFragment.MoviesRow, ItemInfo) -> Unit)> =
        HashMap()

    private val mItemViewLongClickListeners:
            HashMap<KProperty1<FutureRowPresenterBinding, View>, ((FutureRowPresenterBinding, SearchFragment.MoviesRow, ItemInfo) -> Unit)> =
        HashMap()

    /**
     * Extra filter that runs only after the type check in the built presenter's canPresent.
     */
    private var mCanPresent: ((SearchFragment.MoviesRow) -> Boolean) = { true }

    override fun onBindingCreated(
        callback: (binding: FutureRowPresenterBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (binding: FutureRowPresenterBinding) -> Unit
    ): ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    /**
     * The return type is narrowed to this builder, which an override may do, so chaining still
     * works.
     */
    override fun setOnFocusChangeListener(
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit
    ): MoviesRowPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        // The cast only widens the static view type, so properties of every view type share one
        // map. At bind time the property is read back as a plain View to attach the listener.
        this.mItemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        this.mItemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] =
            callback
        return this
    }

    override fun canPresent(
        callback: (item: SearchFragment.MoviesRow) -> Boolean
    ): ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(
        id: Int
    ): ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(
        id: Int
    ): ItemPresenter.DataBindingBuilder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Each call makes an independent presenter. Later changes to this builder do not reach
     * presenters that were already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * A cloned SparseArray keeps putExtra calls made after build() out of this presenter's
             * extras.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Copying into a new HashMap stops later builder registrations from reaching this
             * presenter. The unmodifiable wrapper blocks changes through this reference.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
            private val canPresent = mCanPresent

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection, passing null as the receiver. Boolean::class.java is the primitive
                // boolean type, which matches that signature. With attachToParent set to false,
                // the container supplies only layout parameters and the caller must add the view.
                val binding: FutureRowPresenterBinding =
                    FutureRowPresenterBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                    ).let { method ->
                        if (!method.isAccessible) {
                            method.isAccessible = true
                        }
                        method.invoke(null, inflater, container, false)
                    } as FutureRowPresenterBinding
                // May be null when no owner was configured, in which case LiveData-backed
                // expressions are not observed.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied in ascending id order. The boolean returned by setVariable is
                // ignored, so an id the layout does not declare is dropped without error.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)
                return binding.root.apply {
                    // The binding is stored on the root view because bind and unbind receive only
                    // the View.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other item type.
                item as SearchFragment.MoviesRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids; fall back to the configured variable ids
                val brClass: Class<*>? =
                    runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Both lookups run on every bind, and runCatching turns a missing class or field
                // into null. For example, if BR.item exists and the layout declares item,
                // setVariable returns true and itemVariableId is never used.
                val itemField: Field? =
                    runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField: Field? =
                    runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // The check short-circuits, so getInt is only called on a field that was found.
                // The fallback id is used when the field is missing or the binding does not accept
                // that id.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set again on every bind and capture the current item and itemInfo,
                // so a reused view reports the row it now shows.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener.invoke(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener.invoke(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is also delivered
                        // for it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener.invoke(binding, item, itemInfo, hasFocus)
                    }
                }
                // Each key property is read from the binding to find the child view that receives
                // the listener.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value.invoke(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value.invoke(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are set. executePendingBindings then
                // evaluates the binding expressions at once rather than on the next frame, so the
                // view shows this item when onBindView returns.
                onBindingBound.invoke(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Reads the binding back from the view tag. The listeners set during bind stay
                // attached.
                return onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the custom predicate only ever receives a
                // MoviesRow, and null gives false.
                return item is SearchFragment.MoviesRow && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Lists the item and binding class names, which makes presenters easier to tell
                // apart in logs.
                return "${this.javaClass.simpleName}<${SearchFragment.MoviesRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }
        }
    }
}
