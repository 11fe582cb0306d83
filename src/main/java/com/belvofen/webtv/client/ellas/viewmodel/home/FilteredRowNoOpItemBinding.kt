/*
 * Item-binding callback that ignores its binding, value and item info, for items that need no
 * per-item setup.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object FilteredRowNoOpItemBinding : (
    ViewDataBinding, Any, ItemPresenter.ItemInfo
) -> Unit {

    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) = Unit

}
