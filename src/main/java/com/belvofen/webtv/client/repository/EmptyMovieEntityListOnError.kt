/*
 * Maps any error to an empty movie entity list, discarding the throwable.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity

internal object EmptyMovieEntityListOnError : (Throwable) -> List<MovieEntity> {
    override fun invoke(it: Throwable) = listOf<MovieEntity>()
}
