/*
 * Adapts MoviesRepository.filterMoviesByPgLevel into a function value, so a title list can be
 * handed to it wherever a list-to-Observable function is expected.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

import io.reactivex.Observable

internal class PgLevelFilter(private val repository: MoviesRepository) :
  Function1<List<VideoTitle>, Observable<List<VideoTitle>>> {

  override fun invoke(titles: List<VideoTitle>): Observable<List<VideoTitle>> {
    return repository.filterMoviesByPgLevel(titles)
  }

}
