/*
 * Each assignment to movieId clears every subscription and starts three separate loads from the
 * movie repository: the movie itself, its genre titles joined into one string, and its favorite
 * flag. Only the movie request drives isLoading. toggleFavorite pushes the repository's answer
 * straight into isFavorite. Every error goes to the single registered errorHandler on the main
 * thread.
 */
package com.belvofen.webtv.client.simple.model.vod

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

/**
 * A movie's details over its playback: the movie, its genres and whether it is a favorite.
 * Setting movieId (again) loads them.
 */
class MovieDetailsViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = MoviesRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val genreSubject = BehaviorSubject.create<String>()
    private val isFavoriteSubject = BehaviorSubject.create<Boolean>()
    private var errorHandler: (Throwable) -> Unit = {}

    val movie: BehaviorSubject<VideoTitle> = BehaviorSubject.create()
    val genre: Observable<String> = genreSubject
    val isFavorite: Observable<Boolean> = isFavoriteSubject
    val isLoading: Observable<Boolean> = isLoadingSubject.distinctUntilChanged()

    /**
     * Assigning the same id again still clears and reloads everything.
     */
    var movieId: String = ""
        set(value) {
            field = value
            load(value)
        }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    private fun load(id: String) {
        // Clearing first drops the previous movie's streams, and any toggle in flight, so their
        // late results cannot overwrite the new movie's values.
        disposables.clear()
        // Only the movie request turns this off again; genres and favorite state load without it.
        isLoadingSubject.onNext(true)
        disposables += repository.getMovie(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                isLoadingSubject.onNext(false)
                errorHandler(it)
            }, onNext = {
                isLoadingSubject.onNext(false)
                movie.onNext(it)
            })
        // Example: genres titled Drama and Comedy become "Drama, Comedy"; an empty list becomes an
        // empty string.
        disposables += repository.getMovieGenres(id)
            .map { genres -> genres.joinToString(", ") { it.title } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(genreSubject::onNext) { errorHandler(it) }
        disposables += repository.isMovieFavorite(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isFavoriteSubject::onNext) { errorHandler(it) }
    }

    fun toggleFavorite() {
        // Works on the movieId currently set and runs without the loading flag. Its subscription
        // is cleared if movieId changes before the answer arrives.
        disposables += repository.toggleMovieFavorite(movieId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isFavoriteSubject::onNext) { errorHandler(it) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
