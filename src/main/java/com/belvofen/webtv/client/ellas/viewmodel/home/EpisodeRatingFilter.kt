/*
 * Keeps only episodes rated strictly below HomeViewModel.PG_ADULT; episodes at or above that
 * rating are dropped.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode

internal object EpisodeRatingFilter : (@ParameterName(name = "it") List<TvShowEpisode>) -> List<TvShowEpisode> {
    override fun invoke(it: List<TvShowEpisode>) = it.filter { episode ->
        episode.pgRating < HomeViewModel.PG_ADULT
    }
}
