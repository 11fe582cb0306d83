/*
 * Accepts any ViewDataBinding and does nothing with it, just like CatalogCategoryBindingNoOp.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding

object CatalogCategoryBindingNoOpTwo : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
