/*
 * No-op consumer for any data binding; invoke leaves the binding untouched.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object BindingConsumer : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
        // empty
    }
}
