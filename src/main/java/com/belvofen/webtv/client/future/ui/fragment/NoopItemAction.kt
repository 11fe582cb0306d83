/*
 * An item handler that takes the shared binding, value and item info arguments, ignores all of
 * them and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object NoopItemAction : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) { }
}
