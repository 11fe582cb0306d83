/*
 * Reads the playback position from the first episode row, and gives 0 when the list is empty.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity

internal object EpisodePlaybackPositionResolver : (List<TvEpisodeEntity>) -> Long {

    override fun invoke(entities: List<TvEpisodeEntity>): Long {
        return entities.firstOrNull()?.playbackPosition ?: 0
    }
}
