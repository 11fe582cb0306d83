/*
 * Binding callback with an empty body; the binding is left unchanged.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object TvShowBindingInit : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
