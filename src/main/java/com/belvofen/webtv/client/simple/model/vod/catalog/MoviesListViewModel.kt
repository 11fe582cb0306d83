/*
 * Loads movie titles page by page for whichever playlist is selected, and exposes the accumulated
 * list and loading flags as Rx streams. setPlaylist publishes the playlist, clears the list and
 * the paging state, then calls loadMore. loadMore picks a repository query from the playlist's
 * type and appends each returned page on the main thread. The shared subjects are the only state
 * the two methods read, so setPlaylist must be called first for any repository query to run.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class MoviesListViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        /**
         * Page size sent as the limit to every paged query, and used to tell a full page from the
         * last one.
         */
        private const val TOP = 20
    }

    /**
     * Holds the in-flight page request, so that a playlist switch or onCleared can cancel it.
     */
    private var disposable: Disposable? = null
    private val repository = MoviesRepository.getInstance(app)

    private val isLoadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val isLoadingMoreSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(false)

    private val moviesSubject: BehaviorSubject<List<VideoTitle>> = BehaviorSubject.create()
    private var errorHandler: (Throwable) -> Unit = { }

    private val playlistSubject: BehaviorSubject<Playlist> = BehaviorSubject.create()

    val playlist: Observable<Playlist> = playlistSubject
    val currentPlaylist: Playlist?
        get() = playlistSubject.value

    /**
     * Set to false once a page comes back shorter than TOP, so loadMore does nothing until
     * setPlaylist resets it.
     */
    private var canLoadMore = true

    /**
     * Emits true/false whenever loading state of video titles list is changed.
     */
    val isLoading: Observable<Boolean> =
        isLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)

    /**
     * Emits true/false whenever loading more state of video titles list is changed.
     */
    val isLoadingMore: Observable<Boolean> =
        isLoadingMoreSubject.distinctUntilChanged()

    /**
     * Emits current video titles list.
     */
    val movies: Observable<List<VideoTitle>> = moviesSubject

    /**
     * Blocks the calling thread until the repository's stream emits its first value.
     */
    fun isMovieFavorite(id: String): Boolean = repository.isMovieFavorite(id).blockingFirst()

    fun toggleMovieFavorite(id: String) {
        disposables += repository.toggleMovieFavorite(id).subscribe()
    }

    /**
     * Allows to specify error handler which will be called if error occurred while loading
     * video titles list.
     */
    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun setPlaylist(playlist: Playlist) {
        playlistSubject.onNext(playlist)

        // isLoading is only raised here, so the debounced isLoading stream tracks the first page
        // of a playlist, while isLoadingMore tracks every page.
        isLoadingSubject.onNext(true)

        disposable?.dispose()
        disposable = null
        isLoadingMoreSubject.onNext(false)
        // Clearing the list makes the next loadMore compute an offset of 0.
        moviesSubject.onNext(emptyList())

        canLoadMore = true
        loadMore()
    }

    /**
     * Asynchronously starts loading more video titles. It means, if we already have had the
     * 20 movies, loading more will load the next 20 movies.
     */
    fun loadMore() {
        if (!canLoadMore) return
        // Ignores calls made while a page is still loading, so one offset is never requested
        // twice.
        if (isLoadingMoreSubject.value == true) return

        isLoadingMoreSubject.onNext(true)

        // The offset is the number of titles already shown; for example, after two full pages the
        // list holds 40, so the next request asks for 20 starting at 40.
        val offset: Int = moviesSubject.value?.size ?: 0

        val playlist = playlistSubject.value

        disposable?.dispose()

        val source = when (playlist) {
            is PopularPlaylist -> {
                repository
                    .getPopularMovies(TOP, offset)
                    .toObservable()
            }
            is CategoryPlaylist -> {
                repository.getMoviesByCategory(
                    TOP,
                    offset,
                    playlist.category.id
                ).toObservable()
            }
            is GenrePlaylist -> {
                repository.getMoviesByGenre(
                    TOP,
                    offset,
                    playlist.genre.id
                ).toObservable()
            }
            is LanguagePlaylist -> {
                repository.getMoviesByLanguage(
                    TOP,
                    offset,
                    playlist.language.id
                ).toObservable()
            }
            is CountryPlayList -> repository.getMoviesByCountry(
                TOP,
                offset,
                playlist.country.id
            ).toObservable()
            is FavoritePlaylist -> repository.getFavoriteMovies()
            is RecentPlaylist -> repository.getRecentMovies()
            is SearchPlaylist -> repository
                .findMovies(playlist.query, TOP, offset)
                .toObservable()
            is AllPlaylist -> repository.getMovies(TOP, offset, null).toObservable()
            is LatestAddtionsPlaylist -> repository.getLatestMovies(TOP, offset).toObservable()
            else -> Observable.just(emptyList())
        }

        // Results are handled on the main thread, where the subjects are updated and errorHandler
        // is called.
        disposable = source
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    isLoadingSubject.onNext(false)
                    isLoadingMoreSubject.onNext(false)

                    errorHandler(throwable)
                },
                onNext = { newMoviesList ->
                    isLoadingSubject.onNext(false)
                    isLoadingMoreSubject.onNext(false)

                    val currentList = moviesSubject.value ?: emptyList()
                    val resultList = (currentList + newMoviesList)
                        .distinctBy { it.id }
                    moviesSubject.onNext(resultList)

                    canLoadMore = newMoviesList.size == TOP
                }
            )
    }

    /**
     * Collects the favourite-toggle subscriptions, kept apart from the page request in disposable.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()

        // Cancels the pending favourite toggles and the page request so that no callback updates
        // the subjects after the view model is cleared.
        disposables.clear()

        disposable?.dispose()
        disposable = null
    }
}
