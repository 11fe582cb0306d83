/*
 * Prepares one episode for a known season. It first sets the episode's parent to that season, in
 * place, and then passes the episode and the config to TvShowsRepository.fixImageUrls, returning
 * that call's result.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason

internal class EpisodeSeasonAssigner(private val season: TvShowSeason,
                                     private val pair: Pair<PublicApi, Config>) : (TvShowEpisode) -> TvShowEpisode {
    /**
     * The parent season is set before the URLs are fixed.
     */
    override fun invoke(it: TvShowEpisode) = TvShowsRepository.fixImageUrls(it.apply { parent = this@EpisodeSeasonAssigner.season },
            pair.second)
}
