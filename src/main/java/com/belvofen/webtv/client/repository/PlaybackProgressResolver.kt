/*
 * Gives the played fraction of the first stored record, or -1 when there is none.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity

internal object PlaybackProgressResolver : (List<MovieEntity>) -> Float {
    override fun invoke(it: List<MovieEntity>): Float {
        // -1 means no stored playback for the movie
        val movie = it.firstOrNull() ?: return -1f
        // Example: 30000 of 120000 gives 0.25.
        return movie.playbackPosition.toFloat() / movie.totalDuration
    }
}
