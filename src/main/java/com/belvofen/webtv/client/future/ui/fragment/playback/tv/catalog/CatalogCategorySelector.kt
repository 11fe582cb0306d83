/*
 * An item action that passes the chosen catalog category to the fragment's model through
 * setCatalogCategory. It ignores the binding and the item info, and reads the fragment's model
 * only when invoked.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogCategorySelector(private val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewFuturePlaybackCatalogCatalogCategoryBinding,
        item: CatalogCategory,
        unit: ItemPresenter.ItemInfo
    ) {
        fragment.model.setCatalogCategory(item)
    }
}
