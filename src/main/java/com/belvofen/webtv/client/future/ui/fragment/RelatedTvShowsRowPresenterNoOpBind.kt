/*
 * Bind callback with an empty body. It can be passed wherever a binding, value and item info
 * function is expected but nothing should happen.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object RelatedTvShowsRowPresenterNoOpBind : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) {
    }
}
