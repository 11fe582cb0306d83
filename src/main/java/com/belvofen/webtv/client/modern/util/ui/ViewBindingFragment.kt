/*
 * Builds a fragment's view from a ViewBinding type by reflection: onCreateView inflates it through
 * onCreateViewBinding, and onViewCreated rebinds the same view with the class's static bind method
 * before handing it to onBindingCreated. Subclasses override only those two open hooks, since the
 * lifecycle methods are final.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.getGenericType

open class ViewBindingFragment<V : ViewBinding>: Fragment() {

    private val bindingClass: Class<V> = getGenericType()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = onCreateViewBinding(inflater, container, savedInstanceState).root

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingCreated(getBinding(view), savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    open fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): V = bindingClass.getDeclaredMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    ).apply {
        // Allows the method to be invoked even if it is not public; false leaves attaching the
        // root to the fragment.
        if (!isAccessible) isAccessible = true
    }.invoke(null, inflater, container, false) as V

    open fun onBindingCreated(binding: V, savedInstanceState: Bundle?) = Unit

    @Suppress("UNCHECKED_CAST")
    private fun getBinding(view: View): V = bindingClass.getDeclaredMethod("bind", View::class.java)
        .apply {
            if (!isAccessible) isAccessible = true
        }
        .invoke(null, view) as V

    /**
     * Returns null when there is no view yet or any longer, and each call runs bind again;
     * requireBinding throws through requireView instead.
     */
    fun getBinding(): V? = view?.let(::getBinding)

    fun requireBinding(): V = getBinding(requireView())
}
