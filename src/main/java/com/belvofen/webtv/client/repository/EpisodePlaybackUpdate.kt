/*
 * Upserts one episode's playback progress for a profile: it reuses the first row of a query result
 * or builds a new one, sets position and duration, and writes it through the episodes DAO.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity

internal class EpisodePlaybackUpdate(
        private val episodeId: String,
        private val profileId: Long,
        private val playbackPosition: Long,
        private val duration: Long,
        private val repository: TvShowsRepository
) : Function1<List<TvEpisodeEntity>, Unit> {
    
    override fun invoke(list: List<TvEpisodeEntity>) {
        // An empty list means no row is stored yet, so a new entity keyed by episode and profile
        // is created.
        val entity = list.firstOrNull() ?: TvEpisodeEntity(episodeId, profileId)
        entity.playbackPosition = this.playbackPosition
        entity.totalDuration = this.duration
        repository.db.tvEpisodesDao.insert(entity)
    }
}
