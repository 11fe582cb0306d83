/*
 * Fetches one season of a TV show through InMemoryCacheManager, keyed by both ids and kept for the
 * VOD TTL from Config. The fetched season goes through SeasonImageFixer, which links it to the
 * given TvShow before fixing its image URLs.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager

import io.reactivex.ObservableSource

internal class SeasonCacheLookup(
    private val tvShowId: String,
    private val tvShowSeasonId: String,
    private val tvShow: TvShow
) : (Pair<PublicApi, Config>) -> ObservableSource<out TvShowSeason> {

    override fun invoke(pair: Pair<PublicApi, Config>): ObservableSource<out TvShowSeason> {
        return InMemoryCacheManager.cache(
            "tvShowSeason$tvShowId$tvShowSeasonId",
            pair.second.cache.ttl.vod,
            pair.first.getTvShowSeason(tvShowId, tvShowSeasonId).map { SeasonImageFixer(tvShow, pair)(it) }
        )
    }
}
