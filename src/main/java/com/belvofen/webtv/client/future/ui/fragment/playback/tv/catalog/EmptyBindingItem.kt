/*
 * No-op per-item callback: it accepts a binding, an item and its item info, and changes nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object EmptyBindingItem : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewDataBinding,
        data: Any,
        info: ItemPresenter.ItemInfo,
    ) = Unit
}
