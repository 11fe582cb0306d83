/*
 * Wraps a generated view binding in a RecyclerView view holder. The binding is built by reflection
 * from the reified type, so callers only name the binding class. Both factories look up the static
 * three-argument inflate method and call it with attachToParent false. They then keep the
 * resulting binding in binding.
 */
package com.belvofen.webtv.client.ellas.util

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindingViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        // Generated binding classes expose a static inflate(LayoutInflater, ViewGroup?, Boolean)
        inline fun <reified B : ViewBinding> create(viewGroup: ViewGroup): ViewBindingViewHolder<B> {
            val inflater = LayoutInflater.from(viewGroup.context)
            // Boolean::class.java is the primitive boolean class, which matches the generated
            // signature; a binding class without this method makes getDeclaredMethod throw
            // NoSuchMethodException.
            val bindingInflateMethod = B::class.java.getDeclaredMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
            )
            if (!bindingInflateMethod.isAccessible) {
                bindingInflateMethod.isAccessible = true
            }
            // The receiver is null because inflate is static. Passing false leaves attaching the
            // row view to the RecyclerView.
            val binding: B = bindingInflateMethod.invoke(null, inflater, viewGroup, false) as B

            return ViewBindingViewHolder(binding)
        }

        /**
         * This variant is for callers that already hold an inflater; with a null viewGroup,
         * inflation gets no parent layout params.
         */
        inline fun <reified B : ViewBinding> create(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewBindingViewHolder<B> {
            val bindingInflateMethod = B::class.java.getDeclaredMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
            )
            if (!bindingInflateMethod.isAccessible) {
                bindingInflateMethod.isAccessible = true
            }
            val binding: B = bindingInflateMethod.invoke(null, inflater, viewGroup, false) as B

            return ViewBindingViewHolder(binding)
        }
    }
}
