/*
 * Supplies a shared row presenter callback whose invoke ignores its binding, item and item info
 * arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object MoviesRowPresenterNoOpCallback :
    (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) {
        // No-op
    }
}
