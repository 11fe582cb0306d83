/*
 * Binding callback with an empty body, so the binding stays as it is.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

object MoviePresenterBindingSetup : (ViewDataBinding) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") binding: ViewDataBinding) {}
}
