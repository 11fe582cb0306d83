/*
 * Selection callback for catalog category items that passes the chosen catalog category to the
 * model of the fragment it was built with.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class CatalogCategorySelection(private val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogCatalogCategoryBinding,
        catalogCategory: CatalogCategory,
        info: ItemPresenter.ItemInfo
    ) {
        // The binding and item info are ignored; only the catalog category reaches the model
        // through setCatalogCategory.
        fragment.model.setCatalogCategory(catalogCategory)
    }
}
