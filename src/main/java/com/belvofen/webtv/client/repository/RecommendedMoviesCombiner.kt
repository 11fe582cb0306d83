/*
 * Combines related, popular and top-rated title lists, as an RxJava Function3, into one list with
 * unique ids, cut to count entries.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

import io.reactivex.functions.Function3

internal class RecommendedMoviesCombiner<T1 : Any, T2 : Any, T3 : Any, R : Any>(private val count: Int?) : Function3<T1, T2, T3, R> {

  override fun apply(t1: T1, t2: T2, t3: T3): R {
    val relatedMovies = t1 as List<VideoTitle>
    val popularMovies = t2 as List<VideoTitle>
    val topRatedMovies = t3 as List<VideoTitle>

    // distinctBy keeps first occurrences, so earlier lists win; e.g. 4 related plus 3 popular
    // sharing one id give 6.
    val combinedAndDistinctMovies = (relatedMovies + popularMovies + topRatedMovies)
      .distinctBy { it.id }

    @Suppress("UNCHECKED_CAST")
    return when {
      (combinedAndDistinctMovies.size > count!!) -> combinedAndDistinctMovies
        .subList(0, count) as R
      else -> combinedAndDistinctMovies as R
    }
  }
}
