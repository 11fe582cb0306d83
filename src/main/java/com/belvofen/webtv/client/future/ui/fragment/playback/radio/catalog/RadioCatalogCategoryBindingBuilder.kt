/*
 * Collects callbacks, binding variables and settings for a data-bound catalog category row through
 * chained setters, each storing one value and returning the builder, then turns them into an
 * ItemPresenter in build(). The presenter inflates the binding in onCreateView, applies the
 * lifecycle owner and extras, and stores the binding in the root view's tag. onBindView reads the
 * binding back from that tag, sets the item and item-info variables, wires click, long-click and
 * focus listeners, and flushes pending bindings, and onUnbindView reads the same tag. So
 * onCreateView must have produced a view before onBindView or onUnbindView receive it.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.util.SparseArray
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class RadioCatalogCategoryBindingBuilder :
    ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {

    private var mOnBindingCreated:
            (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding) -> Unit = { }

    private var mOnBindingBound:
            (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound:
            (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding) -> Unit = { }

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Extra binding variables keyed by variable id; putting the same id twice keeps only the last
     * value, and every entry is set on each newly inflated binding.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    private var mItemClickListener:
            ((ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener:
            ((ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener:
            ((ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by the binding property that yields a child view, so registering the same property
     * again replaces its earlier callback.
     */
    private val mItemViewClickListeners:
            HashMap<KProperty1<ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, View>, (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    private val mItemViewLongClickListeners:
            HashMap<KProperty1<ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, View>, (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    /**
     * Default accepts every category; the presenter still checks the item's type before calling
     * this.
     */
    private var mCanPresent: (RadioCatalogCategory) -> Boolean = { true }

    /**
     * Both stay 0 unless set, and onBindView uses them only when the generated BR lookup does not
     * take the value.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo, Boolean) -> Unit): RadioCatalogCategoryBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * KProperty1 is covariant in its result type, so a property returning any View subtype V fits
     * the map's View-typed key.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, V>, callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, V>, callback: (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (RadioCatalogCategory) -> Boolean): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<RadioCatalogCategory, ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            /**
             * Each setting is read once here, so setter calls made on the builder after build() do
             * not change the callback or value this presenter uses.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The extras array is cloned, so later putExtra calls do not reach this presenter,
             * though the values inside are shared, not copied.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * These are read-only views over the builder's own maps, not copies, so listeners
             * registered on the builder after build() are still seen in onBindView.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean) method
                val binder = ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .apply {
                        // Opens reflective access in case inflate is not public; invoke with a
                        // null receiver works because the method is static.
                        if (!isAccessible) {
                            isAccessible = true
                        }
                    }
                    .invoke(null, inflater, container, false) as ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding
                // A null owner is passed through unchanged when none was set.
                binder.lifecycleOwner = lifecycleOwner
                // Walks the SparseArray by index, not by key, so sparse ids cost nothing extra;
                // for example, extras at ids 3 and 7 give size 2 and two setVariable calls.
                for (i in 0 until extras.size()) {
                    binder.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                // Runs once per inflated view, after the extras are applied, so the callback can
                // read or override those variables.
                onBindingCreated(binder)
                // The tag under R.id.tag_binding is how onBindView and onUnbindView get the
                // binding back from a reused root view.
                return binder.root.apply { setTag(R.id.tag_binding, binder) }
            }

            override fun toString() = "${javaClass.simpleName}<RadioCatalogCategory,ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding>"

            /**
             * The cast fails with ClassCastException for any other item, including null, so only
             * items passing canPresent should reach here. Runs on every bind of a possibly reused
             * view, so each listener is set again to capture the current category and itemInfo.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                val category = item as RadioCatalogCategory
                val binder = view.getTag(R.id.tag_binding) as ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding
                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing BR class or field into null, and brClass?. keeps a
                // missing class from reaching getDeclaredField.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id; in that
                // case, or when the field is missing, the configured id is used. For example, with
                // no itemInfo field in BR, itemInfoField is null, the let yields null, null !=
                // true holds, and itemInfoVariableId is used instead.
                if (itemField?.let { binder.setVariable(it.getInt(null), category) } != true) {
                    binder.setVariable(itemVariableId, category)
                }
                if (itemInfoField?.let { binder.setVariable(it.getInt(null), itemInfo) } != true) {
                    binder.setVariable(itemInfoVariableId, itemInfo)
                }
                // Set only when a listener was configured; otherwise the root keeps whatever click
                // handling it already has.
                itemClickListener?.run { binder.root.setOnClickListener { this(binder, category, itemInfo) } }
                itemLongClickListener?.run {
                    binder.root.setOnLongClickListener {
                        this(binder, category, itemInfo)
                        // Returning true marks the long press as consumed, so no ordinary click is
                        // delivered for the same press.
                        true
                    }
                }
                onFocusChangeListener?.run {
                    // hasFocus from the View callback is passed through as the last argument; the
                    // view argument is ignored because it is binder.root itself.
                    binder.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        this(binder, category, itemInfo, hasFocus)
                    }
                }
                // property.get reads the child view from this binding, so each row gets its own
                // listener on its own child view.
                itemViewClickListeners.forEach { (property, callback) ->
                    property.get(binder).setOnClickListener { callback(binder, category, itemInfo) }
                }
                itemViewLongClickListeners.forEach { (property, callback) ->
                    property.get(binder).setOnLongClickListener {
                        callback(binder, category, itemInfo)
                        true
                    }
                }
                // Runs after variables and listeners are set but before the flush, so changes it
                // makes to the binding are applied in the same pass.
                onBindingBound(binder, category, itemInfo)
                // Applies the pending variable changes now instead of on the next frame, so the
                // row shows the new category right away.
                binder.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // The binding comes from the tag set in onCreateView; only the unbound callback
                // runs, and it gets no category or itemInfo.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding)
            }

            /**
             * The type check runs first, so the configured callback only ever receives a
             * RadioCatalogCategory, and a null item gives false without calling it.
             */
            override fun canPresent(item: Any?) =
                item is RadioCatalogCategory && canPresent.invoke(item)
        }
    }
}
