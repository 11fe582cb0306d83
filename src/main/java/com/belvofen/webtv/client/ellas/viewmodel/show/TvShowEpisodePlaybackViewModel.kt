/*
 * Everything starts in setEpisodeId. It stores the three ids and starts five repository
 * subscriptions whose results are posted into the LiveData fields. The save and toggle methods
 * read the stored ids, and they do nothing until setEpisodeId has first accepted a full set.
 * nextEpisode sends the loaded next episode back through setEpisodeId. Every subscription is
 * handed to disposeWhenCleared.
 */
package com.belvofen.webtv.client.ellas.viewmodel.show

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy

/**
 * The episode being played (PlayerView loads its stream), the next episode and related shows of
 * the finishing view, the saved position and the show's My list state.
 */
class TvShowEpisodePlaybackViewModel(app: Application) : BaseViewModel(app) {

    /** The pair of values an episode is played with. */
    data class Playback(val episode: TvShowEpisode, val position: Long)

    private val repository = TvShowsRepository.getInstance(app)

    /**
     * These stay null until setEpisodeId receives three non-null ids, and setEpisodeId compares
     * against them to detect a repeated call.
     */
    private var showId: String? = null
    private var seasonId: String? = null
    private var episodeId: String? = null

    val episode = MutableLiveData<TvShowEpisode?>()
    val nextEpisode = MutableLiveData<TvShowEpisode?>()
    /**
     * This is true exactly when nextEpisode holds a non-null episode, and it has no value before
     * the first post.
     */
    val hasNextEpisode: LiveData<Boolean> = nextEpisode.map { it != null }
    /**
     * It starts as an empty list, so observers get a list before the request returns.
     */
    val relatedTvShows = MutableLiveData<List<TvShow>>(emptyList())
    /** The position saved for the episode, read once when it is set (0 when none). */
    val playbackPosition = MutableLiveData<Long?>()
    val isFavorite = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()

    fun setEpisodeId(showId: String?, seasonId: String?, episodeId: String?) {
        if (showId == null || seasonId == null || episodeId == null) return
        // Repeating the same episode returns here, so nothing is refetched and the saved position
        // is not posted again.
        if (this.showId == showId && this.seasonId == seasonId && this.episodeId == episodeId) return
        this.showId = showId
        this.seasonId = seasonId
        this.episodeId = episodeId

        disposeWhenCleared(repository.getEpisode(showId, seasonId, episodeId)
            .subscribeBy(onNext = episode::postValue, onError = onError::postValue), "episode")
        // A failure posts null, so hasNextEpisode becomes false rather than keeping the previous
        // show's next episode.
        disposeWhenCleared(repository.getNextEpisode(showId, episodeId)
            .subscribeBy(onNext = { nextEpisode.postValue(it.value) }, onError = { nextEpisode.postValue(null) }), "next")
        // An error is ignored, which leaves playbackPosition at whatever value it held before.
        disposeWhenCleared(repository.getEpisodePlaybackPosition(episodeId).firstElement()
            .subscribeBy(onSuccess = playbackPosition::postValue, onError = { }), "position")
        disposeWhenCleared(repository.isTvShowFavorite(showId)
            .subscribeBy(onNext = isFavorite::postValue, onError = { }), "favorite")
        // On failure the list is reset to empty, so the previous show's related shows do not
        // remain.
        disposeWhenCleared(repository.getRelatedTvShows(showId, RELATED_COUNT, 0)
            .subscribeBy(onSuccess = relatedTvShows::postValue, onError = { relatedTvShows.postValue(emptyList()) }), "related")
    }

    /** Goes on with the next episode; does nothing when there is none. */
    fun nextEpisode() {
        val next = nextEpisode.value ?: return
        // The episode's parent is passed as the season, and the parent's parent as the show.
        setEpisodeId(next.parent.parent.id, next.parent.id, next.id)
    }

    /**
     * This needs all three ids, and save errors are dropped.
     */
    fun setEpisodeLastWatched(position: Long, duration: Long) {
        val showId = showId ?: return
        val seasonId = seasonId ?: return
        val episodeId = episodeId ?: return
        repository.setLastWatchedEpisode(showId, seasonId, episodeId, position, duration)
            .subscribeBy(onError = { }).disposeWhenCleared("lastWatched")
    }

    fun setEpisodePositionAndDuration(position: Long, duration: Long) {
        val episodeId = episodeId ?: return
        repository.setEpisodePlaybackPositionAndDuration(episodeId, position, duration)
            .subscribeBy(onError = { }).disposeWhenCleared("savePosition")
    }

    /**
     * Toggle failures go to onError. isFavorite is not set here and changes only when the
     * isTvShowFavorite stream emits.
     */
    fun toggleFavorite() {
        val showId = showId ?: return
        repository.toggleTvShowFavorite(showId).subscribeBy(onError = onError::postValue).disposeWhenCleared()
    }

    private companion object {
        const val RELATED_COUNT = 3
    }
}
