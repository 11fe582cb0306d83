/*
 * Binding action that does nothing and returns Unit.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding

object NoOpBindingAction : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
