/*
 * Selection callback for category items that passes the chosen category to the model of the
 * fragment it was built with.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class CategorySelection(private val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogCategoryBinding,
        category: Category,
        info: ItemPresenter.ItemInfo
    ) {
        // The binding and item info are ignored; only the category reaches the model through
        // setCategory.
        fragment.model.setCategory(category)
    }
}
