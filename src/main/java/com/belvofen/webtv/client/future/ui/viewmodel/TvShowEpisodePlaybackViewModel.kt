/*
 * Plays one episode, identified by its show, season and episode ids, and loads what the
 * end-of-episode screen offers. setEpisodeId stores the ids, cancels earlier requests and starts
 * four loads: the episode, the next episode, related shows, and the stream followed by the saved
 * position. reload, nextEpisode and toggleFavorite all read the stored ids, so they do nothing
 * before the first setEpisodeId. setEpisodeUnfinished writes progress back without tracking the
 * request.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowFavoriteLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

/**
 * Plays an episode; offers the next episode and related shows for when it finishes, and keeps
 * the position reached.
 */
class TvShowEpisodePlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvShowsRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private var ids: Triple<String, String, String>? = null

    val episode = MutableLiveData<TvShowEpisode?>()
    val nextEpisode = MutableLiveData<TvShowEpisode?>()
    val relatedTvShows = MutableLiveData<List<TvShow>>()
    val stream = MutableLiveData<MediaStream>()
    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()
    /** Where the episode was left (0 if it was not), posted after its stream, so it plays on from there. */
    val startPosition = LiveEvent<Long>()
    /**
     * A null next episode, whether there is none or it is not loaded yet, maps to false.
     */
    val hasNextEpisode: LiveData<Boolean> = nextEpisode.map { it != null }
    private val tvShowId = MutableLiveData<String>()
    /**
     * Builds a new favourite source for each show id; switchMap stops observing the previous one.
     */
    val isFavorite: LiveData<Boolean> = tvShowId.switchMap { TvShowFavoriteLiveData(app, it) }

    fun setEpisodeId(tvShowId: String, seasonId: String, episodeId: String) {
        ids = Triple(tvShowId, seasonId, episodeId)
        // Uses setValue, so setEpisodeId must be called on the main thread. The check avoids
        // rebuilding the favourite source when only the episode changes.
        if (this.tvShowId.value != tvShowId) this.tvShowId.value = tvShowId
        disposables.clear()
        isLoading.postValue(true)
        disposables += repository.getEpisode(tvShowId, seasonId, episodeId)
            .subscribeBy(onNext = episode::postValue, onError = {})
        disposables += repository.getNextEpisode(tvShowId, episodeId)
            .subscribeBy(onNext = { nextEpisode.postValue(it.value) }, onError = {})
        disposables += repository.getRelatedTvShows(tvShowId, 25, 0)
            .subscribeBy(onSuccess = relatedTvShows::postValue, onError = {})
        // Each stream item is posted first and clears loading, and is then mapped to the
        // saved-position Maybe. An empty Maybe posts nothing to startPosition. Failures of either
        // the source or the position lookup go to onError.
        disposables += repository.getEpisodeSource(episodeId, seasonId, tvShowId)
            .doOnNext(stream::postValue)
            .doOnNext { isLoading.postValue(false) }
            .flatMapMaybe { repository.getLastWatchedEpisodePosition(tvShowId, episodeId) }
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(onNext = startPosition::postValue, onError = onError::postValue)
    }

    fun toggleFavorite() {
        // Destructuring takes only the first component, the show id.
        val (tvShowId) = ids ?: return
        // Errors are dropped, and the subscription is not added to disposables, so it keeps
        // running after onCleared.
        repository.toggleTvShowFavorite(tvShowId).onErrorComplete().subscribe()
    }

    fun reload() {
        val (tvShowId, seasonId, episodeId) = ids ?: return
        setEpisodeId(tvShowId, seasonId, episodeId)
    }

    /**
     * Goes on with the next episode, if there is one.
     */
    fun nextEpisode() {
        val next = nextEpisode.value ?: return
        // The argument order of setEpisodeId makes next.parent the season and its parent the show.
        setEpisodeId(next.parent.parent.id, next.parent.id, next.id)
    }

    /**
     * Stores how far the current episode was watched, so it resumes there.
     */
    fun setEpisodeUnfinished(position: Long, duration: Long) {
        val (tvShowId, seasonId, episodeId) = ids ?: return
        // A duration of 0 or less stores nothing.
        if (duration <= 0) return
        repository.setLastWatchedEpisode(tvShowId, seasonId, episodeId, position, duration)
            .onErrorComplete()
            .subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
