/*
 * Bind callback that ignores its binding, value and item info, so binding an item adds no extra
 * setup.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object TvShowBindingBind : Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) {}
}
