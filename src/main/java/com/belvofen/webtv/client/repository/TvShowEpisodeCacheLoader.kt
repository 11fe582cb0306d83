/*
 * Builds an episode fetch from the API and wraps it in the in-memory cache under a key specific to
 * the episode. Its lifetime comes from the config's VOD TTL. Each fetched episode first passes
 * through EpisodeSeasonAssigner with the known season and the same API/config pair.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import io.reactivex.ObservableSource

internal class TvShowEpisodeCacheLoader(
    private val tvShowId: String,
    private val tvShowSeasonId: String,
    private val episodeId: String,
    private val season: TvShowSeason,
) : (Pair<PublicApi, Config>) -> ObservableSource<out TvShowEpisode> {

    override fun invoke(pair: Pair<PublicApi, Config>): ObservableSource<out TvShowEpisode> {
        // The key combines all three ids, so each show, season and episode combination gets its
        // own cache entry.
        val key = "episode${tvShowId}${tvShowSeasonId}${episodeId}"

        val duration = pair.second.cache.ttl.vod
        val source = pair.first.getTvShowEpisode(
            tvShowId,
            tvShowSeasonId,
            episodeId
        ).map(EpisodeSeasonAssigner(season, pair))

        // The fetch is passed in only as a source, and InMemoryCacheManager receives it along with
        // the key and duration.
        return InMemoryCacheManager.cache(key, duration, source)
    }
}
