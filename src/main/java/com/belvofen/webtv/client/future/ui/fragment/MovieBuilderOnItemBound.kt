/*
 * An item-bound callback that ignores its binding, item and item info and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object MovieBuilderOnItemBound : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, info: ItemPresenter.ItemInfo) = Unit
}
