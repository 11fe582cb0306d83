/*
 * Reads the total duration of the first movie entity, falling back to a default.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity

internal class MovieDurationOrDefault(private val defaultValue: Long) :
    (List<MovieEntity>) -> Long {
    /**
     * An empty list or zero duration yields defaultValue. With default 5400, a duration of 0 gives
     * 5400, while 3600 stays 3600.
     */
    override fun invoke(list: List<MovieEntity>) =
        (list.firstOrNull()?.totalDuration ?: defaultValue).takeIf { it != 0L } ?: defaultValue
}
