/*
 * Binding callback whose invoke ignores its argument and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object NoOpBindingAction : (ViewDataBinding) -> Unit {

  override fun invoke(binding: ViewDataBinding) {}
}
