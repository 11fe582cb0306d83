/*
 * Turns stored movie entities into VideoTitles: entries with a time added are sorted newest first,
 * nearly finished ones become empty titles, the rest are fetched from the repository with errors
 * mapped to empty titles, and blank-id results are dropped.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.database.entity.MovieEntity

internal class UnfinishedMoviesMapper(private val repository: MoviesRepository) :
  Function1<List<MovieEntity>, List<VideoTitle>> {

  override fun invoke(list: List<MovieEntity>): List<VideoTitle> {
    return list
      .filter {
        it.timeAddedToUnfinished != null
      }
      .sortedWith(TimeAddedComparator<Any>())
      .map {
        val fallbackTitleMapper = FallbackTitleMapper
        when {
          // Empty titles have a blank id and are dropped below
          (it.playbackPosition + MoviesRepository.WATCHED_MOVIE_POSITION_VISIBILITY_THRESHOLD >= it.totalDuration) -> VideoTitle()
          else -> repository
            .getMovie(it.movieId)
            .onErrorReturn { error -> fallbackTitleMapper(error) }
            .blockingFirst()
        }
      }
      .filter {
        it.id.isNotBlank()
      }
  }
}
