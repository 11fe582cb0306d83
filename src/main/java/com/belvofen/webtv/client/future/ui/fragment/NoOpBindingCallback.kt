/*
 * A single shared binding callback that ignores the binding it receives.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object NoOpBindingCallback : (ViewDataBinding) -> Unit {

  override fun invoke(binding: ViewDataBinding) {}
}
