/*
 * Builds an ItemPresenter that inflates the EPG program layout through data binding and shows
 * TvChannelProgram items in it. The caller sets callbacks, listeners, extras and variable ids
 * through chained setters, each returning the builder. Then build() captures them into an
 * anonymous presenter. At runtime onCreateView inflates the binding, applies the lifecycle owner
 * and extras, and tags the root view with the binding. onBindView and onUnbindView read the
 * binding back from that tag, so a view must come from onCreateView before either is called.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

public class ProgramPresenterBuilder : ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {

    /**
     * Creation, bound and unbound callbacks default to no-ops, so build() works even when none is
     * set.
     */
    private var mOnBindingCreated: (ViewEllasEpgDialogProgramBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasEpgDialogProgramBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extras are keyed by binding variable id; putting the same id twice keeps only the last
     * value.
     */
    private val mExtras = SparseArray<Any?>()

    override fun onBindingCreated(callback: (ViewEllasEpgDialogProgramBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasEpgDialogProgramBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    private var mItemClickListener: ((ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo) -> Unit)? = null
    override fun setOnItemClickListener(callback: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        this.mItemClickListener = callback
        return this
    }

    private var mItemLongClickListener: ((ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo) -> Unit)? = null
    override fun setOnItemLongClickListener(callback: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    private var mOnFocusChangeListener: ((ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo, Boolean) -> Unit)? = null
    override fun setOnFocusChangeListener(callback: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo, Boolean) -> Unit): ProgramPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasEpgDialogProgramBinding, View>, (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo) -> Unit> = HashMap()
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasEpgDialogProgramBinding, V>, callback: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        // The cast widens V to View so properties of any view type share one map; reading the
        // property still yields a View that can take a listener.
        mItemViewClickListeners[property as KProperty1<ViewEllasEpgDialogProgramBinding, View>] = callback
        return this
    }

    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasEpgDialogProgramBinding, View>, (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo) -> Unit> = HashMap()
    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasEpgDialogProgramBinding, V>, callback: (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        mItemViewLongClickListeners[property as KProperty1<ViewEllasEpgDialogProgramBinding, View>] = callback
        return this
    }

    /**
     * The default accepts every TvChannelProgram; the presenter's canPresent still rejects items
     * of other types before this predicate runs.
     */
    private var mCanPresent: (TvChannelProgram) -> Boolean = { true }
    override fun canPresent(callback: (TvChannelProgram) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        this.mCanPresent = callback
        return this
    }

    /**
     * Used only as a fallback in onBindView when the BR lookup fails or the layout rejects that
     * id; it stays 0 unless set.
     */
    private var itemVariableId: Int = 0
    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        this.itemVariableId = id
        return this
    }

    private var itemInfoVariableId: Int = 0
    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgDialogProgramBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * The presenter copies the callbacks, lifecycle owner and listener references as they are when
     * build() runs. The extras are cloned, so later putExtra calls on the builder do not reach
     * presenters that were already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter {
            private val onBindingCreated = this@ProgramPresenterBuilder.mOnBindingCreated
            private val onBindingBound = this@ProgramPresenterBuilder.mOnBindingBound
            private val onBindingUnBound = this@ProgramPresenterBuilder.mOnBindingUnBound
            private val lifecycleOwner = this@ProgramPresenterBuilder.mLifecycleOwner
            private val extras = this@ProgramPresenterBuilder.mExtras.clone()

            private val itemClickListener = this@ProgramPresenterBuilder.mItemClickListener
            private val itemLongClickListener = this@ProgramPresenterBuilder.mItemLongClickListener
            private val onFocusChangeListener = this@ProgramPresenterBuilder.mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(this@ProgramPresenterBuilder.mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(this@ProgramPresenterBuilder.mItemViewLongClickListeners)

            private val canPresent = this@ProgramPresenterBuilder.mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean) and
                // invokes it with a null receiver.
                val binding = ViewEllasEpgDialogProgramBinding::class.java
                        .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .let {
                            if (it.isAccessible.not()) it.isAccessible = true
                            // attachToParent is false, so the container is used for layout params
                            // only, and the caller adds the view to the container.
                            it.invoke(null, inflater, container, false) as ViewEllasEpgDialogProgramBinding
                        }
                binding.lifecycleOwner = lifecycleOwner
                // Extras are set before onBindingCreated runs, so the callback sees the binding
                // already holding them.
                extras.let { array ->
                    for (index in 0 until array.size()) {
                        binding.setVariable(array.keyAt(index), array.valueAt(index))
                    }
                }
                onBindingCreated(binding)
                return binding.root.apply {
                    // Each later call recovers the binding from this tag instead of inflating
                    // again.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String =
                "${javaClass.simpleName}<TvChannelProgram,ViewEllasEpgDialogProgramBinding>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other item type; callers are expected to check
                // canPresent first.
                item as TvChannelProgram
                val binding: ViewEllasEpgDialogProgramBinding = view.getTag(R.id.tag_binding) as ViewEllasEpgDialogProgramBinding
                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull().run {
                    // If BR cannot be loaded, the receiver is null, both fields end up null, and
                    // only the configured ids are used.
                    val itemField = runCatching { this?.getDeclaredField("item") }.getOrNull()
                    val itemInfoField = runCatching { this?.getDeclaredField("itemInfo") }.getOrNull()
                    // setVariable returns false when the layout declares no variable with that id.
                    // In that case, and when the field is missing, the item goes to itemVariableId
                    // instead.
                    if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                        binding.setVariable(itemVariableId, item)
                    }
                    if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                        binding.setVariable(itemInfoVariableId, itemInfo)
                    }
                }

                // Listeners are set again on every bind so that they capture the current item; a
                // recycled view's earlier listeners are replaced, not added to.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true marks the long click as handled.
                        true
                    }
                }

                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                }

                // Each key reads one child view from the binding through property reflection, and
                // that view gets a click listener for the current item.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after the variables and listeners are set, so the callback can inspect or
                // override them.
                onBindingBound(binding, item, itemInfo)

                // Applies the pending variable changes now instead of on the next frame, so the
                // view already shows this item when it is laid out.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbound callback runs. Variables and listeners stay on the view until
                // the next bind replaces them.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasEpgDialogProgramBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the configured predicate only ever receives a
                // TvChannelProgram.
                return item is TvChannelProgram && canPresent.invoke(item)
            }
        }
    }

}
