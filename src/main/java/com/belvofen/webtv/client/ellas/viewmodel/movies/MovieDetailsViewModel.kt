/*
 * Loads one movie's details, resume position and related titles, and exposes them to the screen as
 * LiveData. searchMovie is the entry point. It resets the view state to loading, switches the
 * progress source, and combines three repository streams so that each emission updates the related
 * movies, the movie, the position and then the content state. The favorite flag and the progress
 * percentage are derived LiveData that re-subscribe whenever their source changes. Both
 * subscriptions are released in onCleared.
 */
package com.belvofen.webtv.client.ellas.viewmodel.movies

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.util.plusAssign
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MovieDetailsViewModel(app: Application) : AndroidViewModel(app) {
    companion object {
        private val pagedConfig = PagedList.Config.Builder()
            .let {
                it.setEnablePlaceholders(false)
                it.setPageSize(30)
                it
            }.build()
    }

    internal val repository = MoviesRepository.getInstance(app)
    private var disposable: Disposable? = null
    private var addMovieDisposable: Disposable? = null

    private val _viewState = MutableLiveData<State>()
    val viewState = this._viewState as LiveData<State>

    private val _playbackPosition = MutableLiveData<Long>()
    val playbackPosition = this._playbackPosition as LiveData<Long>

    private val _movie = MutableLiveData<VideoTitle>()
    val movie = this._movie as LiveData<VideoTitle>

    /**
     * Built on first access; each movie posted to _movie replaces the favorite lookup with one for
     * that movie's id.
     */
    val isFavorite by lazy {
        this._movie.switchMap {
            repository.isMovieFavorite(it.id).toLiveData()
        }
    }

    // Follows whichever progress source was posted last
    private val _playbackProgress = MutableLiveData<LiveData<Int>>()
    val playbackProgress = this._playbackProgress.switchMap { it }

    private val _relatedMovies = MutableLiveData<List<VideoTitle>>()
    val relatedMovies = this._relatedMovies as LiveData<List<VideoTitle>>

    /**
     * Safe to call again for a new id; the error state carries a retry lambda that reruns this
     * method with the same id.
     */
    fun searchMovie(movieId: String) {
        _viewState.postValue(State.Loading())
        // The progress source is switched before the combined load starts, so the progress value
        // follows the new id even if the load fails.
        _playbackProgress.postValue(findPlaybackProgress(movieId))
        // Disposing the previous subscription keeps a previous movie's late results from
        // overwriting this one.
        disposable?.dispose()
        // combineLatest emits nothing until all three streams have emitted once, then emits again
        // whenever any of them does, so a later position change re-pushes all four values.
        disposable = Observables.combineLatest(
            repository.getMovie(movieId),
            repository.getMoviePlaybackPosition(movieId),
            repository.getRelatedMovies(movieId)
        ).subscribeOn(Schedulers.io())
            .subscribeBy(
                onNext = {
                    _relatedMovies.plusAssign(it.third)
                    _movie.plusAssign(it.first)
                    _playbackPosition.plusAssign(it.second)
                    _viewState.plusAssign(State.Content)
                },
                onError = {
                    _viewState.plusAssign(
                        State.Error(
                            it,
                            { searchMovie(movieId) }
                        )
                    )
                }
            )
    }

    fun toggleMovieFavorite(movieId: String) {
        // Only the latest toggle is kept; a quick second call lets the first finish.
        addMovieDisposable = repository.toggleMovieFavorite(movieId).subscribe()
    }

    /**
     * Produces whole percent: a repository fraction of 0.456 gives (45.6).toInt() = 45. A null,
     * empty or blank id gives a fixed 0 without querying the repository.
     */
    fun findPlaybackProgress(movieId: String?) = when {
        movieId.isNullOrBlank() -> MutableLiveData<Int>(0)
        else -> repository.getMoviePlaybackProgress(movieId)
            .map { (it * 100).toInt() }
            .toLiveData()
    }

    override fun onCleared() {
        // Both subscriptions are released here so repository streams stop feeding a cleared view
        // model.
        super.onCleared()
        disposable?.dispose()
        disposable = null
        addMovieDisposable?.dispose()
        addMovieDisposable = null
    }
}
