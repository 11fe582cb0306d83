/*
 * Adapts a leanback Presenter to a ViewBinding type by reflection. onCreateViewHolder inflates the
 * binding and keeps only its root in the ViewHolder. Bind and unbind then recover a binding from
 * that held view with the class's static bind method before calling the open hooks. The framework
 * overrides are final, so subclasses work through onCreateViewBinding, onBindViewBinding and
 * onUnbindViewBinding.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.getGenericType

abstract class ViewBindingPresenter<V : ViewBinding>: Presenter() {

    private val bindingClass: Class<V> = getGenericType()

    @Suppress("UNCHECKED_CAST")
    private fun getBinding(view: View): V = bindingClass.getDeclaredMethod("bind", View::class.java)
        .apply {
            if (!isAccessible) isAccessible = true
        }
        .invoke(null, view) as V

    final override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(onCreateViewBinding(parent).root)

    final override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        onBindViewBinding(getBinding(viewHolder.view), item)
    }

    final override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        onUnbindViewBinding(getBinding(viewHolder.view))
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun onCreateViewBinding(parent: ViewGroup): V = bindingClass.getDeclaredMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    ).apply {
        if (!isAccessible) isAccessible = true
    }.invoke(null, parent.context.let(LayoutInflater::from), parent, false) as V

    protected open fun onBindViewBinding(binding: V, item: Any?) = Unit

    protected open fun onUnbindViewBinding(binding: V) = Unit
}
