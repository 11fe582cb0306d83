/*
 * Marks a TV show as a favorite for a profile by stamping the current time on the first stored
 * row, or on a new entity when there is none, and inserting it.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal class AddTvShowToFavoriteAction(private val id: String, private val profileId: Long,
                                         private val repository: TvShowsRepository) : (List<TvShowEntity>) -> Unit {
    override fun invoke(list: List<TvShowEntity>) {
        val tvShowEntity = list.firstOrNull() ?: TvShowEntity(id, profileId)
        tvShowEntity.timeAddedToFavorite = System.currentTimeMillis()
        repository.db.tvShowsDao.insert(tvShowEntity)
    }
}
