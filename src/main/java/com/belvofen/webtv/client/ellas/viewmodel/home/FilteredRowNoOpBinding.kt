/*
 * A view-binding callback that does nothing, for rows that need no binding setup.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import androidx.databinding.ViewDataBinding

object FilteredRowNoOpBinding : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) = Unit

}
