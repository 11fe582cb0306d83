/*
 * Turns stored show rows into the episodes to resume. Only rows stamped as unfinished that have a
 * known last season and episode are kept, and the repository resolves each one to its episode.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal class UnfinishedEpisodesMapper(
        private val repository: TvShowsRepository
) : Function1<List<TvShowEntity>, List<TvShowEpisode>> {
    
    override fun invoke(it: List<TvShowEntity>): List<TvShowEpisode> {
        return it.filter { entity -> entity.timeAddedToUnfinished != null && entity.lastSeasonId != null && entity.lastEpisodeId != null }
                .map { entity -> repository.getEpisode(entity.tvShowId, entity.lastSeasonId!!, entity.lastEpisodeId!!).blockingFirst() }
    }
}
