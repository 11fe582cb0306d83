/*
 * Binding callback that does nothing, for callers that require a non-null callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object NoOpBindingCallback : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
