package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

/**
 * A binding callback that ignores the binding it receives.
 */
object ViewBindingNoOpA : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
        // no-op
    }
}
