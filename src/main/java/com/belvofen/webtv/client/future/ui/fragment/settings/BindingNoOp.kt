/*
 * Binding callback whose invoke ignores the binding and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

object BindingNoOp : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) {

    }
}
