/*
 * Loads a movie's details together with the source of one of its trailers. Results go into
 * LiveData alongside a loading flag, and errors are sent once through onError. setTrailerId stores
 * the movie id and trailer index so that reload can repeat the same request. Each request disposes
 * the previous subscription, and onCleared disposes the last one.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.hadilq.liveevent.LiveEvent

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class MovieTrailerPlaybackViewModel(app: Application) : AndroidViewModel(app) {

    private val moviesRepository = MoviesRepository.getInstance(app)

    val isLoading = MutableLiveData(false)

    val onError = LiveEvent<Throwable>()

    val movie = MutableLiveData<VideoTitle>()

    val trailerSource = MutableLiveData<MediaStream>()

    private var movieId: String? = null

    /**
     * Starts at -1 but is never used at that value, because reload returns early while movieId is
     * still null.
     */
    private var trailerId = -1

    private var disposable: Disposable? = null

    fun reload() {
        val movieId = this.movieId ?: return

        setTrailerId(movieId, this.trailerId)
    }

    fun setTrailerId(movieId: String, trailerIndex: Int) {
        this.movieId = movieId
        this.trailerId = trailerIndex

        isLoading.postValue(true)

        disposable?.dispose()
        // Emits only once both the movie and the trailer source have emitted; isLoading is cleared
        // on the first pair or on an error from either source.
        disposable = Observables.combineLatest(
            moviesRepository.getMovie(movieId),
            moviesRepository.getTrailerSource(movieId, trailerIndex)
        )
            .subscribeBy(
                onError = {
                    isLoading.postValue(false)

                    this.onError.postValue(it)
                },
                onNext = {
                    isLoading.postValue(false)

                    movie.postValue(it.first)
                    trailerSource.postValue(it.second)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing here stops any pending load from posting values after the ViewModel is
        // cleared.
        disposable?.dispose()
        disposable = null
    }
}
