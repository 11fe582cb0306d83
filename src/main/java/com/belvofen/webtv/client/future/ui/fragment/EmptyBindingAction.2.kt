/*
 * Provides a binding callback that does nothing, for when no action is needed.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object EmptyBindingAction : Function1<ViewDataBinding, Unit> {
    override fun invoke(p1: ViewDataBinding) = Unit
}
