/*
 * Stores a pair of a Category list and a TvChannel list and, when invoked with catalog categories,
 * returns that pair nested with the categories.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory

internal class SourceCategoryPairer(
    private val items: Pair<List<Category>, List<TvChannel>>
) : (List<CatalogCategory>) -> Pair<Pair<List<Category>, List<TvChannel>>, List<CatalogCategory>> {
    /**
     * Callers read the Category list from first.first, the channels from first.second and the
     * catalog categories from second; nothing is copied or filtered.
     */
    override fun invoke(categories: List<CatalogCategory>): Pair<Pair<List<Category>, List<TvChannel>>, List<CatalogCategory>> {
        return items to categories
    }
}
