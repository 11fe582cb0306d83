/*
 * A data binding callback that does nothing when invoked.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object EmptyBindingCallback : Function1<ViewDataBinding, Unit> {

    override fun invoke(binding: ViewDataBinding) = Unit
}
