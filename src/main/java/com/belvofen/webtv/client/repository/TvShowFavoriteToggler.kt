/*
 * Flips a show's favourite state for a profile: a set favourite time is cleared, a missing one is
 * set to now, and the row is written back through the shows DAO.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal class TvShowFavoriteToggler(
        private val id: String,
        private val profileId: Long,
        private val repository: TvShowsRepository
) : Function1<List<TvShowEntity>, Unit> {
    
    override fun invoke(list: List<TvShowEntity>) {
        // Unlike the favourite saver, this changes the entity from the list in place instead of
        // copying it.
        val entity = list.firstOrNull() ?: TvShowEntity(id, profileId)
        entity.timeAddedToFavorite = if (entity.timeAddedToFavorite != null) null
                                     else System.currentTimeMillis()
        repository.db.tvShowsDao.insert(entity)
    }
}
