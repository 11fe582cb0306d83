/*
 * Holds a pair of genres and radio channels from construction and joins it with the catalog
 * categories given at call time into one nested pair.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory

internal class GenreItemsWithCategories(private val items: Pair<List<Genre>, List<RadioChannel>>) :
    (List<RadioCatalogCategory>) -> Pair<Pair<List<Genre>, List<RadioChannel>>, List<RadioCatalogCategory>> {
    /**
     * Returns (items, categories) as they are, so result.first.first is the genre list and
     * result.first.second is the channel list.
     */
    override fun invoke(categories: List<RadioCatalogCategory>): Pair<Pair<List<Genre>, List<RadioChannel>>, List<RadioCatalogCategory>> {
        return items to categories
    }
}
