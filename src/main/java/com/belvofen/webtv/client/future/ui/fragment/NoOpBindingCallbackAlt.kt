/*
 * Empty binding callback that leaves the binding untouched and returns immediately.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object NoOpBindingCallbackAlt : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
