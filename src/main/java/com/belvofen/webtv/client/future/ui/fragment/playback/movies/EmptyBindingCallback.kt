/*
 * Callback on a binding that ignores it, usable wherever a callback is required.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.databinding.ViewDataBinding

object EmptyBindingCallback : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) {
        // Do nothing
    }
}
