/*
 * Single shared callback that takes a ViewDataBinding and does nothing with it.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

object SwitchListItemNoopCallback : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
        // Do nothing
    }
}
