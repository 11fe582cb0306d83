/*
 * A do-nothing binding callback used as a default value.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

object EmptyBindingCallback : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
