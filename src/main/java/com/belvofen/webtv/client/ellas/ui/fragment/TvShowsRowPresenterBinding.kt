/*
 * A stateless callback with the bound-callback shape of binding, item and item info; invoking it
 * leaves the binding unchanged.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvShowsRowPresenterBinding : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    // Default bound callback: nothing to do
    override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) {
    }
}
