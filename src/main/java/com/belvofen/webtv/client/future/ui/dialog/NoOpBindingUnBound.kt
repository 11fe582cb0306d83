/*
 * Callback object that ignores the binding it receives; it serves as the default unbind callback.
 */
package com.belvofen.webtv.client.future.ui.dialog

import androidx.databinding.ViewDataBinding

object NoOpBindingUnBound : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
