/*
 * Returns a new list of catalog categories sorted in ascending order of ordinal, and leaves the
 * input list unchanged.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory

internal object HeaderCategorySorter : (List<CatalogCategory>) -> List<CatalogCategory> {
    override fun invoke(categories: List<CatalogCategory>): List<CatalogCategory> {
        // sortedBy is stable, so categories with equal ordinals keep their input order.
        return categories.sortedBy { it.ordinal }
    }
}
