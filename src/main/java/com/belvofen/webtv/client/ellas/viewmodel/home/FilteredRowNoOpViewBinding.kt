/*
 * A view-binding callback that does nothing with the binding it receives.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import androidx.databinding.ViewDataBinding

object FilteredRowNoOpViewBinding : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) = Unit

}
