/*
 * Binding callback with an empty body; invoking it changes nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding

object GroupBuilderUpdateNoop : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) {
    }
}
