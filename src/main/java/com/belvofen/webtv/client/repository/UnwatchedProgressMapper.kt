package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal object UnwatchedProgressMapper : (List<TvShowEntity>) -> Float {
    // -1 when there is no stored progress for the show
    override fun invoke(it: List<TvShowEntity>): Float {
        val entity = it.firstOrNull() ?: return -1f
        // Fraction watched: position 300 of duration 1200 gives 0.25. Only the first entity
        // counts.
        return (entity.lastEpisodePosition / entity.lastEpisodeDuration.toDouble()).toFloat()
    }
}
