/*
 * An item binder that leaves the binding and its views unchanged for every item.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object RadioChannelItemBinder : (
    ViewDataBinding, Any, ItemPresenter.ItemInfo
) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) = Unit
}
