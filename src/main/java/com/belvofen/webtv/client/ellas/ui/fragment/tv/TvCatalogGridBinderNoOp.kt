/*
 * A three-argument callback that leaves the binding, value and item info untouched; it has the
 * same type as the action the grid click listeners take.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvCatalogGridBinderNoOp : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewDataBinding,
        value: Any,
        info: ItemPresenter.ItemInfo,
    ) {
        // no-op
    }
}
