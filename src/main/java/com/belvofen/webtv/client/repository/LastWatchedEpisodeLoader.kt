/*
 * Looks up a show's last-watched episode and wraps the outcome in a Result, so a miss reaches
 * subscribers as a failure value rather than an error signal. The first show row supplies the
 * season and episode ids, and the show id comes from the constructor.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.database.entity.TvShowEntity
import io.reactivex.Single
import io.reactivex.SingleSource

internal class LastWatchedEpisodeLoader(
    private val repository: TvShowsRepository,
    private val tvShowId: String
) : (List<TvShowEntity>) -> SingleSource<out Result<TvShowEpisode>> {

    override fun invoke(shows: List<TvShowEntity>): SingleSource<out Result<TvShowEpisode>> {
        // The same failure value covers four cases: no row, no episode id, no season id, or an
        // error from the lookup.
        val episodeError = Result.failure<TvShowEpisode>(NoSuchElementException())
        val show = shows.firstOrNull() ?: return Single.just(episodeError)
        val episodeId = show.lastEpisodeId ?: return Single.just(episodeError)
        val seasonId = show.lastSeasonId ?: return Single.just(episodeError)
        // onErrorReturn turns upstream errors into the failure Result, and firstOrError keeps only
        // the first emission of the repository stream.
        return repository.getEpisode(tvShowId, seasonId, episodeId)
            .map { Result.success(it) }
            .onErrorReturn { episodeError }
            .firstOrError()
    }
}
