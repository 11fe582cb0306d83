/*
 * Fetches one TV show through InMemoryCacheManager, kept for the VOD TTL from Config. The API
 * returns a list, and TvShowFirstFixer reduces it to its first item with image URLs fixed.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager

import io.reactivex.ObservableSource

internal class TvShowCacheLookup(
    private val id: String,
    private val expand: Boolean
) : (Pair<PublicApi, Config>) -> ObservableSource<out TvShow> {

    override fun invoke(pair: Pair<PublicApi, Config>): ObservableSource<out TvShow> {
        // expand is part of the key, so id 42 with expand true is cached as tvShow42-true,
        // separately from tvShow42-false.
        return InMemoryCacheManager.cache(
            "tvShow$id-$expand",
            pair.second.cache.ttl.vod,
            pair.first.getTvShow(id, expand).map { TvShowFirstFixer(pair)(it) }
        )
    }
}
