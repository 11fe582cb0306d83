/*
 * Singleton binding handler whose invoke ignores the binding and returns Unit.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding

object NoOpBindingHandler : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
