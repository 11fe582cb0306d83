/*
 * Returns the stored duration for one episode from a list of show rows, or -1 when no row names
 * that episode as its last one.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal class EpisodeDurationResolver(
    private val episodeId: String
) : (List<TvShowEntity>) -> Long {

    override fun invoke(entities: List<TvShowEntity>): Long {
        // Every row is searched, and the first row whose lastEpisodeId matches supplies the
        // duration.
        return entities.firstOrNull { it.lastEpisodeId == episodeId }?.lastEpisodeDuration ?: -1L
    }
}
