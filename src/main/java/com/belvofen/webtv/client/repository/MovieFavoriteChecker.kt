/*
 * True only when the first movie in the list has a favorite-added time set.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity
import kotlin.jvm.functions.Function1

internal object MovieFavoriteChecker : Function1<List<MovieEntity>, Boolean> {

    override fun invoke(movies: List<MovieEntity>): Boolean {
        // Empty lists give false; rows after the first are ignored.
        return movies.firstOrNull()?.timeAddedToFavorite != null
    }

}
