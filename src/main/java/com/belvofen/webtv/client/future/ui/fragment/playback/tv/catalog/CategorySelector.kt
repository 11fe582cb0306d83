/*
 * An item action that passes the chosen Category to the fragment's model through setCategory. It
 * ignores the binding and the item info, and looks up fragment.model only at the moment of
 * selection.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CategorySelector(private val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewFuturePlaybackCatalogCategoryBinding,
        item: Category,
        unit: ItemPresenter.ItemInfo
    ) {
        fragment.model.setCategory(item)
    }
}
