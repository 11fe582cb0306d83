/*
 * Keeps the loading, content or error state of one TV show season, identified by a show id and a
 * season id, for a screen to observe. setSeasonId starts a repository subscription whose results
 * are pushed into a subject, and observers read them through state. reload repeats the same
 * request, and onCleared disposes of the work that is still running.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.TvShowsRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class SeasonDetailsViewModel(app: Application): AndroidViewModel(app) {
    /**
     * BehaviorSubject replays its latest value, so a new subscriber gets LoadingState or the
     * current result at once.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    private val disposables = CompositeDisposable()

    private val repository = TvShowsRepository.getInstance(app)

    /**
     * Equal data-class states in a row, such as the same season emitted twice, reach observers
     * only once.
     */
    val state = mState.distinctUntilChanged()

    private var tvShowId: String? = null
    private var seasonId: String? = null
    fun setSeasonId(tvShowId: String, seasonId: String) {
        // Repeating the same pair, for example after the view is recreated, keeps the current
        // state and subscription instead of loading again.
        if (this.tvShowId == tvShowId && this.seasonId == seasonId) {
            return
        }
        this.tvShowId = tvShowId
        this.seasonId = seasonId
        mState.onNext(LoadingState)
        // Disposing the previous subscription first stops late results for an earlier season from
        // overwriting the new state.
        disposables.clear()
        disposables += repository.getSeason(tvShowId, seasonId)
            .subscribeBy(
                onNext = { mState.onNext(ContentState(it)) },
                onError = { mState.onNext(ErrorState(it)) }
            )
    }

    fun reload() {
        // Before any setSeasonId call there is nothing to reload, so the call does nothing.
        val tvShowId = tvShowId ?: return
        val seasonId = seasonId ?: return
        // Reset the ids so setSeasonId does not skip the same season
        this.tvShowId = null
        this.seasonId = null
        setSeasonId(tvShowId, seasonId)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    sealed interface State
    object LoadingState : State
    data class ContentState(val season: TvShowSeason) : State
    data class ErrorState(val error: Throwable) : State
}
