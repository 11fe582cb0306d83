/*
 * A no-op bound callback that builders can use as a default, so an unset bound hook needs no null
 * check.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object EmptyBindingBoundCallback :
    (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) {}
}
