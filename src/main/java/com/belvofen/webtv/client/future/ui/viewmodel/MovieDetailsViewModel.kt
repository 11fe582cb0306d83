/*
 * Loads one movie and its related movies and exposes them as a list of rows, together with a view
 * state for the screen. Setting movieId starts load, which combines the movie stream and the
 * related-movies stream. Each combined emission builds a details row, adds a related row only when
 * the related list is non-empty, and then posts the rows and Content. Play and trailer actions
 * from the details row go out as one-shot events that carry the movie or its first trailer. Each
 * new load disposes the previous subscription, and onCleared disposes the last one.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.movies.MovieFavoriteLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

/**
 * A movie's details row (play, trailer, my list) and its related movies.
 */
class MovieDetailsViewModel(app: Application) : AndroidViewModel(app) {

    val rows = MutableLiveData<List<Row<*>>>()
    val state = MutableLiveData<ViewState>(ViewState.Loading())
    val onPlayMovieClick = LiveEvent<VideoTitle>()
    val onPlayTrailerClick = LiveEvent<MediaClip>()

    private val repository = MoviesRepository.getInstance(app)
    private var disposable: Disposable? = null

    /**
     * Setting another id loads that movie.
     */
    var movieId: String? = null
        set(value) {
            // Setting the current id again does not reload, and null is ignored, so the loaded
            // movie is never cleared this way.
            if (field == value || value == null) return
            field = value
            load(value)
        }

    private fun load(id: String) {
        state.postValue(ViewState.Loading())
        // Drops the previous movie's subscription so that its late emissions cannot overwrite the
        // rows of the new movie.
        disposable?.dispose()
        // combineLatest emits only after both sources have emitted once, then again whenever
        // either one emits. A failing related source counts as an empty list, so only a failure of
        // the movie itself reaches onError.
        disposable = Observables.combineLatest(
            repository.getMovie(id),
            repository.getRelatedMovies(id).onErrorReturnItem(emptyList())
        ) { movie, related ->
            listOfNotNull(
                DetailsRow(movie, MovieFavoriteLiveData(context, id)) {
                    when (it) {
                        DetailsRow.Action.PLAY -> onPlayMovieClick.postValue(movie)
                        // A movie with no trailers posts nothing.
                        DetailsRow.Action.WATCH_TRAILER -> movie.trailers.firstOrNull()?.let(onPlayTrailerClick::postValue)
                    }
                },
                related.takeIf { it.isNotEmpty() }?.let { RelatedMoviesRow(context, it) }
            )
        }.subscribeBy(
            onError = { state.postValue(ViewState.Error(context, it, R.string.retry, { load(id) })) },
            onNext = {
                rows.postValue(it)
                state.postValue(ViewState.Content)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    data class DetailsRow(
        val movie: VideoTitle,
        val isFavorite: MutableLiveData<Boolean>,
        val onActionClick: (action: Action) -> Unit
    ) : Row<Any>() {
        override val title: CharSequence? = null
        override val items = emptyList<Any>()

        fun toggleFavorite() {
            // A null value counts as false, so the first toggle sets true.
            isFavorite.value = !(isFavorite.value ?: false)
        }

        enum class Action {
            PLAY, WATCH_TRAILER
        }
    }

    data class RelatedMoviesRow(private val context: Context, override val items: List<VideoTitle>) : Row<VideoTitle>() {
        /**
         * The title is resolved once, when the row is built.
         */
        override val title: CharSequence = context.getText(R.string.related_movies)
    }
}
