/*
 * Second binding callback of the same shape, also doing nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

object BindingNoOpAlt : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) {

    }
}
