/*
 * Orders movie entities newest first by timeAddedToUnfinished, because the arguments are swapped
 * in compareValues.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity

internal class TimeAddedComparator<T> : Comparator<MovieEntity> {
  override fun compare(a: MovieEntity, b: MovieEntity) =
    compareValues(b.timeAddedToUnfinished, a.timeAddedToUnfinished)
}
