/*
 * For a show id, loads either its seasons or, given a season id, that season's episodes. Progress
 * is reported through state: Loading before each request, Content once a list has been pushed to
 * seasons or episodes, and Error holding the throwable on failure. Each call disposes the request
 * before it, so a late answer for an earlier pick does not land. There is no observeOn, so results
 * arrive on the thread the repository emits on.
 */
package com.belvofen.webtv.client.simple.model.vod

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.TvShowsRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * The episode picker during playback: a show's seasons, or, given a season, its episodes.
 */
class EpisodeSelectorViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = TvShowsRepository.getInstance(app)
    /**
     * Only one request is kept, whether for seasons or for episodes.
     */
    private var disposable: Disposable? = null
    /**
     * The seasons and episodes subjects each keep their last list, even after the other kind has
     * been loaded.
     */
    private val seasonsSubject = BehaviorSubject.create<List<TvShowSeason>>()
    private val episodesSubject = BehaviorSubject.create<List<TvShowEpisode>>()

    val state = BehaviorSubject.createDefault<State>(LoadingState)
    val seasons: Observable<List<TvShowSeason>> = seasonsSubject
    val episodes: Observable<List<TvShowEpisode>> = episodesSubject

    /**
     * A null season loads the show's seasons, any other its episodes.
     */
    fun setTvShowId(tvShowId: String, seasonId: String?) {
        disposable?.dispose()
        state.onNext(LoadingState)
        // The seasonId argument alone picks the request; tvShowId is passed to both.
        disposable = if (seasonId == null) {
            repository.getTvShow(tvShowId, true).subscribeBy(onError = ::onError) {
                seasonsSubject.onNext(it.seasons)
                state.onNext(ContentState)
            }
        } else {
            repository.getSeason(tvShowId, seasonId).subscribeBy(onError = ::onError) {
                episodesSubject.onNext(it.episodes)
                state.onNext(ContentState)
            }
        }
    }

    /**
     * The throwable goes to the view inside the state rather than through a callback.
     */
    private fun onError(error: Throwable) = state.onNext(ErrorState(error))

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    /**
     * State values are either the two singleton objects or an ErrorState, so the view can switch
     * on them.
     */
    interface State
    object LoadingState : State
    object ContentState : State
    data class ErrorState(val error: Throwable) : State
}
