/*
 * A binding callback that does nothing, for use where some action is required.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

object EmptyBindingAction : (ViewDataBinding) -> Unit {
    override fun invoke(it: ViewDataBinding) = Unit
}
