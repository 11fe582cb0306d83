/*
 * Keeps only shows rated strictly below HomeViewModel.PG_ADULT; shows at or above that rating are
 * dropped.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow

internal object TvShowRatingFilter : (@ParameterName(name = "it") List<TvShow>) -> List<TvShow> {
    override fun invoke(it: List<TvShow>) = it.filter { tvShow ->
        tvShow.pgRating < HomeViewModel.PG_ADULT
    }
}
