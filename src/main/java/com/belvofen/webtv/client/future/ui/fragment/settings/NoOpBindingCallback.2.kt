/*
 * Provides a shared callback that takes a data binding and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

internal object NoOpBindingCallback : (ViewDataBinding) -> Unit {
    override fun invoke(it: ViewDataBinding) = Unit
}
