/*
 * Binding callback that ignores the binding it gets and has no effect.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding

object ChannelPresenterBindingNoOp : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
