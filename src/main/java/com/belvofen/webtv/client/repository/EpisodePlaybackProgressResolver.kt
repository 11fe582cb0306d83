/*
 * Turns the first episode row into a fraction played, or gives -1 when there is no row.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity

internal object EpisodePlaybackProgressResolver : (List<TvEpisodeEntity>) -> Float {

    override fun invoke(entities: List<TvEpisodeEntity>): Float {
        val entity = entities.firstOrNull() ?: return -1f
        // The result is float division, so a position of 30 with a total duration of 120 gives
        // 0.25.
        return entity.playbackPosition.toFloat() / entity.totalDuration
    }
}
