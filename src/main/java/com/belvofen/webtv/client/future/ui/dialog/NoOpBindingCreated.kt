/*
 * Callback object that ignores the binding it receives; it serves as the default creation
 * callback.
 */
package com.belvofen.webtv.client.future.ui.dialog

import androidx.databinding.ViewDataBinding

object NoOpBindingCreated : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
