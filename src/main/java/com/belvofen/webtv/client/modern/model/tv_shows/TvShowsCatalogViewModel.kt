/*
 * Builds the TV-show catalog screen state by merging several repository streams into one map from
 * playlists to titles. Callers observe `state`, which starts as `LoadingState` and moves to
 * `ContentState` or `ErrorState`. `reload` runs once from `init` and can be called again. Each
 * call drops the previous subscription before starting a new one. `onCleared` releases the active
 * subscription when the ViewModel is destroyed.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvShowsCatalogViewModel(app: Application): AndroidViewModel(app) {

    /**
     * The three outcomes the UI renders. The data classes compare by value, which matters for the
     * de-duplication on `state`.
     */
    sealed interface State
    object LoadingState : State
    data class ErrorState(val error: Throwable) : State
    data class ContentState(val playlists: Map<Playlist, List<VideoTitle>>) : State

    internal val repository = TvShowsRepository.getInstance(app)
    private val disposables = CompositeDisposable()

    /**
     * `BehaviorSubject` replays the latest state to each new subscriber, so a screen that
     * subscribes late still sees the current state.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    /**
     * Successive equal states are suppressed. For example, two identical `ContentState` maps in a
     * row reach observers only once.
     */
    val state: Observable<State> = mState.distinctUntilChanged()

    init {
        reload()
    }

    fun reload() {
        mState.onNext(LoadingState)
        // Disposing the old subscription first keeps a slower, earlier load from overwriting the
        // state of this one.
        disposables.clear()
        // Nothing is emitted until all seven sources have produced a value. After that, any source
        // emitting rebuilds the whole map. An error from any source ends the stream and becomes
        // `ErrorState`.
        disposables += Observables.combineLatest(
            repository.getTvShows(TOP, 0),
            repository.getPopularTvShows(TOP, 0),
            repository.getLatestTvShows(TOP, 0),
            repository.getRecentTvShows(),
            repository.getFavoriteTvShows(),
            repository.getGenres().switchMapSingle { genres ->
                Observable.fromIterable(genres)
                    .flatMapSingle { genre ->
                        repository.getTvShowsByGenre(genre.id, TOP, 0).map { genre to it }
                    }
                    .toList()
                    .map { it.toMap() }
            },
            repository.getCategories().switchMapSingle { categories ->
                Observable.fromIterable(categories)
                    .flatMapSingle { category ->
                        repository.getTvShowsByCategory(category.id, TOP, 0).map { category to it }
                    }
                    .toList()
                    .map { it.toMap() }
            }
        ) { tvShows: List<TvShow>, popularTvShows: List<TvShow>, latestTvShows: List<TvShow>, recentTvShows: List<TvShow>, favoriteTvShows: List<TvShow>, tvShowsByGenre: Map<Genre, List<TvShow>>, tvShowsByCategory: Map<Category, List<TvShow>> ->
            val playlists = mutableMapOf<Playlist, List<VideoTitle>>()
            // The five fixed playlists are included only when non-empty, so an empty favorites
            // list adds no `FavoritePlaylist`.
            if (tvShows.isNotEmpty()) playlists += AllPlaylist() to tvShows
            if (popularTvShows.isNotEmpty()) playlists += PopularPlaylist() to popularTvShows
            if (latestTvShows.isNotEmpty()) playlists += LatestAddtionsPlaylist() to latestTvShows
            if (recentTvShows.isNotEmpty()) playlists += RecentPlaylist() to recentTvShows
            if (favoriteTvShows.isNotEmpty()) playlists += FavoritePlaylist() to favoriteTvShows
            // Genre and category playlists are added even when their list is empty.
            tvShowsByGenre.forEach { (genre, tvShows) ->
                playlists += GenrePlaylist(genre) to tvShows
            }
            tvShowsByCategory.forEach { (category, tvShows) ->
                playlists += CategoryPlaylist(category) to tvShows
            }
            ContentState(playlists)
        }.subscribeBy(
            onError = { mState.onNext(ErrorState(it)) },
            onNext = { mState.onNext(it) }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing here stops updates from reaching a ViewModel that is already destroyed.
        disposables.clear()
    }

    companion object {
        /**
         * Passed together with 0 to every paged repository call in `reload`.
         */
        const val TOP = 20
    }
}
