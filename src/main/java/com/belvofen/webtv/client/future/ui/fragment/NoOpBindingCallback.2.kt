/*
 * Binding callback object that takes a ViewDataBinding and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object NoOpBindingCallback : (ViewDataBinding) -> Unit {
    override fun invoke(p1: ViewDataBinding) {}
}
