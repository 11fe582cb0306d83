/*
 * Binding callback that does nothing; invoke ignores the binding it receives.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object BindingCallback : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
        // empty
    }
}
