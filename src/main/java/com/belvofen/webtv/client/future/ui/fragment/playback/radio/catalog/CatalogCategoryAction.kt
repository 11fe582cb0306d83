/*
 * Item action for radio catalog category rows: when invoked, it stores the given category in the
 * fragment's model, ignoring the binding and the item info it receives.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import com.belvofen.webtv.client.databinding.ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class CatalogCategoryAction(
    private val fragment: RadioCatalogFragment,
) : (ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding,
        catalogCategory: RadioCatalogCategory,
        info: ItemInfo,
    ) {
        fragment.model.setCatalogCategory(catalogCategory)
    }
}
