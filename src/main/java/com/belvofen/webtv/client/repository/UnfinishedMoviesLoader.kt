/*
 * Turns an optional profile into a stream of its stored MovieEntity rows, read by id from
 * featuredMoviesDao; without a profile or id it emits one empty list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

internal class UnfinishedMoviesLoader(private val repository: MoviesRepository) :
  Function1<Nullable<Profile>, ObservableSource<out List<MovieEntity>>> {

  override fun invoke(it: Nullable<Profile>): ObservableSource<out List<MovieEntity>> {
    return it.value?.id?.let {
      repository.db.featuredMoviesDao
        .all(it)
        .subscribeOn(Schedulers.io())
        .toObservable()
    } ?: Observable.just(emptyList())
  }
}
