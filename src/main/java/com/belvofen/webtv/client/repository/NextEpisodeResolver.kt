/*
 * Finds the episode after a given one by flattening all seasons in order, so the last episode of
 * one season is followed by the first episode of the next.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.simple.util.Nullable

internal class NextEpisodeResolver(
    private val episodeId: String
) : (TvShow) -> Nullable<TvShowEpisode> {

    override fun invoke(show: TvShow): Nullable<TvShowEpisode> {
        val episodes = show.seasons.flatMap { it.episodes }
        val index = episodes.indexOfFirst { it.id == episodeId }
        // An unknown id gives index -1, which maps to an empty Nullable. The final episode also
        // yields empty, because getOrNull(size) returns null.
        return Nullable(if (index < 0) null else episodes.getOrNull(index + 1))
    }
}
