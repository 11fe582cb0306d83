/*
 * Another binding callback that ignores its argument and returns nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

object BindingNoOpRecycle : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
    }
}
