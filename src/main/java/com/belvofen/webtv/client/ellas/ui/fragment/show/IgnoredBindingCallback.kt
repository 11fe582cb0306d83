/*
 * Singleton binding callback with an empty body; it takes a binding and does nothing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.databinding.ViewDataBinding

private object IgnoredBindingCallback : (ViewDataBinding) -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke(binding: ViewDataBinding) = Unit
}
