/*
 * Captures a list of radio channels and, on each call, pairs it with the given catalog categories,
 * channels first and categories second.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory

internal class SourceChannelsWithCategories(private val items: List<RadioChannel>) :
    (List<RadioCatalogCategory>) -> Pair<List<RadioChannel>, List<RadioCatalogCategory>> {
    /**
     * Both lists are returned by reference and unchanged, so empty channel or category lists come
     * back empty.
     */
    override fun invoke(categories: List<RadioCatalogCategory>): Pair<List<RadioChannel>, List<RadioCatalogCategory>> {
        return items to categories
    }
}
