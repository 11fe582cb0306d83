/*
 * Callback object that takes a binding, an item and its item info and does nothing; it serves as
 * the default bound-item callback.
 */
package com.belvofen.webtv.client.future.ui.dialog

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object NoOpBindingBound : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewDataBinding,
        value: Any,
        itemInfo: ItemPresenter.ItemInfo
    ) {}
}
