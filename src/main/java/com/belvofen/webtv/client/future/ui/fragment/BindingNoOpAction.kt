/*
 * An action on a binding that does nothing when invoked.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object BindingNoOpAction : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) { }
}
