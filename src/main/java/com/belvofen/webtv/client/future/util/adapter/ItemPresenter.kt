/*
 * Creates, binds and unbinds the views for one kind of list item, and offers two fluent builders
 * that assemble such presenters from callbacks for a view binding or a data binding class. A
 * caller picks a presenter with canPresent and calls onCreateView once per new view. It then calls
 * onBindView for each item shown in that view and onUnbindView when the view is released. The
 * binding made in onCreateView reaches the later calls through the root view's tag under
 * R.id.tag_binding, so those calls work only on views this presenter created. The builders keep
 * callbacks in mutable fields until build() captures them into a presenter.
 */
package com.belvofen.webtv.client.future.util.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.R
import java.util.Collections
import kotlin.reflect.KProperty1

interface ItemPresenter {

    /**
     * The returned view is the one later handed to onBindView and onUnbindView, so it must carry
     * whatever state those calls read back from it.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View

    fun onBindView(view: View, item: Any?, itemInfo: ItemInfo)

    /**
     * The default does nothing, so presenters with no cleanup need not override it.
     */
    fun onUnbindView(view: View) {}

    fun canPresent(item: Any?): Boolean

    /**
     * Position data for the item being bound; for example, with itemCount 3, position 0 is first
     * and position 2 is last, and with itemCount 1, position 0 is both.
     */
    interface ItemInfo {
        val itemPosition: Int
        val itemCount: Int
        val isFirst: Boolean get() = itemPosition == 0
        val isLast: Boolean get() = itemPosition == itemCount - 1
    }

    /**
     * Each setter returns the same builder for chaining, and a second call to the same setter
     * replaces the earlier callback instead of adding to it.
     */
    interface Builder<T, B : ViewBinding> {
        fun build(): ItemPresenter

        fun onBindingCreated(callback: (B) -> Unit): Builder<T, B>
        fun onBindingBound(callback: (B, T, ItemInfo) -> Unit): Builder<T, B>
        fun onBindingUnBound(callback: (B) -> Unit): Builder<T, B>

        fun canPresent(callback: (T) -> Boolean): Builder<T, B>

        fun setOnFocusChangeListener(callback: (B, T, ItemInfo, Boolean) -> Unit): Builder<T, B>
        fun setOnItemClickListener(callback: (B, T, ItemInfo) -> Unit): Builder<T, B>
        fun setOnItemLongClickListener(callback: (B, T, ItemInfo) -> Unit): Builder<T, B>

        /**
         * Registrations are keyed by the property that reads the child view from the binding, so
         * registering the same property twice keeps only the last callback.
         */
        fun <V : View> setOnItemViewClickListener(
                property: KProperty1<B, V>, callback: (B, T, ItemInfo) -> Unit
        ): Builder<T, B>

        fun <V : View> setOnItemViewLongClickListener(
                property: KProperty1<B, V>, callback: (B, T, ItemInfo) -> Unit
        ): Builder<T, B>
    }

    /**
     * The overrides only narrow the return type, so a chain that starts on DataBindingBuilder can
     * still reach the data binding setters after any shared setter.
     */
    interface DataBindingBuilder<T, B : ViewDataBinding> : Builder<T, B> {
        fun setItemVariableId(id: Int): DataBindingBuilder<T, B>
        fun setItemInfoVariableId(id: Int): DataBindingBuilder<T, B>

        /**
         * The owner is applied to each binding when it is created; null leaves the bindings
         * without an owner.
         */
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<T, B>
        /**
         * The value is set once per created binding, not on every bind, and a repeated variableId
         * overwrites the earlier value.
         */
        fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<T, B>

        override fun onBindingCreated(callback: (B) -> Unit): DataBindingBuilder<T, B>
        override fun onBindingBound(callback: (B, T, ItemInfo) -> Unit): DataBindingBuilder<T, B>
        override fun onBindingUnBound(callback: (B) -> Unit): DataBindingBuilder<T, B>

        override fun canPresent(callback: (T) -> Boolean): DataBindingBuilder<T, B>

        override fun setOnFocusChangeListener(callback: (B, T, ItemInfo, Boolean) -> Unit): DataBindingBuilder<T, B>
        override fun setOnItemClickListener(callback: (B, T, ItemInfo) -> Unit): DataBindingBuilder<T, B>
        override fun setOnItemLongClickListener(callback: (B, T, ItemInfo) -> Unit): DataBindingBuilder<T, B>

        override fun <V : View> setOnItemViewClickListener(
                property: KProperty1<B, V>, callback: (B, T, ItemInfo) -> Unit
        ): DataBindingBuilder<T, B>

