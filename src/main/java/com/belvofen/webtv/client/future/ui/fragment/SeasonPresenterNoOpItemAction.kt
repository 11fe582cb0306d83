/*
 * Item action that accepts a binding, value and item info and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object SeasonPresenterNoOpItemAction :
    (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) {}
}
