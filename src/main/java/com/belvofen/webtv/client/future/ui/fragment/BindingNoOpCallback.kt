/*
 * A binding callback whose invocation has no effect at all.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object BindingNoOpCallback : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) { }
}
