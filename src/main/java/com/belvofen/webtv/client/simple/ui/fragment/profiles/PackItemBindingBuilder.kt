/*
 * Builds an ItemViewBinding that renders AvatarsRepository.Pack items with ViewAvatarPackBinding,
 * with each behaviour supplied as a lambda. The chained setters store lambdas and return the
 * builder, and build copies them into an anonymous ItemViewBinding. That object inflates a pack
 * view and hands the new binding to the created hook. For bind and unbind it rebuilds the binding
 * from the existing view and passes it to the stored lambda.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.databinding.ViewAvatarPackBinding
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding

class PackItemBindingBuilder : ItemViewBinding.Builder<AvatarsRepository.Pack, ViewAvatarPackBinding> {

    private var mCreated: (ViewAvatarPackBinding) -> Unit = {}
    private var mBind: (ViewAvatarPackBinding, AvatarsRepository.Pack, Int, Int) -> Unit =
        { _, _, _, _ -> }
    private var mUnbind: (ViewAvatarPackBinding) -> Unit = {}
    /**
     * Without canHandle, every Pack is accepted.
     */
    private var mHandle: (AvatarsRepository.Pack, Int, Int) -> Boolean = { _, _, _ -> true }

    override fun onBind(bind: (binding: ViewAvatarPackBinding, item: AvatarsRepository.Pack, position: Int, count: Int) -> Unit): PackItemBindingBuilder {
        mBind = bind
        return this
    }

    override fun onUnbind(unbind: (binding: ViewAvatarPackBinding) -> Unit): PackItemBindingBuilder {
        mUnbind = unbind
        return this
    }

    override fun canHandle(handle: (item: AvatarsRepository.Pack, position: Int, count: Int) -> Boolean): PackItemBindingBuilder {
        mHandle = handle
        return this
    }

    override fun onBindingCreated(crated: (binding: ViewAvatarPackBinding) -> Unit): PackItemBindingBuilder {
        mCreated = crated
        return this
    }

    override fun build(): ItemViewBinding {
        return object : ItemViewBinding {

            /**
             * Fixed at build time, so a built binding keeps the lambdas that were set when build
             * ran, even if the builder is changed afterwards.
             */
            private val bind = mBind
            private val unbind = mUnbind
            private val handle = mHandle
            private val created = mCreated

            // The generated binding's static inflate/bind methods are looked up reflectively
            override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
                // Boolean::class.java resolves to the primitive boolean, as the generated inflate
                // signature requires; a boxed type would not match.
                val inflate =
                    ViewAvatarPackBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                if (!inflate.isAccessible) inflate.isAccessible = true
                // The null receiver is used because inflate is static, and false returns a root
                // that is not yet attached to parent; the created hook sees the binding before
                // only its root leaves this method.
                return (inflate.invoke(null, inflater, parent, false) as ViewAvatarPackBinding)
                    .apply { created(this) }
                    .root
            }

            override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
                // The static bind(View) wraps an already inflated view, so this works on views
                // produced by onCreateView.
                val binding = ViewAvatarPackBinding::class.java.getDeclaredMethod(
                    "bind",
                    View::class.java
                ).apply {
                    if (!isAccessible) isAccessible = true
                }.invoke(null, view) as ViewAvatarPackBinding
                // Throws ClassCastException unless item is a Pack, the same check canBind makes.
                bind(binding, item as AvatarsRepository.Pack, position, totalCount)
            }

            override fun onUnbindView(view: View) {
                // Unbinding repeats the same reflective bind(View) lookup to reach the binding
                // that the unbind lambda needs.
                val binding = ViewAvatarPackBinding::class.java.getDeclaredMethod(
                    "bind",
                    View::class.java
                ).apply {
                    if (!isAccessible) isAccessible = true
                }.invoke(null, view) as ViewAvatarPackBinding
                unbind(binding)
            }

            override fun canBind(item: Any?, position: Int, totalCount: Int): Boolean {
                // The type check comes first, so handle only ever receives a Pack, never null.
                return (item is AvatarsRepository.Pack) && handle(item, position, totalCount)
            }
        }
    }
}
