/*
 * Takes a ViewDataBinding and returns without touching it or any state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding

object TvCatalogGridBinderIgnore : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
        // no-op
    }
}
