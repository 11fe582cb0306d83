/*
 * Item action matching the listeners' three-argument signature that ignores its arguments, for
 * places needing an action that does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object NoOpItemAction : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewDataBinding,
        value: Any,
        itemInfo: ItemPresenter.ItemInfo
    ) {
    }
}
