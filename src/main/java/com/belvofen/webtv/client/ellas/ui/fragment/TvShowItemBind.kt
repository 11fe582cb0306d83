/*
 * Item-binding callback with the binding, value and item-info signature that does nothing and
 * returns Unit.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowItemBind : Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) = Unit
}
