/*
 * Binding callback singleton that does nothing with the ViewDataBinding it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding

private object CatalogCategoryBinderNoop : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
