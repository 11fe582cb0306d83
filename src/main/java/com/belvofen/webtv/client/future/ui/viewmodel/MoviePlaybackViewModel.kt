/*
 * Holds the state for a movie playback screen. setMovieId pushes the id into a BehaviorSubject,
 * which drives the favorite flag and the last-position lookup. The same call also starts a
 * combined load of the movie's details and stream, plus a recommended list. Results go into
 * LiveData for the UI, and failures go out once through onError. Each subscription is kept in its
 * own Disposable, which is disposed before it is replaced and again in onCleared.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MoviePlaybackViewModel(app: Application) : AndroidViewModel(app) {

    private val repository: MoviesRepository = MoviesRepository.getInstance(app)

    val movie = MutableLiveData<VideoTitle>(null)

    val stream = MutableLiveData<MediaStream>()

    private var disposable: Disposable? = null

    private var recommendedMoviesDisposable: Disposable? = null

    val isLoading = MutableLiveData(false)

    val onError = LiveEvent<Throwable>()

    private var progressObserver: Disposable? = null

    val isFavorite: LiveData<Boolean>

    val recommendedMovies = MutableLiveData<List<VideoTitle>>()

    /**
     * Keeps the latest id so that toggleFavorite, reload and later subscribers such as
     * getMovieLastPosition can read or replay it; it stays empty until setMovieId is first called.
     */
    private val mMovieId: BehaviorSubject<String> = BehaviorSubject.create<String>()

    init {
        val movieId: Observable<String> = mMovieId
        // switchMap drops the favorite stream of the previous id when a new id arrives, so the
        // flag always reflects the most recent movie.
        val isFavoriteRx = movieId.switchMap {
            repository.isMovieFavorite(it)
        }

        isFavorite = isFavoriteRx.toLiveData()
    }

    fun toggleFavorite() {
        // With no id set yet, the toggle is silently skipped.
        val movieId = mMovieId.value ?: return
        repository.toggleMovieFavorite(movieId)
            .subscribe()
    }

    fun reload() {
        val movieId = mMovieId.value ?: return
        setMovieId(movieId)
    }

    fun setMovieWatched(position: Long, duration: Long) {
        // Uses the loaded movie's id rather than mMovieId, so no position is saved until
        // setMovieId's load has posted a movie.
        val movieId = movie.value
            ?.id ?: return

        repository.setMoviePlaybackPosition(movieId, position, duration)
            .subscribe()
    }

    fun getMovieLastPosition(callback: (Long) -> Unit) {
        // Only one position subscription is kept, so repeated calls do not stack callbacks.
        progressObserver?.dispose()

        // For each current or later id, takes the first stored position (0 if the source completes
        // empty) and drops 0, so a stored 0 triggers no callback while 42000 is delivered on the
        // main thread.
        progressObserver = mMovieId
            .switchMapSingle { repository.getMoviePlaybackPosition(it).first(0) }
            .filter { it > 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                callback(it)
            }
    }

    fun setMovieId(id: String) {
        // The id is emitted before the load so that the favorite and position streams switch to
        // the new movie at once.
        mMovieId.onNext(id)
        loadRecommendedMovies(id)

        isLoading.postValue(true)

        disposable?.dispose()
        // combineLatest emits only after both getMovie and getMovieSource have emitted, and again
        // whenever either one emits; an error from either ends the pair and clears isLoading.
        disposable = Observables.combineLatest(
            repository.getMovie(id),
            repository.getMovieSource(id)
        )
            .subscribeBy(
                onError = {
                    isLoading.postValue(false)
                    onError.postValue(it)
                },
                onNext = {
                    isLoading.postValue(false)

                    movie.postValue(it.first)
                    stream.postValue(it.second)
                }
            )
    }

    fun loadRecommendedMovies(id: String) {
        recommendedMoviesDisposable?.dispose()

        recommendedMoviesDisposable = repository.getRecommendedMovies()
            .map { it.filter { it.id != id }.take(3) }
            .onErrorReturn { emptyList() }
            .subscribe {
                recommendedMovies.postValue(it)
            }
    }

    override fun onCleared() {
        super.onCleared()

        disposable?.dispose()
        disposable = null

        recommendedMoviesDisposable?.dispose()
        recommendedMoviesDisposable = null

        progressObserver?.dispose()
        progressObserver = null
    }
}
