/*
 * A binding callback that ignores the binding it receives and returns Unit.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object EmptyBindingAction : Function1<ViewDataBinding, Unit> {

    override fun invoke(binding: ViewDataBinding) = Unit
}
