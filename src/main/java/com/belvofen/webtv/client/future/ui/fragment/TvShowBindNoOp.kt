/*
 * Supplies a callback that takes a binding, an item value and its ItemInfo, ignores all three and
 * does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvShowBindNoOp :
    (@JvmSuppressWildcards ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewDataBinding,
        value: Any,
        itemInfo: ItemPresenter.ItemInfo
    ) {
    }
}
