/*
 * Adapts ItemPresenter's view callbacks to data-binding objects. Creating a view inflates a
 * binding and returns its root. Bind and unbind look up that binding on the view and pass it to
 * the binding-level hooks, which do nothing unless overridden. Only onCreateViewBinding must be
 * implemented.
 */
package com.belvofen.webtv.client.simple.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

interface DataBindingItemPresenter<T : Any, B : ViewDataBinding> : ItemPresenter<T> {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        onCreateViewBinding(inflater, parent).root

    override fun onUnbindView(view: View) {
        // getBinding returns null for a view that has no data binding attached, in which case the
        // hook is skipped silently.
        val binding = DataBindingUtil.getBinding<B>(view) ?: return
        onUnbindViewBinding(binding)
    }

    fun onUnbindViewBinding(viewBinding: B) {}

    override fun onBindView(view: View, item: T, position: Int, totalCount: Int) {
        val binding = DataBindingUtil.getBinding<B>(view) ?: return
        onBindViewBinding(binding, item, position, totalCount)
    }

    fun onBindViewBinding(viewBinding: B, item: T, position: Int, totalCount: Int) {}

    fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): B
}
