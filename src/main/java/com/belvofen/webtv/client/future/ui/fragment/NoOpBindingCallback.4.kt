/*
 * Callback on a binding whose body is empty, so calling it has no effect.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

private object NoOpBindingCallback : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) {}
}
