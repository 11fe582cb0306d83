/*
 * Builds the show row recording the last watched episode and returns it as a Maybe. When the
 * position is past 92% of a known duration, the episode counts as finished, and the season is
 * fetched so that the next episode is stored instead.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

import io.reactivex.Maybe
import io.reactivex.MaybeSource

internal class LastWatchedEpisodeLookup(
        private val tvShowId: String,
        private val episodeId: String,
        private val duration: Long,
        private val position: Long,
        private val repository: TvShowsRepository,
        private val seasonId: String
) : Function1<List<TvShowEntity>, MaybeSource<out TvShowEntity>> {
    
    override fun invoke(it: List<TvShowEntity>): MaybeSource<out TvShowEntity> {
        val entity = it.firstOrNull() ?: TvShowEntity(tvShowId)
        entity.lastEpisodeId = episodeId
        // Checking the duration first keeps a zero or negative duration from counting as finished;
        // for example, position 930 of duration 1000 gives 0.93, which passes.
        return if (duration > 0L && position.toFloat() / duration > 0.92f) {
            // Only the first emission of the season stream is used, so later updates to that
            // season are ignored.
            repository.getSeason(tvShowId, seasonId).firstElement()
                    .map { LastWatchedSeasonMapper(entity, episodeId)(it) }
        } else {
            Maybe.just(entity)
        }
    }
}
