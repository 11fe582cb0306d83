/*
 * Holds a pair of categories and radio channels and, when called with catalog categories, nests
 * that pair as the first element of the result.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory

internal class CategoryItemsWithCategories(private val items: Pair<List<Category>, List<RadioChannel>>) :
    (List<RadioCatalogCategory>) -> Pair<Pair<List<Category>, List<RadioChannel>>, List<RadioCatalogCategory>> {
    /**
     * The stored pair is returned by reference, so result.first.second is the same channel list
     * that was passed to the constructor.
     */
    override fun invoke(categories: List<RadioCatalogCategory>): Pair<Pair<List<Category>, List<RadioChannel>>, List<RadioCatalogCategory>> {
        return items to categories
    }
}
