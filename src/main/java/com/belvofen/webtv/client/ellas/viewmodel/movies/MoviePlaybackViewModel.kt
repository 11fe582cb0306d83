/*
 * Backs the player screen. It loads a movie with its related titles, picks the trailer to play,
 * and sends playback positions and favorite toggles to the repository. setMovieId has to run
 * first, because updateMoviePosition and toggleFavorite read the id from the movie LiveData and do
 * nothing while it is null. The isTrailer flag is set at each load and decides whether positions
 * are stored.
 */
package com.belvofen.webtv.client.ellas.viewmodel.movies

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class MoviePlaybackViewModel(app: Application) : BaseViewModel(app) {
    private val repository = MoviesRepository.getInstance(app)
    // Trailer playback does not store a resume position
    private var isTrailer = false

    val relatedMovies = MutableLiveData<List<VideoTitle>>()
    val movie = MutableLiveData<VideoTitle>()
    val trailer = MutableLiveData<MediaClip>()
    val state = MutableLiveData<State>(State.Loading())
    val isFavorite = movie.map {
        repository.isMovieFavorite(it.id).toLiveData()
    }

    /**
     * A negative trailerId means the full movie. A value of 0 or more marks trailer playback and
     * selects that index from the movie's trailers. An out-of-range index, such as 5 on a list of
     * two trailers, posts null.
     */
    fun setMovieId(movieId: String, trailerId: Int) {
        state.postValue(State.Loading())
        isTrailer = trailerId >= 0
        Observables.combineLatest(
            repository.getMovie(movieId),
            repository.getRelatedMovies(movieId)
        ).subscribeBy(
            onNext = {
                state.postValue(State.Content)
                movie.postValue(it.first)
                trailer.postValue(it.first.trailers.getOrNull(trailerId))
                relatedMovies.postValue(it.second)
            },
            onError = {
                state.postValue(State.Error(it, { setMovieId(movieId, trailerId) }))
            }
        ).disposeWhenCleared(::setMovieId)
    }

    /**
     * Skipped for trailers and before a movie has arrived; time and duration go to the repository
     * unchanged.
     */
    fun updateMoviePosition(time: Long, duration: Long) {
        if (isTrailer) {
            return
        }
        movie.value?.id?.let {
            repository.setMoviePlaybackPosition(it, time, duration).subscribe()
        }
    }

    fun toggleFavorite() {
        movie.value?.id?.let {
            repository.toggleMovieFavorite(it)
                .subscribe()
                .disposeWhenCleared()
        }
    }
}
