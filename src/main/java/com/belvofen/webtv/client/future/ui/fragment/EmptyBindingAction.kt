/*
 * A shared no-op action on a binding, for callers that need one.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object EmptyBindingAction : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
