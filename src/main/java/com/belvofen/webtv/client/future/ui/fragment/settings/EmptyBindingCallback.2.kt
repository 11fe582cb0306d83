/*
 * No-op callback, the default for created and unbound binding hooks.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

internal object EmptyBindingCallback : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
