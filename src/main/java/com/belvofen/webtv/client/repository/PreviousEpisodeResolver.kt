/*
 * Finds the episode before a given one across the flattened, season-ordered episode list and wraps
 * it in Nullable.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.simple.util.Nullable

internal class PreviousEpisodeResolver(
    private val episodeId: String
) : (TvShow) -> Nullable<TvShowEpisode> {

    override fun invoke(show: TvShow): Nullable<TvShowEpisode> {
        val episodes = show.seasons.flatMap { it.episodes }
        val index = episodes.indexOfFirst { it.id == episodeId }
        // No explicit check is needed here. An unknown id gives getOrNull(-2) and the first
        // episode gives getOrNull(-1), and both return null.
        return Nullable(episodes.getOrNull(index - 1))
    }
}
