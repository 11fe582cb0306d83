/*
 * Builds the details screen state for one TV show by combining the show, a recommendation list and
 * an episode to resume from. setTvShowId stores the id in a subject, replaces the running
 * subscription, and pushes each result into state. The same id subject drives isTvShowFavorite,
 * and the favorite actions use it too. reload clears the id and sets it again so the load
 * restarts.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class TvShowDetailsViewModel(app: Application): AndroidViewModel(app) {

    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    private val disposables = CompositeDisposable()

    private val repository = TvShowsRepository.getInstance(app)

    val state = mState.distinctUntilChanged()

    /**
     * RxJava 2 subjects cannot carry null, so the id is wrapped. An empty wrapper means no show is
     * selected.
     */
    private val tvShowId = BehaviorSubject.createDefault(Nullable<String>(null))
    fun setTvShowId(id: String) {
        if (tvShowId.value?.value == id) {
            return
        }
        tvShowId.onNext(Nullable(id))
        mState.onNext(LoadingState)

        disposables.clear()
        // combineLatest waits until all three sources have emitted, then builds a new ContentState
        // on each later emission. Work is subscribed on the io scheduler. An error from any source
        // becomes ErrorState. If the first-episode fallback also fails, getOrNull leaves
        // resumeEpisode null.
        disposables += Observables
            .combineLatest(
                repository.getTvShow(id),
                repository.getRecommendedTvShows().map { it.filter { x -> x.id != id } },
                // Falls back to the first episode when there is no last watched one
                repository.getLastWatchedEpisode(id)
                    .flatMapSingle { if (it.isFailure) repository.getFirstEpisode(id) else Single.just(it) }
            ) { tvShow, recommendedTvShows, episode ->
                ContentState(tvShow, recommendedTvShows, episode.getOrNull())
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onNext = { mState.onNext(it) },
                onError = { mState.onNext(ErrorState(it)) }
            )
    }

    fun reload() {
        // Emitting an empty id lets the guard in setTvShowId pass. It also makes isTvShowFavorite
        // emit false for a moment before it subscribes again.
        val id = tvShowId.value?.value ?: return
        tvShowId.onNext(Nullable(null))
        setTvShowId(id)
    }

    fun addToFavorite() {
        // Does nothing when no show id is set.
        disposables += repository.addTvShowToFavorite(tvShowId.value?.value ?: return)
            .subscribe()
    }

    fun removeFromFavorite() {
        disposables += repository.removeTvShowFromFavorite(tvShowId.value?.value ?: return)
            .subscribe()
    }

    /**
     * switchMap drops the previous show's favorite stream whenever the id changes.
     */
    val isTvShowFavorite = tvShowId.switchMap {
        if (it.value == null) Observable.just(false)
        else repository.isTvShowFavorite(it.value!!)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    sealed interface State
    object LoadingState : State
    data class ContentState(
        val tvShow: TvShow,
        val recommendedTvShows: List<TvShow>,
        val resumeEpisode: TvShowEpisode?
    ) : State
    data class ErrorState(val error: Throwable) : State
}
