/*
 * Keeps a list of identifiable items from construction and, when called with catalog categories,
 * returns both together as one pair.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory

internal class CatalogCategoryItemsWithCategories(private val items: List<Identifiable<String>>) :
    (List<RadioCatalogCategory>) -> Pair<List<Identifiable<String>>, List<RadioCatalogCategory>> {
    /**
     * Items come first and categories second; neither list is copied or checked, so empty lists
     * pass through unchanged.
     */
    override fun invoke(categories: List<RadioCatalogCategory>): Pair<List<Identifiable<String>>, List<RadioCatalogCategory>> {
        return items to categories
    }
}
