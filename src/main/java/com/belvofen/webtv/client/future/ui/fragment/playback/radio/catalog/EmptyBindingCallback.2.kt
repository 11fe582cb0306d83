/*
 * Callback on a binding that ignores its argument and returns Unit.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding

object EmptyBindingCallback : (ViewDataBinding) -> Unit {
    override fun invoke(it: ViewDataBinding) = Unit
}
