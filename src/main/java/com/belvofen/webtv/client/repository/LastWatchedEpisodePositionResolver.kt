/*
 * Gives the saved position for an episode, but only when the first show row records it as the last
 * episode; otherwise it gives 0.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal class LastWatchedEpisodePositionResolver(
    private val episodeId: String
) : (List<TvShowEntity>) -> Long {

    override fun invoke(entities: List<TvShowEntity>): Long {
        val entity = entities.firstOrNull()
        // Only the first row is checked, and EpisodeDurationResolver searches every row instead.
        return entity?.takeIf { it.lastEpisodeId == episodeId }?.lastEpisodePosition ?: 0
    }
}
