/*
 * A second do-nothing binding callback, a separate object from NoopBindingCallback.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding

object NoopBindingCallbackSecond : (ViewDataBinding) -> Unit {
    override fun invoke(it: ViewDataBinding) {}
}
