/*
 * Drives the movie details screen from a single current movie id held in a BehaviorSubject.
 * onCreateState turns each new id into a loading state followed by either content or an error. The
 * content combines the movie and its related movies into optional rows. setMovieId and back move
 * between ids through a stack of previously opened ids. The favorite actions and isMovieFavorite
 * also follow that same current id.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import com.belvofen.webtv.client.api.entities.common.Picture
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.repository.MoviesRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import java.util.Stack

class MovieDetailsViewModel(app: Application) : StateViewModel(app) {

    private val moviesRepository = MoviesRepository.getInstance(app)

    /**
     * Starts as a blank id, which onCreateState maps to a bare loading state until setMovieId
     * supplies a real id.
     */
    private val movieIdSubject = BehaviorSubject.createDefault("")

    override fun onCreateState(): Observable<StateViewModel.State> {
        // switchMap drops the requests for the previous id as soon as a new id arrives, so a late
        // reply for an old movie cannot overwrite the current screen.
        return movieIdSubject.distinctUntilChanged()
                .switchMap { id ->
                    when {
                        id.isBlank() -> Observable.just(LoadingState())
                        else -> {
                            // Merged ahead of the content so the screen shows loading first, then
                            // whatever the combined requests produce.
                            val loadingState = Observable.just(LoadingState())
                            val movieRequest = moviesRepository.getMovie(id)
                            val relatedMoviesRequest = moviesRepository.getRelatedMovies(id)
                            // combineLatest emits only once both the movie and the related list
                            // have emitted, and emits again whenever either source emits again.
                            val contentState = Observable.combineLatest(movieRequest, relatedMoviesRequest,
                                    BiFunction<VideoTitle, List<VideoTitle>, StateViewModel.State> { movie, relatedMovies ->
                                currentMovie = movie
                                val rows = mutableListOf<Row<*>>().apply {
                                    if (movie.screenshots.isNotEmpty()) {
                                        add(ScreenshotsRow(movie))
                                    }
                                    // The trailers row needs at least two trailers; a movie with
                                    // exactly one trailer gets no trailers row.
                                    if (movie.trailers.size > 1) {
                                        add(TrailersRow(movie))
                                    }
                                    if (relatedMovies.isNotEmpty()) {
                                        add(RelatedVideosRow(relatedMovies))
                                    }
                                }
                                ContentState(movie, rows)
                            })
                            // onErrorReturn turns a failure of either request into an ErrorState,
                            // and the content stream for this id ends there.
                            Observable.merge(
                                    loadingState,
                                    contentState.onErrorReturn { ErrorState(it) }
                            )
                        }
                    }
                }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
    }

    private var currentMovie: VideoTitle? = null

    fun setMovieId(id: String) {
        // Repeating the current id does nothing, so reopening the same movie does not push a
        // duplicate onto the stack.
        val current = movieIdSubject.value ?: ""
        if (current == id) return
        if (current.isNotBlank()) {
            moviesStack.push(current)
        }
        movieIdSubject.onNext(id)
    }

    val currentMovieId: String
        get() = movieIdSubject.value ?: ""

    fun addToFavorites() {
        val movie = currentMovie ?: return
        moviesRepository.addMovieToFavorites(movie.id).subscribe()
    }

    fun removeFromFavorites() {
        val movie = currentMovie ?: return
        moviesRepository.removeMovieFromFavorites(movie.id).subscribe()
    }

    // Previously opened movie ids, restored by back()
    private val moviesStack = Stack<String>()

    /**
     * Pops without pushing, so going back shrinks the history instead of recording the movie being
     * left.
     */
    fun back(): Boolean {
        if (moviesStack.empty()) return false
        movieIdSubject.onNext(moviesStack.pop())
        return true
    }

    class LoadingState : StateViewModel.State

    class ErrorState(val error: Throwable) : StateViewModel.State

    class ContentState(val movie: VideoTitle, val rows: List<Row<*>>) : StateViewModel.State

    class ScreenshotsRow(movie: VideoTitle) : Row<Picture>(movie.screenshots)

    class TrailersRow(movie: VideoTitle) : Row<MediaClip>(movie.trailers)

    class RelatedVideosRow(related: List<VideoTitle>) : Row<VideoTitle>(related)

    /**
     * Runs a new favorite query for every id emission, including the initial value, and drops the
     * previous query.
     */
    val isMovieFavorite = movieIdSubject.switchMap { id -> moviesRepository.isMovieFavorite(id) }

}
