/*
 * Per-item action taking a binding, an item and item info that ignores all three, for places where
 * a handler is required.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object EmptyBindingItemAction : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) {
        // Do nothing
    }
}
