/*
 * Stores a fixed list of identifiable items and, when invoked with catalog categories, returns the
 * pair of those items and the categories.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory

internal class CatalogCategoryPairer(
    private val items: List<Identifiable<String>>
) : (List<CatalogCategory>) -> Pair<List<Identifiable<String>>, List<CatalogCategory>> {
    /**
     * Neither list is copied, filtered or checked, so an empty category list is paired as it is.
     */
    override fun invoke(categories: List<CatalogCategory>): Pair<List<Identifiable<String>>, List<CatalogCategory>> {
        return items to categories
    }
}
