/*
 * Binding action object that ignores its ViewDataBinding and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object NoOpBindingAction: (ViewDataBinding) -> Unit {
    override fun invoke(p1: ViewDataBinding) {}
}
