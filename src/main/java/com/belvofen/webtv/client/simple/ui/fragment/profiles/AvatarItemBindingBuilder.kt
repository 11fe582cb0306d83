/*
 * Builds an ItemViewBinding that inflates and fills avatar views for String items, with each
 * behaviour supplied as a lambda. Callers chain the setters, each of which returns the builder,
 * and then call build, which fixes the current lambdas into an anonymous ItemViewBinding. That
 * object inflates the view through ViewAvatarBinding and runs the created hook once per inflated
 * view. On bind or unbind it gets the binding back from the view before calling the matching
 * lambda.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.databinding.ViewAvatarBinding
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding

class AvatarItemBindingBuilder : ItemViewBinding.Builder<String, ViewAvatarBinding> {

    private var mCreated: (ViewAvatarBinding) -> Unit = {}
    private var mBind: (ViewAvatarBinding, String, Int, Int) -> Unit = { _, _, _, _ -> }
    private var mUnbind: (ViewAvatarBinding) -> Unit = {}
    /**
     * The default accepts every item, so without canHandle any String passes canBind.
     */
    private var mHandle: (String, Int, Int) -> Boolean = { _, _, _ -> true }

    override fun onBind(bind: (binding: ViewAvatarBinding, item: String, position: Int, count: Int) -> Unit): AvatarItemBindingBuilder {
        mBind = bind
        return this
    }

    override fun onUnbind(unbind: (binding: ViewAvatarBinding) -> Unit): AvatarItemBindingBuilder {
        mUnbind = unbind
        return this
    }

    override fun canHandle(handle: (item: String, position: Int, count: Int) -> Boolean): AvatarItemBindingBuilder {
        mHandle = handle
        return this
    }

    override fun onBindingCreated(crated: (binding: ViewAvatarBinding) -> Unit): AvatarItemBindingBuilder {
        mCreated = crated
        return this
    }

    override fun build(): ItemViewBinding {
        return object : ItemViewBinding {

            /**
             * Copying the lambdas into vals at build time means later setter calls on this builder
             * do not change bindings that were already built.
             */
            private val bind = mBind
            private val unbind = mUnbind
            private val handle = mHandle
            private val created = mCreated

            // The generated binding's static inflate/bind methods are looked up reflectively
            override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
                // Boolean::class.java is Java's primitive boolean, which matches the generated
                // inflate(LayoutInflater, ViewGroup, boolean) signature; the boxed Boolean type
                // would make the lookup throw NoSuchMethodException.
                val inflate =
                    ViewAvatarBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                if (!inflate.isAccessible) inflate.isAccessible = true
                // The method is static, so the receiver is null; false leaves the view unattached
                // to parent, and the created hook runs before the root is returned.
                return (inflate.invoke(null, inflater, parent, false) as ViewAvatarBinding)
                    .apply { created(this) }
                    .root
            }

            override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
                val binding = ViewAvatarBinding::class.java.getDeclaredMethod(
                    "bind",
                    View::class.java
                ).apply {
                    if (!isAccessible) isAccessible = true
                }.invoke(null, view) as ViewAvatarBinding
                // A non-String item throws ClassCastException here, so this relies on the item
                // having already passed canBind.
                bind(binding, item as String, position, totalCount)
            }

            override fun onUnbindView(view: View) {
                val binding = ViewAvatarBinding::class.java.getDeclaredMethod(
                    "bind",
                    View::class.java
                ).apply {
                    if (!isAccessible) isAccessible = true
                }.invoke(null, view) as ViewAvatarBinding
                unbind(binding)
            }

            override fun canBind(item: Any?, position: Int, totalCount: Int): Boolean {
                // The is-check smart-casts item to String before the handle lambda sees it, and a
                // null item fails at this point.
                return (item is String) && handle(item, position, totalCount)
            }
        }
    }
}
