package com.belvofen.webtv.client.simple.model.vod.catalog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * One-shot search with no paging. Each query replaces the previous results.
 */
class MoviesSearchViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = MoviesRepository.getInstance(app)

    private val disposables = CompositeDisposable()

    private val searchDisposables = CompositeDisposable()

    private val isLoadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Starts empty, so subscribers receive an empty list before any search.
     */
    private val moviesSubject: BehaviorSubject<List<VideoTitle>> =
        BehaviorSubject.createDefault(emptyList())
    private var errorHandler: (Throwable) -> Unit = { }

    /**
     * Emits true/false whenever loading state of video titles list is changed.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject
        .debounce(200, TimeUnit.MILLISECONDS)

    /**
     * Emits current video titles list.
     */
    val movies: Observable<List<VideoTitle>> = moviesSubject

    /**
     * Allows to specify error handler which will be called if error occurred while loading
     * video titles list.
     */
    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    /**
     * Blocks the calling thread until the repository emits its first value.
     */
    fun isMovieFavorite(id: String): Boolean = repository.isMovieFavorite(id).blockingFirst()

    fun toggleMovieFavorite(id: String) {
        disposables += repository.toggleMovieFavorite(id).subscribe()
    }

    /**
     * Search video titles list by specified string.
     *
     * @param query String to search.
     */
    fun find(query: String) {
        isLoadingSubject.onNext(true)

        // Cancels the previous search so only the newest query's results reach moviesSubject.
        // Favourite toggles that are still running are kept.
        searchDisposables.clear()

        searchDisposables += repository
            .findMovies(query)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onNext = {
                    isLoadingSubject.onNext(false)
                    moviesSubject.onNext(it)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        searchDisposables.clear()
    }
}
