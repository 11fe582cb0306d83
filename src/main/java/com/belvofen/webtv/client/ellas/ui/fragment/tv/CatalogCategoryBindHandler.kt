/*
 * Bind callback that does nothing, so binding an item leaves its view exactly as created.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object CatalogCategoryBindHandler : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewDataBinding, o: Any, info: ItemPresenter.ItemInfo) = Unit
}
