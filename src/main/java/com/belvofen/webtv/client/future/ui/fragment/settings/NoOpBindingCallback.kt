/*
 * Binding callback that ignores the binding it receives and returns Unit.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

object NoOpBindingCallback : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) {
        // Do nothing.
    }
}
