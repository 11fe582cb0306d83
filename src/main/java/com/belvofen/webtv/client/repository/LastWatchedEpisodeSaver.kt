/*
 * Fills a show row with the season, position and duration of the last watched episode. It stamps
 * the row into the unfinished and recent lists with the current time and inserts it through the
 * shows DAO.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal class LastWatchedEpisodeSaver(
        private val seasonId: String,
        private val position: Long,
        private val duration: Long,
        private val repository: TvShowsRepository
) : Function1<TvShowEntity, Unit> {
    
    override fun invoke(entity: TvShowEntity) {
        entity.lastSeasonId = seasonId
        entity.lastEpisodePosition = position
        entity.lastEpisodeDuration = duration
        // The two stamps come from separate clock reads, so they can differ by a millisecond.
        entity.timeAddedToUnfinished = System.currentTimeMillis()
        entity.timeAddedToRecent = System.currentTimeMillis()
        repository.db.tvShowsDao.insert(entity)
    }
}
