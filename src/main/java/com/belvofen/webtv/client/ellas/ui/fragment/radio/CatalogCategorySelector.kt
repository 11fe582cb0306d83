/*
 * Item callback for rows bound through the radio catalog category binding. When invoked with a
 * RadioCatalogCategory, it passes that category to the fragment's model through
 * setCatalogCategory. The binding and ItemInfo arguments are ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.databinding.ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class CatalogCategorySelector(
    private val fragment: RadioCatalogDialogFragment,
) : Function3<ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding, RadioCatalogCategory, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding,
        catalogCategory: RadioCatalogCategory,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // The model is read from the fragment on every call rather than being stored when this
        // callback is constructed.
        fragment.model.setCatalogCategory(catalogCategory)
    }
}
