/*
 * Binding callback that ignores its ViewDataBinding and returns Unit immediately.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

object RadioDataBindingNoop : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
