package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding

/**
 * Binding callback object that leaves its ViewDataBinding untouched and returns Unit.
 */
private object CategoryBinderNoop : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
