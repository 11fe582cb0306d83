/*
 * Reduces a show list to its first entry with image URLs fixed. On an empty list, first() throws
 * NoSuchElementException, and the cast throws if the fixed item is not a TvShow.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow

internal class TvShowFirstFixer(private val pair: Pair<PublicApi, Config>) : (List<TvShow>) -> TvShow {
    override fun invoke(it: List<TvShow>): TvShow = with(TvShowsRepository) { it.first().fixImageUrls(pair.second) } as TvShow
}
