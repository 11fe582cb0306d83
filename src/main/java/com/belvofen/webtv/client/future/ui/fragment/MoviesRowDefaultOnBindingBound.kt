/*
 * Does nothing when a binding is bound, serving as a no-op callback that accepts any binding, item
 * and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object MoviesRowDefaultOnBindingBound: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo
    ) {
        // Do nothing by default
    }
}
