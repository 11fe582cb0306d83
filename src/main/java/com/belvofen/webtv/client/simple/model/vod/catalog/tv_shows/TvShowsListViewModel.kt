/*
 * Loads a paged list of TV shows for the current playlist and publishes it as loading, error or
 * content states through a BehaviorSubject. Setting a different playlist, or calling refresh,
 * clears the accumulated list and starts again from offset zero. loadMore uses the list's size as
 * the skip for the next page of 50. Favorite and recent playlists are fetched whole and replace
 * the content instead. Favorites can be checked or toggled through the repository.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.kennyc.view.MultiStateView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates

class TvShowsListViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Each state carries the MultiStateView view state the screen should show.
     */
    interface State {
        val viewState: MultiStateView.ViewState
    }

    object LoadingState : State {
        override val viewState = MultiStateView.ViewState.LOADING
    }

    data class ErrorState(val error: Throwable): State {
        override val viewState = MultiStateView.ViewState.ERROR
    }

    data class ContentState(val tvShows: List<VideoTitle>): State {
        override val viewState = MultiStateView.ViewState.CONTENT
    }

    private val tvShowsRepository = TvShowsRepository.getInstance(app)

    /**
     * Starts as LoadingState, and new subscribers get the latest state at once.
     */
    val state = BehaviorSubject.createDefault<State>(LoadingState)

    private val disposables = CompositeDisposable()

    /**
     * Accumulated pages for paged playlists. Its size is the skip offset for the next request.
     */
    private val shows = ArrayList<VideoTitle>()

    /**
     * True while a request is running. loadMore ignores calls while this is true unless forced.
     */
    val isLoading = BehaviorSubject.createDefault(false)

    /**
     * Only a value that differs by != triggers a refresh. Assigning an equal playlist keeps the
     * current list.
     */
    var playlist: Playlist by Delegates.observable<Playlist>(AllPlaylist()) { _, old, new ->
        if (old != new) {
            refresh()
        }
    }

    /**
     * Only the latest request may update state, so each loadMore disposes the previous one before
     * starting another.
     */
    private var loadMoreDisposable: Disposable? = null

    /**
     * Performs the first load for the default AllPlaylist.
     */
    init {
        refresh()
    }

    /**
     * Blocks the calling thread until the repository emits the first value.
     */
    fun isTvShowFavorite(id: String) = tvShowsRepository.isTvShowFavorite(id).blockingFirst()

    fun toggleTvShowFavorite(id: String) {
        disposables += tvShowsRepository.toggleTvShowFavorite(id).subscribe()
    }

    fun loadMore(force: Boolean = false) {
        // A local copy allows the smart casts below, and the callbacks keep the playlist that was
        // current when the request started.
        val playlist = playlist
        if (isLoading.value == true && !force) return

        isLoading.onNext(true)

        // Disposing the earlier request stops a stale page from being appended after this one.
        loadMoreDisposable?.dispose()

        // For example, after two full pages the offset is 100, so the next request asks for 50
        // shows after skipping 100.
        val offset = shows.size

        // Recent and favorite playlists are fetched without top or skip. The default branch keeps
        // only the first emission of getTvShows.
        val single = when (playlist) {
            is RecentPlaylist -> tvShowsRepository.getRecentTvShows()
            is SearchPlaylist -> tvShowsRepository.findTvShows(playlist.query, top = TOP, skip = offset).toObservable()
            is FavoritePlaylist -> tvShowsRepository.getFavoriteTvShows()
            is CategoryPlaylist -> tvShowsRepository.getTvShowsByCategory(playlist.category.id, top = TOP, skip = offset).toObservable()
            is LanguagePlaylist -> tvShowsRepository.getTvShowsByLanguage(playlist.language.id, top = TOP, skip = offset).toObservable()
            is GenrePlaylist -> tvShowsRepository.getTvShowsByGenre(playlist.genre.id, top = TOP, skip = offset).toObservable()
            is CountryPlayList -> tvShowsRepository.getTvShowsByCountry(playlist.country.id, top = TOP, skip = offset).toObservable()
            else -> tvShowsRepository.getTvShows(top = TOP, skip = offset).take(1)
        }

        // doOnEach clears the loading flag on every event, including errors and completion.
        loadMoreDisposable = single.doOnEach { isLoading.onNext(false) }
                .subscribeBy(
                        onNext = {
                            // Favorite and recent lists arrive whole; other playlists are paged and appended
                            if (playlist !is FavoritePlaylist && playlist !is RecentPlaylist) {
                                shows.addAll(it)
                                // The state holds the same list that later pages are appended to.
                                state.onNext(ContentState(shows))
                            } else {
                                state.onNext(ContentState(it))
                            }
                        },
                        onError = { state.onNext(ErrorState(it)) })
    }

    override fun onCleared() {
        super.onCleared()

        loadMoreDisposable?.dispose()
        loadMoreDisposable = null

        // clear() disposes any favorite toggles still running.
        disposables.clear()
    }

    /**
     * Forcing loadMore lets a refresh start even while an earlier request is in flight. That
     * request is disposed inside loadMore.
     */
    fun refresh() {
        shows.clear()

        state.onNext(LoadingState)

        loadMore(true)
    }

    companion object {
        private const val TOP = 50
    }
}
