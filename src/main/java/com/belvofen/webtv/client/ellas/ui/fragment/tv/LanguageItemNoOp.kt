/*
 * Item action that accepts a binding, an item and item info, does nothing with them and returns
 * Unit.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal object LanguageItemNoOp : Function3<ViewDataBinding, Any, ItemInfo, Unit> {
    override fun invoke(binding: ViewDataBinding, item: Any, itemInfo: ItemInfo) = Unit
}
