package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

/**
 * Builds an ItemPresenter that inflates ViewEllasEpgProgramBinding and binds TvChannelProgram
 * items to it. Every setter returns this so calls can be chained, and a later call replaces the
 * value set by an earlier one.
 */
class EpgProgramBindingBuilder  :
    ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
    /**
     * Callback invoked once a [ViewEllasEpgProgramBinding] has been inflated. Does nothing by default.
     */
    private var mOnBindingCreated: (binding: ViewEllasEpgProgramBinding) -> Unit = {}

    /**
     * Callback invoked after a [TvChannelProgram] has been bound. Does nothing by default.
     *
     * @param binding [ViewEllasEpgProgramBinding]
     * @param item [TvChannelProgram]
     * @param itemInfo [ItemInfo]
     */
    private var mOnBindingBound: (binding: ViewEllasEpgProgramBinding, item: TvChannelProgram, itemInfo: ItemInfo) -> Unit =
        { _, _, _ -> }

    /**
     * Callback invoked when a view is unbound. Does nothing by default.
     *
     * @param binding [ViewEllasEpgProgramBinding]
     */
    private var mOnBindingUnBound: (binding: ViewEllasEpgProgramBinding) -> Unit = {}

    /**
     * Optional [LifecycleOwner] that is assigned to every created binding.
     *
     * @see setLifecycleOwner
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Data binding variables keyed by variable id. They are applied once to each binding when its
     * view is created, not on every bind.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * When null, the root view gets no click listener from this presenter.
     */
    private var mItemClickListener: ((binding: ViewEllasEpgProgramBinding, item: TvChannelProgram, itemInfo: ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((binding: ViewEllasEpgProgramBinding, item: TvChannelProgram, itemInfo: ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((binding: ViewEllasEpgProgramBinding, item: TvChannelProgram, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit)? =
        null

    /**
     * This property is used to store the click listeners for various views of the [ViewEllasEpgProgramBinding] class.
     * The keys in this map are [KProperty1] objects, which represent the properties of the [ViewEllasEpgProgramBinding]
     * class that correspond to the views on which the click listeners are set.
     * The values in this map are functions that take three arguments: the [ViewEllasEpgProgramBinding],
     * the [TvChannelProgram] and the [ItemInfo],
     * and do not return a value.
     */
    private val mItemViewClickListeners:
            HashMap<KProperty1<ViewEllasEpgProgramBinding, View>, (binding: ViewEllasEpgProgramBinding, item: TvChannelProgram, itemInfo: ItemInfo) -> Unit> =
        HashMap()

    /**
     * This property is used to store the long click listeners for various views of the [ViewEllasEpgProgramBinding] class.
     * The keys in this map are [KProperty1] objects, which represent the properties of the [ViewEllasEpgProgramBinding]
     * class that correspond to the views on which the long click listeners are set.
     * The values in this map are functions that take three arguments: the [ViewEllasEpgProgramBinding],
     * the [TvChannelProgram] and the [ItemInfo],
     * and do not return a value.
     */
    private val mItemViewLongClickListeners:
            HashMap<KProperty1<ViewEllasEpgProgramBinding, View>, (binding: ViewEllasEpgProgramBinding, item: TvChannelProgram, itemInfo: ItemInfo) -> Unit> =
        HashMap()

    /**
     * This property is used to store a function that can be used to determine whether a view can be presented
     * for a given [TvChannelProgram].
     * If this function is not provided, every [TvChannelProgram] is accepted.
     */
    private var mCanPresent: (TvChannelProgram) -> Boolean = { true }
    /**
     * Both ids stay 0 until set. They are only used when the BR lookup in onBindView finds no
     * matching field or the binding rejects it.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Set the callback to be invoked on the binding created.
     *
     * @param callback The callback to be set.
     * @return The [ItemPresenter.DataBindingBuilder] instance with the callback set.
     */
    override fun onBindingCreated(callback: (binding: ViewEllasEpgProgramBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    /**
     * Set the callback to be invoked on the binding bound.
     *
     * @param callback The callback to be set.
     * @return The [ItemPresenter.DataBindingBuilder] instance with the callback set.
     */
    override fun onBindingBound(callback: (binding: ViewEllasEpgProgramBinding, item: TvChannelProgram, itemInfo: ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        this.mOnBindingBound = callback
        return this
    }

    /**
     * Set the callback to be invoked on the binding unbound.
     *
     * @param callback The callback to be set.
     * @return The [ItemPresenter.DataBindingBuilder] instance with the callback set.
     */
    override fun onBindingUnBound(callback: (binding: ViewEllasEpgProgramBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    /**
     * Set the [LifecycleOwner] that is assigned to the created bindings.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        // A second put with the same variableId replaces the earlier value.
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: ViewEllasEpgProgramBinding, item: TvChannelProgram, itemInfo: ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewEllasEpgProgramBinding, item: TvChannelProgram, itemInfo: ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: ViewEllasEpgProgramBinding, item: TvChannelProgram, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit): EpgProgramBindingBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    /**
     * Keyed by the binding property, so registering the same view twice keeps only the last
     * callback.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasEpgProgramBinding, V>,
        callback: (binding: ViewEllasEpgProgramBinding, item: TvChannelProgram, itemInfo: ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }


    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasEpgProgramBinding, V>,
        callback: (binding: ViewEllasEpgProgramBinding, item: TvChannelProgram, itemInfo: ItemInfo) -> Unit
    ): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: TvChannelProgram) -> Boolean): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvChannelProgram, ViewEllasEpgProgramBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * This function is used to create an [ItemPresenter] object for presenting a list of [TvChannelProgram] items.
     * The created [ItemPresenter] object will implement the [ItemPresenter.onCreateView] and [ItemPresenter.onBindView] functions
     * using the properties of the [EpgProgramBindingBuilder] object.
     *
     * @return an [ItemPresenter] object that can be used to present [TvChannelProgram] items.
     */
    override fun build(): ItemPresenter {
        // Callbacks, listeners and the lifecycle owner are copied into fields here, so builder
        // calls made after build() do not change this presenter.
        return object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so that putExtra calls made after build() do not reach views this presenter
             * creates.
             */
            private val extras: SparseArray<Any> = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            // 只读副本，builder 中后续的修改不会影响
            private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
            /**
             * Like the click map, this is a read-only copy of the builder's map.
             */
            private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))

            private val canPresent = mCanPresent

            /**
             * The returned view carries its binding under R.id.tag_binding. onBindView and
             * onUnbindView throw for any view that did not come from here.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // 通过反射调用 DataBinding 的 inflate 方法
                @Suppress("UNCHECKED_CAST")
                val binding =
                    ViewEllasEpgProgramBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE
                    ).apply { if (!isAccessible) isAccessible = true }
                        .invoke(null, inflater, container, false) as ViewEllasEpgProgramBinding

                // 设置 binding 的生命周期
                binding.lifecycleOwner = lifecycleOwner

                // 设置 binding 的额外参数
                for (index in 0 until extras.size()) {
                    // setVariable's result is ignored, so an extra whose id this layout does not
                    // declare is silently skipped.
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }

                // 调用 onBindingCreated 回调
                onBindingCreated(binding)

                // 将创建好的 binding 对象设置为 view 的 tag，方便后续的 bind 和 unbind 操作
                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            /**
             * Returns a string representation of the object
             *
             * @return the string representation of the object
             */
            override fun toString(): String {
                return javaClass.simpleName + "<TvChannelProgram,ViewEllasEpgProgramBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This cast holds only for items that canPresent accepted. Any other item throws
                // here.
                val data: TvChannelProgram = item as TvChannelProgram
                val binding = view.getTag(R.id.tag_binding) as ViewEllasEpgProgramBinding

                // 优先使用 BR 中的 item / itemInfo 变量，找不到时退回到设置的变量 id
                val variableId = runCatching {
                    // This lookup runs on every bind. If the class or field is missing,
                    // runCatching yields null and the ids set on the builder are used instead.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()


                val itemId=runCatching {
                    variableId?.getDeclaredField("item")
                }.getOrNull()

                val itemInfoId = runCatching {
                    variableId?.getDeclaredField("itemInfo")
                }.getOrNull()

                // setVariable returns false when the layout has no variable with that id, and then
                // the configured itemVariableId is tried.
                if (itemId==null || !binding.setVariable(itemId.getInt(null),data)){
                    binding.setVariable(itemVariableId, data)
                }

                if (itemInfoId==null || !binding.setVariable(itemInfoId.getInt(null),itemInfo)){
                    binding.setVariable(itemInfoVariableId,itemInfo)
                }

                // 如果设置了 onItemClick 回调，则将回调函数设置为 view 的 click listener
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        // The listener is replaced on every bind, so a recycled view always
                        // reports the item it currently shows rather than an earlier one.
                        listener(binding, data, itemInfo)
                    }
                }

                // 如果设置了 onItemLongClick 回调，则将回调函数设置为 view 的 long click listener
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, data, itemInfo)
                        // Returning true consumes the long press, so the root's click listener
                        // does not also fire for it.
                        true
                    }
                }

                // 如果设置了 onFocusChange 回调，则将回调函数设置为 view 的 focus change listener
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> listener(binding, data, itemInfo, hasFocus) }
                }

                // 如果设置了子 view 的 click 回调，则将回调函数设置为对应 view 的 click listener
                itemViewClickListeners.forEach { clickEntry ->
                    clickEntry.key.get(binding).setOnClickListener {
                        // The property is read from this binding, so each recycled view wires its
                        // own child view.
                        clickEntry.value(binding, data, itemInfo)
                    }
                }

                // 如果设置了子 view 的 long click 回调，则将回调函数设置为对应 view 的 long click listener
                itemViewLongClickListeners.forEach { longClickEntry ->
                    longClickEntry.key.get(binding).setOnLongClickListener {
                        longClickEntry.value(binding, data, itemInfo)
                        // Returning true consumes the long press on this child view.
                        true
                    }
                }


                // 调用 onBindingBound 回调
                onBindingBound(binding, data, itemInfo)
                // 调用 executePendingBindings 方法，使模板数据绑定生效
                binding.executePendingBindings()
            }

            /**
             * This function is used to unbind a view from the [ViewEllasEpgProgramBinding] object that was previously bound to it.
             *
             * @param view the view that needs to be unbound from the [ViewEllasEpgProgramBinding] object.
             */
            override fun onUnbindView(view: View) {
                // 从 view 的 tag 中获取对应的 binding 对象
                val binding = view.getTag(R.id.tag_binding) as ViewEllasEpgProgramBinding

                // 调用 onBindingUnBound 回调
                onBindingUnBound.invoke(binding)
            }

            /**
             * This function is the implementation of the [ItemPresenter.canPresent] function that will be used to determine if the
             * [ItemPresenter] can be used to present the given [Any] item.
             * This function first checks if the given [Any] item is an instance of [TvChannelProgram] and if it is, then it calls the
             * [mCanPresent] function to determine if the item can be presented by the current [ItemPresenter].
             *
             * @param item the item that needs to be checked if it can be presented by the current [ItemPresenter].
             * @return true if the given [Any] item can be presented by the current [ItemPresenter], false otherwise.
             */
            override fun canPresent(item: Any?): Boolean {
                // 此处是覆写 ItemPresenter 的 canPresent 函数的实现。
                // 首先判断 item 是否是 TvChannelProgram 类的，如果是，则返回 mCanPresent 函数的结果。
                if (item is TvChannelProgram) return canPresent.invoke(item) else return false
            }
        }
    }
}
