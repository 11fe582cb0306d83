/*
 * Binding callback whose empty body leaves the binding unchanged.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object TvShowBindingDone : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
