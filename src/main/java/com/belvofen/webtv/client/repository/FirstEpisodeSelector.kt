/*
 * Picks the first episode of a season and returns it as a one-item Single, so it can serve as a
 * flatMap step in an RxJava chain.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import io.reactivex.Single
import io.reactivex.SingleSource

internal object FirstEpisodeSelector : (TvShowSeason) -> SingleSource<out TvShowEpisode> {

    override fun invoke(season: TvShowSeason): SingleSource<out TvShowEpisode> {
        // An empty season emits NoSuchElementException as an error instead of a value, so the
        // downstream error handling chooses the fallback.
        return if (season.episodes.isEmpty()) {
            Single.error(NoSuchElementException())
        } else {
            Single.just(season.episodes.first())
        }
    }
}
