/*
 * Picks which episode of a season to store as the show's last episode once the current one is
 * finished. It returns a copy of the show entity and leaves the entity passed in unchanged.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal class LastWatchedSeasonMapper(
        private val entity: TvShowEntity,
        private val episodeId: String
) : Function1<TvShowSeason, TvShowEntity> {
    
    override fun invoke(season: TvShowSeason): TvShowEntity {
        // Move on to the next episode of the season, falling back to its first episode
        var index = season.episodes.indexOfFirst { episode -> episode.id == episodeId }
        // An episode that is not found keeps index -1, which getOrNull turns into null and so into
        // the first episode.
        if (index >= 0) {
            index += 1
        }
        // With three episodes, finishing the one at index 2 gives index 3, which is past the end
        // and wraps to the first episode. An empty season keeps the original id.
        val nextEpisodeId = (season.episodes.getOrNull(index)
                ?: season.episodes.firstOrNull())?.id ?: episodeId
        return entity.copy(lastEpisodeId = nextEpisodeId)
    }
}
