/*
 * Callback on a view binding that does nothing when invoked.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding

object EmptyBindingCallback : (ViewDataBinding) -> Unit {
    override fun invoke(it: ViewDataBinding) {
    }
}
