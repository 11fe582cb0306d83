/*
 * Supplies a binding callback that takes any data binding and does nothing with it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object BindingCallbackNoOp : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) {
        // No op
    }
}
