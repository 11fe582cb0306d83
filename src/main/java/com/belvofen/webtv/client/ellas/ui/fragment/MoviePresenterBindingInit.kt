/*
 * Binding callback that does nothing and leaves the binding unchanged.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

object MoviePresenterBindingInit : (ViewDataBinding) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") binding: ViewDataBinding) {}
}
