/*
 * A binding callback that does nothing with the ViewDataBinding it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding

object TvCatalogGridBinderBind : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
        // no-op
    }
}
