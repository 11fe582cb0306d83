/*
 * Builds the favorites screen state as an RxJava stream that first emits a loading state, then one
 * state per combined update of favorite channels, movies and TV shows from three repositories. The
 * nested state classes override equality so that distinctUntilChanged drops repeats, and the three
 * row classes tag each non-empty favorites group by kind. Emissions are delivered on the Android
 * main thread.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3

class FavoritesViewModel(app: Application) : StateViewModel(app) {

    private val tvRepository: TvRepository = TvRepository.getInstance(app)
    private val moviesRepository: MoviesRepository = MoviesRepository.getInstance(app)
    private val tvShowsRepository: TvShowsRepository = TvShowsRepository.getInstance(app)

    override fun onCreateState(): Observable<State> {
        val loading = Observable.just<State>(LoadingState())
        // combineLatest emits nothing until each of the three sources has emitted at least once;
        // after that, a new list from any one source is paired with the latest lists of the other
        // two.
        val stats = Observable.combineLatest(
            tvRepository.favoriteChannels,
            moviesRepository.getFavoriteMovies(),
            tvShowsRepository.getFavoriteTvShows(),
            Function3 { channels: List<TvChannel>, movies: List<VideoTitle>, shows: List<TvShow> ->
                if (channels.isEmpty() && movies.isEmpty() && shows.isEmpty()) {
                    return@Function3 EmptyState()
                }
                // Only non-empty favorite groups get a row
                val rows = mutableListOf<Row<*>>().apply {
                    if (channels.isNotEmpty()) add(FavoriteChannelsRow(channels))
                    if (movies.isNotEmpty()) add(FavoriteMoviesRow(movies))
                    if (shows.isNotEmpty()) add(FavoriteTvShowsRow(shows))
                }
                return@Function3 ContentState(rows)
            })
        // merge lets LoadingState go out first; onErrorReturn turns a failure from any source into
        // a single ErrorState, after which the stream completes.
        return Observable.merge(loading, stats)
            .onErrorReturn { error: Throwable? -> ErrorState(error!!) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
    }

    class LoadingState : State {
        /**
         * Every LoadingState equals every other, so back-to-back loading emissions collapse into
         * one.
         */
        override fun equals(other: Any?): Boolean {
            return other is LoadingState
        }

        override fun hashCode(): Int {
            return javaClass.name.hashCode()
        }
    }

    class EmptyState : State {
        override fun equals(other: Any?): Boolean {
            return other is EmptyState
        }

        override fun hashCode(): Int {
            return javaClass.name.hashCode()
        }
    }

    class ErrorState(val error: Throwable) : State {
        override fun equals(other: Any?): Boolean {
            return other is ErrorState && other.error == error
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }
    }

    class ContentState(val rows: List<Row<*>>) : State {
        override fun equals(other: Any?): Boolean {
            // Equality is decided by the array content hash of the rows, so two content states
            // count as equal whenever their rows produce the same combined hash code.
            return other is ContentState && other.hashCode() == hashCode()
        }

        override fun hashCode(): Int {
            return rows.toTypedArray().contentHashCode()
        }
    }

    class FavoriteChannelsRow(channels: List<TvChannel>) :
        Row<TvChannel>(channels)

    class FavoriteMoviesRow(movies: List<VideoTitle>) :
        Row<VideoTitle>(movies)

    class FavoriteTvShowsRow(tvShows: List<TvShow>) :
        Row<TvShow>(tvShows)
}
