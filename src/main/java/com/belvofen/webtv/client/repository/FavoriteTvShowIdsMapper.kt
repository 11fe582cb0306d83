/*
 * Lists the ids of favorited TV shows, newest first. Rows with no favorite time are dropped, and
 * the rest are sorted by that time in descending order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal object FavoriteTvShowIdsMapper : (List<TvShowEntity>) -> List<String> {
    override fun invoke(list: List<TvShowEntity>) = list.asSequence()
            .filter { it.timeAddedToFavorite != null }
            .sortedByDescending(TvShowEntity::timeAddedToFavorite)
            .map(TvShowEntity::tvShowId)
            .toList()
}
