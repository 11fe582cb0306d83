/*
 * Singleton binding callback with an empty body, for places that need a callback but no action.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.databinding.ViewDataBinding

private object EmptyBindingCallback : (ViewDataBinding) -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke(binding: ViewDataBinding) = Unit
}
