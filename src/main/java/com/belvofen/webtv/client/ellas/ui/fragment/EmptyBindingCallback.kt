/*
 * A binding callback that ignores the binding it gets and does nothing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

internal object EmptyBindingCallback : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) = Unit
}
