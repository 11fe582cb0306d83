/*
 * A function object that takes a binding and does nothing with it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

private object ShowBindingIgnoreFirst : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
