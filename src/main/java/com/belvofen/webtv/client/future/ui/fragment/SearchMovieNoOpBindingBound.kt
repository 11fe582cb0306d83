/*
 * Bound callback that does nothing, for items that need no extra work when a value is bound to
 * their binding.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object SearchMovieNoOpBindingBound :
    (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewDataBinding,
        value: Any,
        info: ItemPresenter.ItemInfo,
    ) {
    }
}
