/*
 * Loads movie titles for a grid in pages from the repository, with one request per playlist kind,
 * and publishes the growing list, the loading and paging flags and a screen state as Rx streams.
 * setPlaylist resets all of these and starts the first load. After that, loadMore appends each
 * further page at an offset equal to the current list size. loadMoreDisposable also serves as a
 * busy guard: while it is non-null, loadMore returns at once, and onCleared disposes it.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.util.toast

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MoviesGridViewModel(app: Application) : AndroidViewModel(app) {
    companion object {
        const val SPAN_COUNT = 6
        /**
         * Page size is 18 titles, three rows of SPAN_COUNT columns, and every paged repository
         * call asks for this many.
         */
        private const val TOP = SPAN_COUNT * 3
    }

    private val repository = MoviesRepository.getInstance(app)

    private val mIsLoadingMore = BehaviorSubject.createDefault(false)
    private val mMovies = BehaviorSubject.createDefault(emptyList<VideoTitle>())
    private val mCanLoadMore = BehaviorSubject.createDefault(true)

    /**
     * Stays null until setPlaylist is called, and loadMore does nothing while it is null.
     */
    private var mPlaylist: Playlist? = null
    /**
     * Non-null while a page request runs. For favorite and recent lists it stays set for the life
     * of the subscription, so later loadMore calls are ignored.
     */
    private var loadMoreDisposable: Disposable? = null

    /**
     * Starts as ContentState, so the grid shows as content before any playlist is set.
     */
    private val mState = BehaviorSubject.createDefault<State>(ContentState)
    /**
     * Because the states are singletons or a data class, a repeated LoadingState, or an ErrorState
     * with an equal error, is dropped here.
     */
    val state: Observable<State> = mState.distinctUntilChanged()
    val isLoadingMore: Observable<Boolean> = mIsLoadingMore.distinctUntilChanged()
    val canLoadMore: Observable<Boolean> = mCanLoadMore.distinctUntilChanged()
    /**
     * Not deduplicated, so every emission reaches subscribers, including the empty list that
     * setPlaylist pushes.
     */
    val movies: Observable<List<VideoTitle>> = mMovies

    fun setPlaylist(playlist: Playlist) {
        mPlaylist = playlist
        // The list must be emptied before loadMore runs, because loadMore takes its offset from
        // the list size; here that offset is 0.
        mMovies.onNext(emptyList())
        mCanLoadMore.onNext(true)
        mState.onNext(LoadingState)
        // Results of a request for the old playlist would otherwise be appended to the new one.
        // Setting the field to null lets the guard in loadMore pass.
        loadMoreDisposable?.dispose()
        loadMoreDisposable = null
        // publishError is true only here, so a failed first page shows ErrorState instead of a
        // toast over an empty grid.
        loadMore(true)
    }

    /**
     * By default, a failed later page shows a toast with the error message and keeps the titles
     * already shown and the current state.
     */
    fun loadMore(publishError : Boolean = false) {
        if (loadMoreDisposable != null) return
        val mPlaylist = this.mPlaylist ?: return
        mIsLoadingMore.onNext(true)
        // For example, after two full pages the size is 36, so the next request asks for 18 titles
        // starting at offset 36.
        val offset = mMovies.value?.size ?: 0
        // Computed once per call and captured by the callbacks, which use it to decide between
        // replacing and appending.
        val isFullList = mPlaylist is FavoritePlaylist || mPlaylist is RecentPlaylist
        // A page of exactly TOP titles keeps paging open; 17 or fewer closes it. EmptyState is set
        // only when the first page is empty. Favorite and recent lists take no offset, replace the
        // shown list on each emission and never page.
        loadMoreDisposable = when(mPlaylist) {
            is AllPlaylist -> repository.getMovies(TOP, offset, null).toObservable()
            is SearchPlaylist -> repository.findMovies(mPlaylist.query, TOP, offset).toObservable()
            is PopularPlaylist -> repository.getPopularMovies(TOP, offset).toObservable()
            is LatestAddtionsPlaylist -> repository.getLatestMovies(TOP, offset).toObservable()
            is FavoritePlaylist -> repository.getFavoriteMovies()
            is CategoryPlaylist -> repository.getMoviesByCategory(TOP, offset, mPlaylist.category.id).toObservable()
            is LanguagePlaylist -> repository.getMoviesByLanguage(TOP, offset, mPlaylist.language.id).toObservable()
            is GenrePlaylist -> repository.getMoviesByGenre(TOP, offset, mPlaylist.genre.id).toObservable()
            is CountryPlayList -> repository.getMoviesByCountry(TOP, offset, mPlaylist.country.id).toObservable()
            is RecentPlaylist -> repository.getRecentMovies()
            else -> Observable.just(emptyList())
        }.subscribeBy (
            onError = {
                mIsLoadingMore.onNext(false)
                if (publishError) mState.onNext(ErrorState(it))
                else getApplication<Application>().toast(it.findMessage(getApplication<Application>()))
                loadMoreDisposable = null
            },
            onNext = { movies ->
                mIsLoadingMore.onNext(false)
                val oldMovies = mMovies.value ?: emptyList()
                mMovies.onNext(if (isFullList) movies else oldMovies + movies)
                mCanLoadMore.onNext(!isFullList && movies.size == TOP)
                mState.onNext(if (offset == 0 && movies.isEmpty()) EmptyState else ContentState)
                if (!isFullList) loadMoreDisposable = null
            }
        )
    }

    /**
     * Disposing stops pending callbacks from pushing into the subjects after the view model is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        loadMoreDisposable?.dispose()
        loadMoreDisposable = null
    }

    interface State

    object LoadingState : State

    /**
     * As a data class, two instances are equal when their errors are equal, which the distinct
     * state stream relies on.
     */
    data class ErrorState(
        val error: Throwable
    ) : State

    object EmptyState : State

    object ContentState : State
}
