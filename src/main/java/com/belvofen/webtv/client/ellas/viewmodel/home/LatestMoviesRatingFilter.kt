/*
 * Keeps only movies rated strictly below HomeViewModel.PG_ADULT; movies at or above that rating
 * are dropped.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

internal object LatestMoviesRatingFilter : (@ParameterName(name = "it") List<VideoTitle>) -> List<VideoTitle> {
    override fun invoke(it: List<VideoTitle>) = it.filter { movie ->
        movie.pgRating < HomeViewModel.PG_ADULT
    }
}
