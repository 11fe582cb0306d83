/*
 * Bind callback that does nothing with the binding it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

object SubscriptionEmptyBindCallback : (ViewDataBinding) -> Unit {
  override fun invoke(binding: ViewDataBinding) = Unit
}
