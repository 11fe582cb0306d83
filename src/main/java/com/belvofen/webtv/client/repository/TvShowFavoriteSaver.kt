/*
 * Sets a show's favourite state explicitly for a profile. The favourite time is now when marking
 * and null when unmarking; it is copied into the stored row or a new row, which is then inserted.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal class TvShowFavoriteSaver(
        private val isFavorite: Boolean,
        private val id: String,
        private val profileId: Long,
        private val repository: TvShowsRepository
) : Function1<List<TvShowEntity>, Unit> {
    
    override fun invoke(list: List<TvShowEntity>) {
        val time = if (isFavorite) System.currentTimeMillis() else null
        // Copying leaves the queried entity untouched, and a new row takes id, profileId and the
        // time positionally.
        val entity = list.firstOrNull()?.copy(timeAddedToFavorite = time)
                     ?: TvShowEntity(id, profileId, time)
        repository.db.tvShowsDao.insert(entity)
    }
}
