/*
 * An item callback that takes a binding, a non-null value and item info, and does nothing with any
 * of them.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvChannelItemNoop : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) {
    }
}
