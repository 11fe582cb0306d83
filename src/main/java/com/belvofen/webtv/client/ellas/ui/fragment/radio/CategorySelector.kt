/*
 * Item callback that hands the Category it receives to the fragment's model through setCategory.
 * The row binding and ItemInfo arguments are not used.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class CategorySelector(
    private val fragment: RadioCatalogDialogFragment,
) : Function3<ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogCategoryBinding,
        category: Category,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // The model is looked up from the fragment on each call, not cached.
        fragment.model.setCategory(category)
    }
}
