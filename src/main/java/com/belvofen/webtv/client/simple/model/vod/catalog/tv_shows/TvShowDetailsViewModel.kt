/*
 * Drives a TV show details screen by merging three repository streams for one show id into a
 * single State that the UI renders through MultiStateView. setTvShowId starts the load: it
 * replaces any earlier subscription, emits LoadingState, then publishes ContentState on each
 * combined emission or ErrorState on failure. Failures also go to listeners registered with
 * onError, which receive them on the main thread. onCleared disposes the subscriptions the view
 * model holds.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.kennyc.view.MultiStateView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class TvShowDetailsViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * A BehaviorSubject, so a new subscriber gets the current state at once; it starts in
     * LoadingState.
     */
    val state = BehaviorSubject.createDefault<State>(LoadingState)
    /**
     * A PublishSubject, so errors raised before onError is called are not replayed to later
     * listeners.
     */
    private val errorSubject = PublishSubject.create<Throwable>()

    private val repository = TvShowsRepository.getInstance(app)

    var tvShowId: String? = null
        private set

    /**
     * Java callers see this as loadTvShow. Disposing the previous load first stops an earlier
     * show's results from overwriting this one.
     */
    @JvmName("loadTvShow") fun setTvShowId(id: String) {
        tvShowId = id

        disposable?.dispose()
        state.onNext(LoadingState)

        // combineLatest emits nothing until all three sources have emitted once, then a new
        // ContentState each time any one of them emits.
        disposable = Observables.combineLatest(
            repository.getTvShow(id)
                .flatMapSingle { show ->
                    repository.getGenres(show.genres)
                        .map { Pair(show, it) }
                },
            repository.getLastWatchedEpisode(id)
                .switchMapSingle { resultEpisodes ->
                    // Without a last watched episode, fall back to the first one played from the start
                    if (resultEpisodes.isFailure)
                        // The true flag marks this fallback; switchMapSingle drops a pending
                        // lookup if a newer last-watched result arrives.
                        repository.getFirstEpisode(id)
                            .map { Pair(it, true) }
                    else
                        Single.just(Pair(resultEpisodes, false))
                },
            repository.isTvShowFavorite(id)
        ) { first, (resultEpisode, fromStart), isFavorite ->
            ContentState(
                tvShow = first.first,
                genres = first.second,
                resumeEpisode = resultEpisode.getOrNull(),
                resumeEpisodeFromStart = fromStart,
                isFavorite = isFavorite
            )
        }
            .subscribeBy(
                onNext = {
                    state.onNext(it)
                },
                onError = {
                    state.onNext(ErrorState(it))
                    errorSubject.onNext(it)
                }
            )
    }

    /**
     * Holds only the current load, so each setTvShowId call can cancel it.
     */
    private var disposable: Disposable? = null
    private var toggleFavoriteDisposable: Disposable? = null
    private val disposables = CompositeDisposable()

    /**
     * Each call adds another subscriber; all stay active until onCleared.
     */
    fun onError(action: (Throwable) -> Unit) {
        disposables += errorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                action(it)
            }
    }

    fun toggleFavorite() {
        // Moving the earlier toggle into disposables keeps it running but still cancelled by
        // onCleared.
        toggleFavoriteDisposable?.let { disposables += it }
        // Does nothing until setTvShowId has been called; a new toggle lets one still pending finish.
        toggleFavoriteDisposable = repository.toggleTvShowFavorite(tvShowId ?: return).subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        toggleFavoriteDisposable?.dispose()
        toggleFavoriteDisposable = null
        disposable = null
        // clear rather than dispose leaves the composite reusable.
        disposables.clear()
    }

    /*
    **************************************************
    * State
    **************************************************
    */

    interface State {
        /**
         * Tells MultiStateView which of its views to show for this state.
         */
        val viewState: MultiStateView.ViewState
    }

    object LoadingState : State {
        override val viewState: MultiStateView.ViewState
            get() = MultiStateView.ViewState.LOADING
    }

    data class ErrorState(val error: Throwable) : State {
        override val viewState: MultiStateView.ViewState
            get() = MultiStateView.ViewState.ERROR
    }

    data class ContentState(
        val tvShow: TvShow,
        val genres: List<Genre>,
        val resumeEpisode: TvShowEpisode?,
        val resumeEpisodeFromStart: Boolean,
        val isFavorite: Boolean
    ) : State {
        override val viewState: MultiStateView.ViewState
            get() = MultiStateView.ViewState.CONTENT
    }
}
