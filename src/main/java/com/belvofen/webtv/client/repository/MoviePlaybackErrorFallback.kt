/*
 * Turns any error into an empty list of movie records, discarding the throwable.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity

internal object MoviePlaybackErrorFallback : (Throwable) -> List<MovieEntity> {
    override fun invoke(it: Throwable): List<MovieEntity> {
        return listOf()
    }
}
