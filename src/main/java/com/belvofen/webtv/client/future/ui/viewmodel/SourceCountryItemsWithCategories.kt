/*
 * Holds a pair of countries and radio channels and returns it nested with the catalog categories
 * given at call time, the held pair first.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory

internal class SourceCountryItemsWithCategories(private val items: Pair<List<Country>, List<RadioChannel>>) :
    (List<RadioCatalogCategory>) -> Pair<Pair<List<Country>, List<RadioChannel>>, List<RadioCatalogCategory>> {
    /**
     * Neither list is copied or checked, so result.first.first is the same country list passed to
     * the constructor.
     */
    override fun invoke(categories: List<RadioCatalogCategory>): Pair<Pair<List<Country>, List<RadioChannel>>, List<RadioCatalogCategory>> {
        return items to categories
    }
}
