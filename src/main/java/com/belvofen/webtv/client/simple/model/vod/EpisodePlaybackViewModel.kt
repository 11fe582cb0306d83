/*
 * Loads one TV-show episode for playback and exposes it to the UI as Rx subjects and LiveData: the
 * episode, its stream, its genre text, the neighbouring episodes and the favourite flag.
 * setEpisodeId is the entry point. It stores the three ids, cancels earlier loads held in the
 * shared disposables, and combines five repository streams into one result. reload,
 * onEpisodeLastWatched, setEpisodeLastWatched and toggleTvShowFavorite read those stored ids and
 * return early until they are set. Errors pass through a private subject to callbacks registered
 * with onError, and onCleared disposes the tracked subscriptions.
 */
package com.belvofen.webtv.client.simple.model.vod

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class EpisodePlaybackViewModel(app: Application) : AndroidViewModel(app) {

    private var onContentRestrictedDisposable: Disposable? = null

    private val repository = TvShowsRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)
    private val customerRepository = CustomerRepository.getInstance(app)
    /**
     * Starts false, is set true when a load begins, and is set false again on every event of the
     * combined load, including errors.
     */
    val isLoading = BehaviorSubject.createDefault(false)!!
    val profile: Observable<Nullable<Profile>> =
        customerRepository.currentProfile
    private val errorHandler = PublishSubject.create<Throwable>()!!
    private val errorDisposables = CompositeDisposable()
    private val disposables = CompositeDisposable()
    val episode = BehaviorSubject.create<TvShowEpisode>()!!
    val source = BehaviorSubject.create<MediaStream>()!!
    val episodeGenre = BehaviorSubject.create<String>()!!
    val isTvShowFavorite = BehaviorSubject.createDefault(false)!!
    private var toggleFavoriteDisposable: Disposable? = null
    /**
     * Each holds a Nullable wrapper, so a missing neighbour can still be emitted as a value.
     */
    private val mNextEpisode = BehaviorSubject.create<Nullable<TvShowEpisode>>()
    private val mPrevEpisode = BehaviorSubject.create<Nullable<TvShowEpisode>>()
    private var mTvShowId: String? = null
    private var mSeasonId: String? = null
    private var mEpisodeId: String? = null
    /**
     * Equal consecutive wrappers are dropped before reaching LiveData. The value is then
     * unwrapped, so observers get null when there is no next episode.
     */
    val nextEpisode: LiveData<TvShowEpisode?> = mNextEpisode
        .distinctUntilChanged()
        .toLiveData()
        .map { it.value }
    val previousEpisode: LiveData<TvShowEpisode?> = mPrevEpisode
        .distinctUntilChanged()
        .toLiveData()
        .map { it.value }

    val nextEpisodeValue get() = mNextEpisode.value?.value
    val prevEpisode get() = mPrevEpisode.value?.value
    val tvShowId get() = mTvShowId
    val seasonId get() = mSeasonId
    val episodeId get() = mEpisodeId

    /**
     * Replaces any earlier restriction subscription. switchMap drops the status request for the
     * previous episode whenever a new episode is emitted. Only limits whose total is zero or more
     * reach the action, which runs on the main thread.
     */
    fun onContentRestricted(action: (ContentLimits) -> Unit) {
        onContentRestrictedDisposable?.dispose()
        onContentRestrictedDisposable = episode.switchMap {
            infoRepository.getContentStatus(ContentInfo(it.id, ContentInfo.Type.TV_SHOW))
        }.filter {
            it.total >= 0
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                action(it)
            }
    }

    /**
     * Each call adds another subscriber, so handlers accumulate rather than replace one another
     * until onCleared.
     */
    fun onError(handler: (Throwable) -> Unit) {
        errorDisposables += errorHandler.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handler(it)
            }
    }

    /**
     * Clearing the ids first defeats the duplicate check in setEpisodeId, which forces the same
     * episode to be fetched again. Nothing happens if any id is still unset.
     */
    fun reload() {
        val oldTvShowId = mTvShowId ?: return
        val oldSeasonId = mSeasonId ?: return
        val oldEpisodeId = mEpisodeId ?: return
        mTvShowId = null
        mSeasonId = null
        mEpisodeId = null
        setEpisodeId(oldTvShowId, oldSeasonId, oldEpisodeId)
    }

    fun onEpisodeLastWatched(callback: (Long) -> Unit) {
        val tvShowId = mTvShowId ?: return
        val episodeId = mEpisodeId ?: return
        // This lookup is held in the shared disposables, so a later setEpisodeId cancels it if it
        // has not finished.
        disposables += repository.getLastWatchedEpisodePosition(tvShowId, episodeId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                callback(it)
            }
    }

    fun setEpisodeId(
        tvShowId: String,
        seasonId: String,
        episodeId: String,
        onFinish: () -> Unit = {}
    ) {
        // Asking for the episode that is already set does nothing, and onFinish is not called in
        // that case.
        if (mTvShowId == tvShowId && mEpisodeId == episodeId && mSeasonId == seasonId) return
        mTvShowId = tvShowId
        mSeasonId = seasonId
        mEpisodeId = episodeId
        isLoading.onNext(true)

        // Cancels every load and lookup for the previous episode, so late results cannot overwrite
        // the new one.
        disposables.clear()
        disposables += repository.isTvShowFavorite(tvShowId)
            .subscribe { isTvShowFavorite.onNext(it) }

        // combineLatest emits only after all five streams have produced a value, and emits again
        // whenever any of them does. The neighbours are pushed inside the combiner, before the
        // switch to the main thread.
        disposables += Observables.combineLatest(
            repository.getPreviousEpisode(tvShowId, episodeId),
            repository.getNextEpisode(tvShowId, episodeId),
            repository.getEpisode(tvShowId, seasonId, episodeId),
            repository.getEpisodeSource(episodeId, seasonId, tvShowId),
            repository.getGenres()
        ) { prev, next, episode, source, genres ->
            mPrevEpisode.onNext(prev)
            mNextEpisode.onNext(next)
            Result(episode, source, genres)
        }.doOnEach { isLoading.onNext(false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    errorHandler.onNext(it)
                },
                onNext = { result ->
                    episode.onNext(result.episode)
                    source.onNext(result.source)
                    episodeGenre.onNext(
                        result.genres.filter {
                            // Example: with genres 1 Drama, 2 Comedy and 3 Crime, and an episode
                            // listing 1 and 3, the text is "Drama, Crime", in the order of the
                            // genre list.
                            result.episode.genres.contains(it.id)
                        }
                            .joinToString { it.title }
                    )
                    onFinish()
                }
            )
    }

    /**
     * The position is stored for the episode even when the show or season id is missing, while the
     * last-watched record needs all three ids. Neither write is kept for disposal.
     */
    fun setEpisodeLastWatched(position: Long, duration: Long) {
        val episodeId = mEpisodeId ?: return
        repository.setEpisodePlaybackPositionAndDuration(episodeId, position, duration).subscribe()
        val series = mTvShowId ?: return
        val season = mSeasonId ?: return
        repository.setLastWatchedEpisode(series, season, episodeId, position, duration).subscribe()
    }

    fun toggleTvShowFavorite() {
        // Any toggle still in flight is let finish, even if no show id is set.
        toggleFavoriteDisposable?.let { disposables += it }
        val tvShowId = mTvShowId ?: return
        // Only the newest toggle is kept in this field, and onCleared disposes it.
        toggleFavoriteDisposable = repository.toggleTvShowFavorite(tvShowId).subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        onContentRestrictedDisposable?.dispose()
        errorDisposables.clear()
        disposables.clear()
        toggleFavoriteDisposable?.dispose()
        toggleFavoriteDisposable = null
    }

    /**
     * Bundles the three combined values that are delivered to the main thread.
     */
    private data class Result(
        val episode: TvShowEpisode,
        val source: MediaStream,
        val genres: List<Genre>
    )
}
