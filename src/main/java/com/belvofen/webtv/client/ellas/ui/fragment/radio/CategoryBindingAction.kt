package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding

/**
 * Accepts a ViewDataBinding and does nothing, returning Unit immediately.
 */
private object CategoryBindingAction : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
