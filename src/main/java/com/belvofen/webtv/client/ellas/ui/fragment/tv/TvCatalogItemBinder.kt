package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// Default binder of the row presenter: binds nothing.
private object TvCatalogItemBinder : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
    /**
     * Nothing is written here, so views keep whatever their layout sets.
     */
    override fun invoke(binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) {
    }
}
