/*
 * Second binding callback that accepts a binding and leaves it untouched.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding

object ChannelPresenterSecondaryBindingNoOp : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
