package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity

import java.util.concurrent.TimeUnit

internal object PlaybackPositionResolver : (List<MovieEntity>) -> Long {
    override fun invoke(it: List<MovieEntity>): Long {
        // Only the first entity is read; no entity means playback starts at 0.
        val movie = it.firstOrNull() ?: return 0
        // A position within the last minute counts as watched, so playback restarts from the beginning
        return if (movie.playbackPosition < movie.totalDuration - TimeUnit.MINUTES.toMillis(1)) {
            // For example, in a 600000 ms movie, 500000 resumes there but 570000 restarts at 0.
            movie.playbackPosition
        } else 0
    }
}
