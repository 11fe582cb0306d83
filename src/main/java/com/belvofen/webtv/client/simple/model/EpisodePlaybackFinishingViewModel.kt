/*
 * Loads a TV show and one of its episodes by id, then publishes a load state and both results as
 * observables for a screen shown when episode playback finishes. Nothing loads until setIds is
 * called, and each call cancels the previous load and resets the state to loading.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.TvShowsRepository

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class EpisodePlaybackFinishingViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = TvShowsRepository.getInstance(app)

    /**
     * Only the state has a start value. The show and episode subjects stay empty, and
     * getCurrentEpisode returns null, until the first successful load.
     */
    private val mState: BehaviorSubject<State> = BehaviorSubject.createDefault(LoadingState)
    private val mTvShow: BehaviorSubject<TvShow> = BehaviorSubject.create()
    private val mNextEpisode: BehaviorSubject<TvShowEpisode> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()

    val state: Observable<State> = mState.distinctUntilChanged()
    val tvShow: Observable<TvShow> = mTvShow.distinctUntilChanged()
    val episode: Observable<TvShowEpisode> = mNextEpisode.distinctUntilChanged()

    fun getCurrentEpisode() = mNextEpisode.value

    fun setIds(tvShowId: String, nextSeasonId: String, nextEpisodeId: String) {
        mState.onNext(LoadingState)

        // Dropping the earlier subscription stops a slow result for old ids from overwriting the
        // new one. Show and episode keep their old values until the new pair arrives.
        disposables.clear()
        // Emits only after both sources have emitted, then again on each later emission of either.
        // An error from either source sets ErrorState and ends this load.
        disposables += Observables.combineLatest(
                repository.getTvShow(tvShowId),
                repository.getEpisode(tvShowId, nextSeasonId, nextEpisodeId)
        ).subscribeBy(
                onError = { mState.onNext(ErrorState(it)) },
                onNext = {
                    mTvShow.onNext(it.first)
                    mNextEpisode.onNext(it.second)
                    mState.onNext(ContentState)
                })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    interface State

    object LoadingState : State
    data class ErrorState(val error: Throwable) : State
    object ContentState : State
}
