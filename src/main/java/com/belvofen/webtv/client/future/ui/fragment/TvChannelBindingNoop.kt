/*
 * A binding callback that ignores its binding and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object TvChannelBindingNoop : (ViewDataBinding) -> Unit {
    override fun invoke(ignored: ViewDataBinding) {
    }
}