        override fun <V : View> setOnItemViewLongClickListener(
                property: KProperty1<B, V>, callback: (B, T, ItemInfo) -> Unit
        ): DataBindingBuilder<T, B>
    }

    companion object {
        /**
         * Reified T and B let the built presenter check item types at runtime and find B's inflate
         * method by reflection, so both are fixed at the call site.
         */
        inline fun <reified T : Any, reified B : ViewBinding> viewBindingBuilder(): Builder<T, B> = object : Builder<T, B> {
            private var mItemClickListener: ((B, T, ItemInfo) -> Unit)? = null
            private var mItemLongClickListener: ((B, T, ItemInfo) -> Unit)? = null
            private var mOnFocusChangeListener: ((B, T, ItemInfo, Boolean) -> Unit)? = null
            // Callbacks default to no-ops and canPresent accepts every T, so a builder with
            // nothing set still builds a working presenter.
            private var mOnBindingCreated: (B) -> Unit = {}
            private var mOnBindingBound: (B, T, ItemInfo) -> Unit = { _, _, _ -> }
            private var mOnBindingUnBound: (B) -> Unit = {}
            private val mItemViewClickListeners = hashMapOf<KProperty1<B, out View>, (B, T, ItemInfo) -> Unit>()
            private val mItemViewLongClickListeners = hashMapOf<KProperty1<B, out View>, (B, T, ItemInfo) -> Unit>()
            private var mCanPresent: (T) -> Boolean = { true }

            override fun onBindingCreated(callback: (B) -> Unit): Builder<T, B> {
                mOnBindingCreated = callback
                return this
            }

            override fun onBindingBound(callback: (B, T, ItemInfo) -> Unit): Builder<T, B> {
                mOnBindingBound = callback
                return this
            }

            override fun onBindingUnBound(callback: (B) -> Unit): Builder<T, B> {
                mOnBindingUnBound = callback
                return this
            }

            override fun setOnItemClickListener(callback: (B, T, ItemInfo) -> Unit): Builder<T, B> {
                mItemClickListener = callback
                return this
            }

            override fun setOnFocusChangeListener(callback: (B, T, ItemInfo, Boolean) -> Unit): Builder<T, B> {
                mOnFocusChangeListener = callback
                return this
            }

            override fun setOnItemLongClickListener(callback: (B, T, ItemInfo) -> Unit): Builder<T, B> {
                mItemLongClickListener = callback
                return this
            }

            override fun <V : View> setOnItemViewClickListener(property: KProperty1<B, V>, callback: (B, T, ItemInfo) -> Unit): Builder<T, B> {
                mItemViewClickListeners[property] = callback
                return this
            }

            override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<B, V>, callback: (B, T, ItemInfo) -> Unit): Builder<T, B> {
                mItemViewLongClickListeners[property] = callback
                return this
            }

            override fun canPresent(callback: (T) -> Boolean): Builder<T, B> {
                mCanPresent = callback
                return this
            }

            // Captures the current callbacks, so later setter calls on the builder leave an
            // already built presenter unchanged for these fields.
            override fun build(): ItemPresenter = object : ItemPresenter {
                private val onBindingCreated: (B) -> Unit = mOnBindingCreated
                private val onBindingBound: (B, T, ItemInfo) -> Unit = mOnBindingBound
                private val onBindingUnBound: (B) -> Unit = mOnBindingUnBound

                private val itemClickListener = mItemClickListener
                private val itemLongClickListener = mItemLongClickListener
                private val onFocusChangeListener = mOnFocusChangeListener

                // unmodifiableMap wraps the builder's own map instead of copying it, so child view
                // listeners added to the builder after build() still show up in this presenter.
                private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
                private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

                private val canPresent: (T) -> Boolean = mCanPresent

                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding class
                override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View = (B::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .run { if (!isAccessible) isAccessible = true; this }
                    .invoke(null, inflater, container, false) as B)
                    .let { binding ->
                        binding.root.also {
                            // The tag is set before onBindingCreated runs, so that callback can
                            // already read the binding back from the root view.
                            it.setTag(R.id.tag_binding, binding)
                            onBindingCreated.invoke(binding)
                        }
                    }

                // All listeners are reattached on every bind, so each closure sees the current
                // value and itemInfo rather than those of an earlier item shown in a recycled
                // view.
                override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                    // Because T is reified, this is a checked cast: a null or non-T item throws
                    // here, so callers should pass only items for which canPresent returned true.
                    val value = item as T
                    val binding = view.getTag(R.id.tag_binding) as B

                    // With no click listener configured, let yields null and the root's listener
                    // is cleared; the focus listener, by contrast, is set only when one exists and
                    // is otherwise left as it was.
                    binding.root.setOnClickListener(itemClickListener?.let { View.OnClickListener { _ -> it(binding, value, itemInfo) } })
                    // Returning true marks the long click as handled, so no ordinary click follows
                    // it.
                    binding.root.setOnLongClickListener(itemLongClickListener?.let { View.OnLongClickListener { _ -> it(binding, value, itemInfo); true } })
                    onFocusChangeListener?.let { binding.root.setOnFocusChangeListener { _, hasFocus -> it(binding, value, itemInfo, hasFocus) } }

                    // property.get reads the child view from this binding instance, and its
                    // listener is replaced on each bind.
                    itemViewClickListeners.forEach { (property, listener) ->
                        property.get(binding).setOnClickListener { listener(binding, value, itemInfo) }
                    }
                    itemViewLongClickListeners.forEach { (property, listener) ->
                        property.get(binding).setOnLongClickListener { listener(binding, value, itemInfo); true }
                    }

                    // The bound callback runs last, after every listener is in place, so it can
                    // replace any of them.
                    onBindingBound.invoke(binding, value, itemInfo)
                }

                override fun onUnbindView(view: View) {
                    // The binding is read back from the tag, so the view must come from this
                    // presenter's onCreateView.
                    onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as B)
                }

