/*
 * Stores a fixed TvChannel list and, when invoked with catalog categories, returns the pair of
 * those channels and the categories.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory

internal class SourceChannelPairer(
    private val items: List<TvChannel>
) : (List<CatalogCategory>) -> Pair<List<TvChannel>, List<CatalogCategory>> {
    /**
     * Neither list is copied, filtered or checked, so an empty channel or category list is passed
     * through as it is.
     */
    override fun invoke(categories: List<CatalogCategory>): Pair<List<TvChannel>, List<CatalogCategory>> {
        return items to categories
    }
}
