/*
 * Shared binding callback object whose invoke does nothing with the binding.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding

object NoopBindingCallback : (ViewDataBinding) -> Unit {
    override fun invoke(it: ViewDataBinding) {}
}
