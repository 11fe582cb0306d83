/*
 * Bases the favorite status on the first entity's timeAddedToFavorite; an empty list gives false,
 * and any later entities are ignored.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

/**
 * METHOD
 *      isTvShowFavorite
 */
internal object TvShowFavoriteCheck : (List<TvShowEntity>) -> Boolean {
    override fun invoke(it: List<TvShowEntity>): Boolean =
        it.firstOrNull()?.timeAddedToFavorite != null
}
