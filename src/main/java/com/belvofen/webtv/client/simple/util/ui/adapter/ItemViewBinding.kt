/*
 * Describes one kind of list row: how its view is inflated, how an item is bound and unbound, and
 * whether it accepts a given item. The companion builder collects these steps as lambdas and
 * snapshots them into an implementation when build is called. Because T and V are reified, the
 * implementation calls the static inflate and bind methods of the view binding class V by
 * reflection. It accepts an item only when the item is a T and the canHandle predicate agrees.
 */
package com.belvofen.webtv.client.simple.util.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

interface ItemViewBinding {
    /**
     * Each setter replaces any earlier lambda and returns the same builder for chaining.
     */
    interface Builder<T, V: ViewBinding> {
        fun onBind(bind: (binding: V, item: T, position: Int, itemCount: Int) -> Unit): Builder<T, V>

        fun onUnbind(unbind: (binding: V) -> Unit): Builder<T, V>

        fun canHandle(handle: (item: T, position: Int, itemCount: Int) -> Boolean): Builder<T, V>

        fun onBindingCreated(crated: (binding: V) -> Unit): Builder<T, V>

        fun build(): ItemViewBinding
    }

    fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    /**
     * The item arrives untyped and is cast to T inside, so callers should pick this binding
     * through canBind first.
     */
    fun onBindView(view: View, item: Any?, position: Int, totalCount: Int)

    fun onUnbindView(view: View)

    fun canBind(item: Any?, position: Int, totalCount: Int): Boolean

    companion object {
        /**
         * The function is inline with reified types so V::class.java and the `is T` check work at
         * runtime. Each call returns a fresh builder.
         */
        inline fun <reified T, reified V: ViewBinding> builder(): Builder<T, V> {
            return object : Builder<T, V> {
                private var mCreated: (binding: V) -> Unit = {}

                private var mBind: (binding: V, item: T, position: Int, itemCount: Int) -> Unit = { _, _, _, _ -> }

                private var mUnbind: (binding: V) -> Unit = {}

                /**
                 * By default every item of type T is accepted, and the other steps do nothing.
                 */
                private var mHandle: (item: T, position: Int, itemCount: Int) -> Boolean = { _, _, _ -> true }

                override fun onBind(bind: (V, T, Int, Int) -> Unit) = apply {
                    mBind = bind
                }

                override fun onUnbind(unbind: (V) -> Unit) = apply {
                    mUnbind = unbind
                }

                override fun canHandle(handle: (T, Int, Int) -> Boolean) = apply {
                    mHandle = handle
                }

                override fun onBindingCreated(crated: (V) -> Unit) = apply {
                    mCreated = crated
                }

                override fun build() = object : ItemViewBinding {
                    // The lambdas are copied here, so builder calls made after build do not change
                    // an already built instance.
                    private val bind = mBind
                    private val unbind = mUnbind
                    private val handle = mHandle
                    private val created = mCreated

                    // Generated view binding classes expose static inflate/bind methods, reached by reflection
                    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup) =
                        V::class.java.getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.java
                        ).apply {
                            // inflate is called with a null receiver because it is static. Passing
                            // false leaves attaching to the parent RecyclerView, and the created
                            // callback sees the binding before its root is returned.
                            if (!isAccessible) {
                                isAccessible = true
                            }
                        }.invoke(null, inflater, parent, false).let { it as V }.apply { created(this) }.root

                    // Each call makes a new binding object over the existing view through the
                    // static bind(View), and then passes it to the bind lambda.
                    override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
                        (
                                V::class.java.getDeclaredMethod("bind", View::class.java).apply {
                                    if (!isAccessible) {
                                        isAccessible = true
                                    }
                                }.invoke(null, view) as V
                                ).let { bind(it, item as T, position, totalCount) }
                    }

                    // Unbinding also gets a fresh binding over the same view rather than one kept
                    // from binding.
                    override fun onUnbindView(view: View) {
                        (
                                V::class.java.getDeclaredMethod("bind", View::class.java).apply {
                                    if (!isAccessible) {
                                        isAccessible = true
                                    }
                                }.invoke(null, view) as V
                                ).let { unbind(it) }
                    }

                    // The type check runs first, so for builder<String, V>() an Int item returns
                    // false without calling the predicate.
                    override fun canBind(item: Any?, position: Int, totalCount: Int) =
                        item is T && handle(item, position, totalCount)
                }
            }
        }
    }
}
