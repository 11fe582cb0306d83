/*
 * A binder object that accepts a binding, value and item info and does nothing with them.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object ChannelRowNoOpBinder : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) {}
}