                // The reified is-check rejects null and other types before the predicate runs, so
                // the predicate only ever sees non-null T values.
                override fun canPresent(item: Any?): Boolean = item is T && canPresent.invoke(item)
            }
        }

        /**
         * Same structure as viewBindingBuilder, with variable ids, extras and a lifecycle owner
         * added for ViewDataBinding layouts.
         */
        inline fun <reified T : Any, reified B : ViewDataBinding> builder(): DataBindingBuilder<T, B> = object : DataBindingBuilder<T, B> {
            private var mItemClickListener: ((B, T, ItemInfo) -> Unit)? = null
            private var mItemLongClickListener: ((B, T, ItemInfo) -> Unit)? = null
            private var mOnFocusChangeListener: ((B, T, ItemInfo, Boolean) -> Unit)? = null
            private var mLifecycleOwner: LifecycleOwner? = null
            private var mOnBindingCreated: (B) -> Unit = {}
            private var mOnBindingBound: (B, T, ItemInfo) -> Unit = { _, _, _ -> }
            private var mOnBindingUnBound: (B) -> Unit = {}

            // Maps layout variable ids to values that are applied to every new binding.
            private val mExtras = SparseArray<Any?>()
            private val mItemViewClickListeners = hashMapOf<KProperty1<B, out View>, (B, T, ItemInfo) -> Unit>()
            private val mItemViewLongClickListeners = hashMapOf<KProperty1<B, out View>, (B, T, ItemInfo) -> Unit>()

            private var mCanPresent: (T) -> Boolean = { true }

            override fun onBindingCreated(callback: (B) -> Unit): DataBindingBuilder<T, B> {
                mOnBindingCreated = callback
                return this
            }

            override fun onBindingBound(callback: (B, T, ItemInfo) -> Unit): DataBindingBuilder<T, B> {
                mOnBindingBound = callback
                return this
            }

            override fun onBindingUnBound(callback: (B) -> Unit): DataBindingBuilder<T, B> {
                mOnBindingUnBound = callback
                return this
            }

            override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): DataBindingBuilder<T, B> {
                mLifecycleOwner = lifecycleOwner
                return this
            }

            override fun putExtra(variableId: Int, value: Any?): DataBindingBuilder<T, B> {
                mExtras.put(variableId, value)
                return this
            }

            override fun setOnItemClickListener(callback: (B, T, ItemInfo) -> Unit): DataBindingBuilder<T, B> {
                mItemClickListener = callback
                return this
            }

            override fun setOnItemLongClickListener(callback: (B, T, ItemInfo) -> Unit): DataBindingBuilder<T, B> {
                mItemLongClickListener = callback
                return this
            }

            override fun setOnFocusChangeListener(callback: (B, T, ItemInfo, Boolean) -> Unit): DataBindingBuilder<T, B> {
                mOnFocusChangeListener = callback
                return this
            }

            override fun <V : View> setOnItemViewClickListener(property: KProperty1<B, V>, callback: (B, T, ItemInfo) -> Unit): DataBindingBuilder<T, B> {
                mItemViewClickListeners[property] = callback
                return this
            }

            override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<B, V>, callback: (B, T, ItemInfo) -> Unit): DataBindingBuilder<T, B> {
                mItemViewLongClickListeners[property] = callback
                return this
            }

            override fun canPresent(callback: (T) -> Boolean): DataBindingBuilder<T, B> {
                mCanPresent = callback
                return this
            }

            // These are fallback variable ids, used only when the BR lookup in onBindView finds no
            // matching field or the binding rejects it; both stay 0 until they are set.
            private var itemVariableId: Int = 0
            private var itemInfoVariableId: Int = 0

            override fun setItemVariableId(id: Int): DataBindingBuilder<T, B> {
                itemVariableId = id
                return this
            }

            override fun setItemInfoVariableId(id: Int): DataBindingBuilder<T, B> {
                itemInfoVariableId = id
                return this
            }

            override fun build(): ItemPresenter = object : ItemPresenter {
                private val onBindingCreated = mOnBindingCreated
                private val onBindingBound = mOnBindingBound
                private val onBindingUnBound = mOnBindingUnBound
                private val lifecycleOwner = mLifecycleOwner
                // The extras are cloned, so putExtra calls after build() do not reach this
                // presenter, unlike the listener maps below, which are read-only views of the
                // builder's maps.
                private val extras = mExtras.clone()

                private val itemClickListener = mItemClickListener
                private val itemLongClickListener = mItemLongClickListener
                private val onFocusChangeListener = mOnFocusChangeListener

                private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
                private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

                private val canPresent: (T) -> Boolean = mCanPresent

                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding class
                override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View = (B::class.java
                    .run {
                        // Boolean::class.java is Kotlin's primitive boolean class, which matches
                        // the boolean attachToRoot parameter; false is passed so the container
                        // only supplies layout parameters and the caller attaches the view.
                        getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.java
                        ).run { if (!isAccessible) isAccessible = true; this }
                    }
                    .invoke(null, inflater, container, false) as B)
                    .also { binding ->
                        binding.lifecycleOwner = lifecycleOwner
                        // Extras are applied in ascending key order, once at creation; the result
                        // of setVariable is ignored, so ids the layout lacks are skipped without
                        // error.
                        for (i in 0 until extras.size()) {
                            binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                        }
                        // Unlike the view binding variant, the tag is set only after this callback
                        // returns, so onBindingCreated cannot read the binding from the root's tag
                        // yet.
                        onBindingCreated.invoke(binding)
                    }
                    .let { binding ->
                        binding.root.also { it.setTag(R.id.tag_binding, binding) }
                    }

                // The text includes the simple names of T and B, which tells apart presenters
                // built for different item and binding types.
                override fun toString(): String {
                    return "${javaClass.simpleName}<${T::class.java.simpleName},${B::class.java.simpleName}>"
                }

                override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                    val value = item as T
                    val binding = view.getTag(R.id.tag_binding) as B

                    // Prefer the generated BR.item / BR.itemInfo ids when they exist
                    val clazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                    // The BR class and its fields are looked up on every bind; a missing class or
                    // field yields null rather than an exception.
                    val itemField = runCatching { clazz?.getDeclaredField("item") }.getOrNull()
                    val itemInfoField = runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()

                    // setVariable returns false when the layout declares no such variable, so a
                    // layout without an item variable falls through to itemVariableId; both calls
                    // pass item itself, the same object as value.
                    if (itemField == null || !binding.setVariable(itemField.getInt(null), item))
                        binding.setVariable(itemVariableId, item)

                    if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo))
                        binding.setVariable(itemInfoVariableId, itemInfo)

                    // Here a missing listener leaves any earlier listener on the root in place
                    // instead of clearing it.
                    itemClickListener?.let { binding.root.setOnClickListener { _ -> it(binding, value, itemInfo) } }
                    itemLongClickListener?.let { binding.root.setOnLongClickListener { _ -> it(binding, value, itemInfo); true } }
                    onFocusChangeListener?.let { binding.root.setOnFocusChangeListener { _, hasFocus -> it(binding, value, itemInfo, hasFocus) } }

                    itemViewClickListeners.forEach { (property, listener) ->
                        property.get(binding).setOnClickListener { listener(binding, value, itemInfo) }
                    }
                    itemViewLongClickListeners.forEach { (property, listener) ->
                        property.get(binding).setOnLongClickListener { listener(binding, value, itemInfo); true }
                    }

                    // The bound callback runs after the variables and listeners are set;
                    // executePendingBindings then applies pending changes at once, so the recycled
                    // view reflects the new item before it is next measured or drawn.
                    onBindingBound.invoke(binding, value, itemInfo)
                    binding.executePendingBindings()
                }

                override fun onUnbindView(view: View) {
                    onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as B)
                }

                // As in the view binding variant, null and other types fail the is-check before
                // the predicate is called.
                override fun canPresent(item: Any?): Boolean = item is T && canPresent.invoke(item)
            }
        }
    }
}
