/*
 * No-op binding callback: it takes any ViewDataBinding and does nothing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding

private object BindingCreatedCallback : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
