/*
 * An item action with the binding, item and item-info shape that does nothing with any of them.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object CategoryItemNoOp : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewDataBinding,
        item: Any,
        itemInfo: ItemPresenter.ItemInfo
    ) {
    }
}
