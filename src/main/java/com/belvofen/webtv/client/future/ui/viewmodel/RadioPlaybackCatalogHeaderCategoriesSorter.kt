/*
 * Returns the catalog categories in ascending order of their ordinal property, as a new list.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory

internal object RadioPlaybackCatalogHeaderCategoriesSorter :
    (List<RadioCatalogCategory>) -> List<RadioCatalogCategory> {
    override fun invoke(categories: List<RadioCatalogCategory>): List<RadioCatalogCategory> {
        // sortedBy is stable, so categories with equal ordinals keep their input order, and an
        // empty input gives an empty list.
        return categories.sortedBy { it.ordinal }
    }
}
