/*
 * Singleton one-argument binding action that leaves the binding untouched.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

object BasicListItemPresenterNoOpBindingAction : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) {}
}
