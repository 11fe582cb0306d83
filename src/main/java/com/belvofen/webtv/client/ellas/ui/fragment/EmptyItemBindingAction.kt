/*
 * An item callback that ignores its binding, value and item info. Unlike the listeners' actions,
 * its value parameter is typed as non-null Any.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object EmptyItemBindingAction : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewDataBinding,
        value: Any,
        itemInfo: ItemPresenter.ItemInfo
    ) = Unit
}
