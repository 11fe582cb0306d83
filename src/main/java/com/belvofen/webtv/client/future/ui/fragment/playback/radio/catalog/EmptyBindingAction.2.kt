/*
 * No-op binding callback: invoking it with any binding does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding

object EmptyBindingAction : (ViewDataBinding) -> Unit {
    override fun invoke(it: ViewDataBinding) = Unit
}
