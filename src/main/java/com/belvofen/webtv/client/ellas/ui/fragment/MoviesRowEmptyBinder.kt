/*
 * A no-op callback that takes a binding, an item and its item info, for use where a bind callback
 * is required but nothing should happen.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object MoviesRowEmptyBinder : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) {
        // Default callback: intentionally does nothing
    }
}
