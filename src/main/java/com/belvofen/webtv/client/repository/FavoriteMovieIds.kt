/*
 * Turns stored movie entities into favorite movie ids, newest favorite first; entities never added
 * to favorites are dropped.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity

private object FavoriteMovieIds : (List<MovieEntity>) -> List<String> {

    /**
     * An empty list, or one with no favorites, gives an empty list.
     */
    override fun invoke(original: List<MovieEntity>): List<String> =
        original.asSequence()
            .filter { it.timeAddedToFavorite != null }
            .sortedByDescending(MovieEntity::timeAddedToFavorite)
            .map(MovieEntity::movieId)
            .toList()
}
