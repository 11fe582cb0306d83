/*
 * Builds an ItemPresenter that inflates and binds ViewFutureTvShowDetailsBinding views for
 * TvShowDetailsViewModel.DetailsRow items. Each setter stores a callback, listener, extra or
 * variable id in a mutable field and returns the builder, so calls can be chained. build() then
 * copies those fields into an anonymous presenter. The presenter inflates the binding through
 * reflection and keeps it as a view tag under R.id.tag_binding, and onBindView and onUnbindView
 * read it back from that tag, so they only work on views that came from onCreateView. Each bind
 * sets the item and itemInfo variables, wires the click, long-click and focus listeners, runs the
 * bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureTvShowDetailsBinding
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.DataBindingBuilder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

@Suppress("PrivateApi", "SameParameterValue")
class TvShowDetailsBindingBuilder :
    DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
    /**
     * Assigned to every inflated binding so that LiveData used in the layout follows this owner's
     * lifecycle; null leaves the binding without an owner.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    private var mOnBindingCreated: (binding: ViewFutureTvShowDetailsBinding) -> Unit =
        { }
    private var mOnBindingBound: (binding: ViewFutureTvShowDetailsBinding, item: TvShowDetailsViewModel.DetailsRow, itemInfo: ItemInfo,) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewFutureTvShowDetailsBinding) -> Unit =
        { }
    /**
     * Extras are keyed by data-binding variable id. They are applied once per inflated binding in
     * onCreateView, not on every bind, and putting the same id twice keeps the last value.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * Fallback variable id, used only when the reflective BR lookup in onBindView finds no "item"
     * field, or when setting that field's id is rejected by the binding.
     */
    private var mItemVariableId: Int = 0

    private var mItemInfoVariableId: Int = 0

    private var mItemClickListener: ((binding: ViewFutureTvShowDetailsBinding, item: TvShowDetailsViewModel.DetailsRow, itemInfo: ItemInfo,) -> Unit)? =
        null
    private var mItemLongClickListener: ((binding: ViewFutureTvShowDetailsBinding, item: TvShowDetailsViewModel.DetailsRow, itemInfo: ItemInfo,) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((binding: ViewFutureTvShowDetailsBinding, item: TvShowDetailsViewModel.DetailsRow, itemInfo: ItemInfo, hasFocus: Boolean,) -> Unit)? =
        null

    /**
     * Keyed by the binding property that holds the target view, so registering the same property
     * again replaces the earlier callback.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewFutureTvShowDetailsBinding, View>, (binding: ViewFutureTvShowDetailsBinding, item: TvShowDetailsViewModel.DetailsRow, itemInfo: ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewFutureTvShowDetailsBinding, View>, (binding: ViewFutureTvShowDetailsBinding, item: TvShowDetailsViewModel.DetailsRow, itemInfo: ItemInfo) -> Unit>()

    /**
     * The default accepts every DetailsRow; the presenter checks the type before it calls this.
     */
    private var mCanPresent: (item: TvShowDetailsViewModel.DetailsRow) -> Boolean =
        { true }

    override fun onBindingCreated(callback: (binding: ViewFutureTvShowDetailsBinding) -> Unit)
            : DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewFutureTvShowDetailsBinding, item: TvShowDetailsViewModel.DetailsRow, itemInfo: ItemInfo,) -> Unit)
            : DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewFutureTvShowDetailsBinding) -> Unit)
            : DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?)
            : DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?)
            : DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewFutureTvShowDetailsBinding, item: TvShowDetailsViewModel.DetailsRow, itemInfo: ItemInfo,) -> Unit)
            : DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewFutureTvShowDetailsBinding, item: TvShowDetailsViewModel.DetailsRow, itemInfo: ItemInfo,) -> Unit)
            : DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: ViewFutureTvShowDetailsBinding, item: TvShowDetailsViewModel.DetailsRow, itemInfo: ItemInfo, hasFocus: Boolean,) -> Unit): TvShowDetailsBindingBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvShowDetailsBinding, V>,
        callback: (binding: ViewFutureTvShowDetailsBinding, item: TvShowDetailsViewModel.DetailsRow, itemInfo: ItemInfo,) -> Unit,
    )
            : DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvShowDetailsBinding, V>,
        callback: (binding: ViewFutureTvShowDetailsBinding, item: TvShowDetailsViewModel.DetailsRow, itemInfo: ItemInfo,) -> Unit,
    )
            : DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: TvShowDetailsViewModel.DetailsRow) -> Boolean)
            : DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int)
            : DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
        mItemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int)
            : DataBindingBuilder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding> {
        mItemInfoVariableId = id
        return this
    }

    override fun build()
            : ItemPresenter {
        // Lambdas, the lifecycle owner and the variable ids are copied here, so later setter calls
        // do not change this presenter. The extras are cloned, but Collections.unmodifiableMap
        // returns a read-only view of the builder's maps, so listeners added to the builder later
        // still show up here.
        return object : ItemPresenter {
            private val mOnBindingCreated = this@TvShowDetailsBindingBuilder.mOnBindingCreated
            private val mOnBindingBound = this@TvShowDetailsBindingBuilder.mOnBindingBound
            private val mOnBindingUnBound = this@TvShowDetailsBindingBuilder.mOnBindingUnBound
            private val mLifecycleOwner = this@TvShowDetailsBindingBuilder.mLifecycleOwner
            private val mExtras = this@TvShowDetailsBindingBuilder.mExtras.clone()

            private val mItemClickListener = this@TvShowDetailsBindingBuilder.mItemClickListener
            private val mItemLongClickListener =
                this@TvShowDetailsBindingBuilder.mItemLongClickListener
            private val mOnFocusChangeListener =
                this@TvShowDetailsBindingBuilder.mOnFocusChangeListener

            private val mItemViewClickListeners = Collections.unmodifiableMap(
                this@TvShowDetailsBindingBuilder.mItemViewClickListeners
            )
            private val mItemViewLongClickListeners = Collections.unmodifiableMap(
                this@TvShowDetailsBindingBuilder.mItemViewLongClickListeners
            )

            private val mCanPresent = this@TvShowDetailsBindingBuilder.mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean).
                // getDeclaredMethod throws NoSuchMethodException if that signature is absent.
                val method =
                    ViewFutureTvShowDetailsBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java,
                    )
                if (method.isAccessible.not()) {
                    method.isAccessible = true
                }
                // The receiver is null because inflate is static. attachToParent is false, so the
                // caller, not the inflater, adds the view to the container.
                val binding =
                    method.invoke(null, inflater, container, false) as ViewFutureTvShowDetailsBinding
                binding.lifecycleOwner = mLifecycleOwner
                // Walks the SparseArray by index, which visits keys in ascending order. The
                // Boolean that setVariable returns is ignored, so an id the layout lacks is
                // silently skipped.
                var i = 0
                while (i < mExtras.size()) {
                    binding.setVariable(
                        mExtras.keyAt(i),
                        mExtras.valueAt(i)
                    )
                    i++
                }

                // Runs after the lifecycle owner and all extras are set, so the callback sees a
                // fully configured binding.
                mOnBindingCreated(binding)
                // The tag lets onBindView and onUnbindView recover the binding from a recycled
                // root view without inflating again.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${TvShowDetailsViewModel.DetailsRow::class.java.simpleName},ViewFutureTvShowDetailsBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type; canPresent is the guard that keeps
                // other items away.
                item as TvShowDetailsViewModel.DetailsRow

                @Suppress("LocalVariableName")
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFutureTvShowDetailsBinding
                // Looks up the BR class and its "item" and "itemInfo" id fields reflectively on
                // every bind. Any lookup failure becomes null and leads to the fallback ids.
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemBRField = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val itemInfoBRField = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
                // If the BR "item" id is accepted, the configured id is not used. If setVariable
                // returns false, the layout has no such variable, so the configured id is tried
                // instead. If the field was not found at all, only the configured id is used.
                if (itemBRField != null && binding.setVariable(itemBRField.getInt(null), item).not()) {
                    binding.setVariable(mItemVariableId, item)
                } else if (itemBRField == null) {
                    binding.setVariable(mItemVariableId, item)
                }
                // Same three-way choice as for the item, applied to itemInfo and
                // mItemInfoVariableId.
                if (itemInfoBRField != null && binding.setVariable(
                        itemInfoBRField.getInt(null),
                        itemInfo
                    ).not()
                ) {
                    binding.setVariable(mItemInfoVariableId, itemInfo)
                } else if (itemInfoBRField == null) {
                    binding.setVariable(mItemInfoVariableId, itemInfo)
                }
                // A new listener is set on every bind so it captures the current item and itemInfo
                // rather than those of a row the view showed before recycling.
                mItemClickListener?.also { listener ->
                    binding.root.setOnClickListener(
                        View.OnClickListener {
                            listener(binding, item, itemInfo)
                        }
                    )
                }
                // Returning true consumes the long press, so no click is delivered after it.
                mItemLongClickListener?.also { listener ->
                    binding.root.setOnLongClickListener(
                        View.OnLongClickListener {
                            listener(binding, item, itemInfo)
                            true
                        }
                    )
                }
                // Forwards the root's focus change along with the row it currently shows.
                mOnFocusChangeListener?.also { listener ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }
                // property.get reads the child view from the binding. Each registered view gets
                // its own listener that forwards the same binding, item and itemInfo.
                mItemViewClickListeners.forEach { (property, listener) ->
                    property.get(binding)
                        .setOnClickListener(
                            View.OnClickListener {
                                listener(binding, item, itemInfo)
                            }
                        )
                }
                mItemViewLongClickListeners.forEach { (property, listener) ->
                    property.get(binding)
                        .setOnLongClickListener(
                            View.OnLongClickListener {
                                listener(binding, item, itemInfo)
                                true
                            }
                        )
                }
                // Runs after the variables and listeners are set and before
                // executePendingBindings, so any variables the callback sets are flushed in the
                // same pass.
                mOnBindingBound(binding, item, itemInfo)
                // Applies pending binding expressions now instead of on the next frame, so the
                // view shows this item's data before it is measured.
                binding.executePendingBindings()
            }

            /**
             * Only calls the unbound callback. Variables and listeners set during binding stay on
             * the view until the next bind replaces them.
             */
            override fun onUnbindView(view: View) {
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFutureTvShowDetailsBinding
                mOnBindingUnBound(binding)
            }

            /**
             * The type test comes first, so null or any other type returns false without calling
             * the custom predicate.
             */
            override fun canPresent(item: Any?): Boolean =
                item is TvShowDetailsViewModel.DetailsRow && mCanPresent(item)
        }
    }

}
