/*
 * A binding callback that ignores its binding and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

public object ItemPresenterBuilderNoOpBindingCallback : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
