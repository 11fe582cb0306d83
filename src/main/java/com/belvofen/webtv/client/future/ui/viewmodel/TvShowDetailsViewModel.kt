/*
 * Builds the rows of a TV show's details screen from repository streams and reports loading,
 * content and error states. setTvShowId combines the show, its last watched episode, its first
 * episode and its related shows, and rebuilds the row list on every combined emission. Rows are
 * posted only when the key built from their hash codes changes, and the row classes hash and
 * compare by IDs alone. Play and trailer clicks on the details row are posted as events.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowFavoriteLiveData
import com.hadilq.liveevent.LiveEvent

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class TvShowDetailsViewModel(app: Application) : AndroidViewModel(app) {

    val rows = MutableLiveData<List<Row<*>>>()
    val state = MutableLiveData<ViewState>()

    /**
     * Posted by the details row's WATCH_TRAILER action with the show's first trailer; nothing is
     * posted when the show has no trailers.
     */
    val playTrailerEvent: LiveEvent<MediaClip> = LiveEvent()

    val playEpisodeEvent: LiveEvent<TvShowEpisode> = LiveEvent()

    private val repository = TvShowsRepository.getInstance(app)
    /**
     * Current subscription; it is replaced on every setTvShowId call and disposed in onCleared.
     */
    private var disposable: Disposable? = null

    fun setTvShowId(id: String) {
        state.postValue(ViewState.Loading())
        // Disposing first stops a stream for an earlier ID from posting rows after the new ID is
        // set.
        disposable?.dispose()

        // combineLatest emits only after all four sources have emitted, then again whenever any of
        // them emits. On error the chain ends, and the Error state's retry action calls
        // setTvShowId again with the same ID.
        disposable = Observables.combineLatest(
            repository.getTvShow(id), repository.getLastWatchedEpisode(id), repository.getFirstEpisode(id).toObservable(),
            repository.getRelatedTvShows(id, 25, 0).toObservable()
        ) { show, lastWatchedEpisode, firstEpisode, relatedTvShows ->
            // Fall back to the first episode when the last watched one could not be loaded
            val episode = when {
                // A failed result, or a successful result with no episode, falls back to the first
                // episode.
                lastWatchedEpisode.exceptionOrNull() != null -> firstEpisode.getOrNull()
                else -> lastWatchedEpisode.getOrNull() ?: firstEpisode.getOrNull()
            }

            val newRows = arrayListOf<Row<*>>()

            // The click handler captures the episode and show of this emission, so a click plays
            // whatever was current when the row was built.
            DetailsRow(show, episode, TvShowFavoriteLiveData(context, id)) {
                when (it) {
                    DetailsRow.Action.PLAY -> episode?.let { playEpisodeEvent.postValue(it) }
                    DetailsRow.Action.WATCH_TRAILER -> show.trailers.firstOrNull()?.let { trailer ->
                        playTrailerEvent.postValue(trailer)
                    }
                }
            }.also(newRows::add)

            // Seasons and related sections are left out when their lists are empty, so the list
            // may hold only the details row.
            if (show.seasons.isNotEmpty()) {
                SeasonsRow(context, show.seasons).also(newRows::add)
            }
            if (relatedTvShows.isNotEmpty()) {
                RelatedTvShowsRow(context, relatedTvShows).also(newRows::add)
            }

            // The next step keys each list on the content hash of its rows' hash codes. For
            // example, an emission with the same show and episode IDs but a changed title gives
            // the same key, so neither new rows nor another Content state is posted.
            newRows
        }
            .distinctUntilChanged { rows -> rows.toTypedArray().contentHashCode() }
            .doOnNext { rows.postValue(it) }
            .subscribeBy(
                onError = {
                    state.postValue(
                        ViewState.Error(
                            context, it, R.string.retry, { setTvShowId(id) }
                        )
                    )
                },
                onNext = {
                    state.postValue(ViewState.Content)
                }
            )
    }

    /**
     * Ends the repository subscription when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    /**
     * Equality uses only the show ID and the unfinished episode ID. The favorite state and the
     * click handler do not count.
     */
    data class DetailsRow(
        val tvShow: TvShow,
        val unfinishedEpisode: TvShowEpisode?,
        val isFavorite: MutableLiveData<Boolean>,
        val onActionClick: (action: Action) -> Unit
    ) : Row<Any>() {

        override val title: CharSequence? = null
        override val items = emptyList<Any>()

        override fun equals(other: Any?): Boolean {
            return other is DetailsRow && other.tvShow.id == tvShow.id
                    && other.unfinishedEpisode?.id == unfinishedEpisode?.id
        }

        override fun hashCode(): Int {
            // listOfNotNull drops a null episode ID, so a row without an episode is hashed on the
            // show ID alone.
            return listOfNotNull(tvShow.id, unfinishedEpisode?.id).toTypedArray().contentHashCode()
        }

        fun toggleFavorite() {
            // A null value counts as false, so the first toggle sets it to true.
            isFavorite.value = !(isFavorite.value ?: false)
        }

        enum class Action {
            PLAY, WATCH_TRAILER
        }
    }

    data class SeasonsRow(private val context: Context, override val items: List<TvShowSeason>) : Row<TvShowSeason>() {

        override val title: CharSequence = context.getText(R.string.seasons)

        override fun equals(other: Any?): Boolean {
            // Equality is decided by the hash of the season IDs in order, so the same seasons in
            // another order give a different row.
            return other is SeasonsRow && hashCode() == other.hashCode()
        }

        override fun hashCode(): Int {
            return items.map { it.id }.toTypedArray().contentHashCode()
        }
    }

    data class RelatedTvShowsRow(private val context: Context, override val items: List<TvShow>) : Row<TvShow>() {

        override val title: CharSequence = context.getText(R.string.related_tv_shows)

        override fun equals(other: Any?): Boolean {
            // Equal only when the hashes of the related show IDs match in order; the context and
            // the titles do not count.
            return other is RelatedTvShowsRow && hashCode() == other.hashCode()
        }

        override fun hashCode(): Int {
            return items.map { it.id }.toTypedArray().contentHashCode()
        }
    }


}
