/*
 * A no-op callback for a binding, used as the default for hooks that receive only the binding.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import androidx.databinding.ViewDataBinding

internal object EmptyBindingCreatedCallback : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
