/*
 * Binding callback that accepts any ViewDataBinding and does nothing with it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

internal object BindingNoop : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
    }
}
