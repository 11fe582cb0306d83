/*
 * Binding callback with an empty body, so calling it has no effect.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object BindingTeardownCallback : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
    }
}
