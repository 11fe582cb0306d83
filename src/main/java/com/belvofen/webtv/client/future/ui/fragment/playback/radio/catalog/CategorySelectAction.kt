/*
 * Item action for category rows: when invoked, it hands the chosen category to the fragment's
 * model through setCategory, ignoring the binding and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class CategorySelectAction(
    private val fragment: RadioCatalogFragment,
) : (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogCategoryBinding,
        category: Category,
        info: ItemInfo,
    ) {
        fragment.model.setCategory(category)
    }
}
