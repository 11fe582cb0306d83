/*
 * Loads one season of a show and gives it to the view only through state. Each state carries the
 * MultiStateView view state it maps to, so the view can apply it directly. A new setSeasonId
 * disposes the request before it, so only the latest pick can set the state.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.kennyc.view.MultiStateView
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * One season of a TV show with its episodes.
 */
class SeasonDetailsViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Starts as Loading, so a view that subscribes before any request is made shows the loading
     * view.
     */
    val state = BehaviorSubject.createDefault<State>(LoadingState)

    private val repository = TvShowsRepository.getInstance(app)
    private var disposable: Disposable? = null

    /**
     * Each call sets the state back to Loading before the new request. Without observeOn, the
     * state is pushed on the thread the repository emits on.
     */
    fun setSeasonId(tvShowId: String, seasonId: String) {
        disposable?.dispose()
        state.onNext(LoadingState)
        disposable = repository.getSeason(tvShowId, seasonId)
            .subscribeBy(
                onNext = { state.onNext(ContentState(it)) },
                onError = { state.onNext(ErrorState(it)) }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        // Setting it to null keeps a later dispose from acting on a request that has already
        // ended.
        disposable = null
    }

    /**
     * Each state names the MultiStateView view state that matches it; only ContentState carries
     * the season.
     */
    interface State {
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

    data class ContentState(val season: TvShowSeason) : State {
        override val viewState: MultiStateView.ViewState
            get() = MultiStateView.ViewState.CONTENT
    }
}
