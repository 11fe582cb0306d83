/*
 * Item action whose invoke accepts a binding, an item and item info and performs no work.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object CountryPresenterItemNoOp : (ViewDataBinding, Any, ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemInfo) {}
}
