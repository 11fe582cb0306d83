/*
 * Drives TV playback from a single current channel id held in a BehaviorSubject, from which the
 * current program, its progress, the favorite flag and the current channel object are all derived.
 * setChannelId publishes the id, loads that channel's stream after an optional delay and records
 * the channel as last seen and recent. Zapping combines the channel list with a repeating
 * direction stream and steps through the list, calling setChannelId with a delay on each step.
 * Each running request keeps its own Disposable, which is replaced on the next request and
 * disposed in onCleared.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit

class TvPlaybackViewModel(app: Application) : AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)
    private val preferences = PreferencesRepository.getInstance(app)

    val onError = LiveEvent<Throwable>()

    /**
     * An error becomes an empty list, so zapping and currentChannel find no channel instead of
     * their streams failing.
     */
    private val channels = this.tvRepository
        .tvChannels
        .onErrorReturn { emptyList() }

    /**
     * Every derived value switches on this subject, and zapping and retry read its latest value
     * synchronously.
     */
    val currentChannelId = BehaviorSubject.create<String>()

    private enum class ZapDirection {
        NEXT, PREVIOUS, NONE
    }

    /**
     * Starts at NONE; any other value keeps producing zap steps until NONE is sent again.
     */
    private val zapEvent = BehaviorSubject.createDefault(ZapDirection.NONE)

    private var loadChannelsDisposable: Disposable? = null
    private var loadStreamDisposable: Disposable? = null

    private val zapDisposable: Disposable

    val mediaStream = MutableLiveData<MediaStream>()

    /**
     * switchMap drops the previous channel's program request when the id changes, so a late answer
     * for an old channel is never used.
     */
    val currentProgram = currentChannelId
        .switchMap {
            tvRepository
                .getProgramsForChannel(it, Date())
                .onErrorReturn { emptyList() }
        }
        .toLiveData()
        .map { it.firstOrNull { program -> program.isCurrent } }

    /**
     * The percent is read only when currentProgram emits, so it does not advance on its own while
     * the same program stays current.
     */
    val currentProgramProgress = currentProgram
        .switchMap { program -> MutableLiveData(program?.currentPositionPercent) }

    /**
     * Errors map to an empty Nullable rather than ending the stream, and observers receive the
     * unwrapped value.
     */
    @Suppress("USELESS_CAST")
    val customer = CustomerRepository
        .getInstance(app)
        .customer
        .map { Nullable<Customer?>(it) as Nullable<Customer?> }
        .onErrorReturn { Nullable() }
        .toLiveData()
        .map { it.value }

    val isLoading = MutableLiveData<Boolean>(false)

    private var recordDisposable: Disposable? = null
    val onRecordError = LiveEvent<Throwable>()
    val onRecordSuccess = LiveEvent<Any?>()

    val isCurrentChannelFavorite = currentChannelId
        .switchMap { tvRepository.isTvChannelFavorite(it) }
        .toLiveData()

    /**
     * Does nothing when no channel has been set yet.
     */
    fun toggleChannelFavorite() {
        currentChannelId.value
            ?.let { tvRepository.toggleChannelFavorite(it).subscribe() }
    }

    fun recordCurrentProgram() {
        // Cancels any earlier record request, so only the latest one posts success or error.
        recordDisposable?.dispose()

        // Records only when a current program with an id is known; otherwise the call is ignored.
        currentProgram
            .value
            ?.id
            ?.let {
                recordDisposable = tvRepository
                    .recordTvProgram(it)
                    .subscribeBy(
                        onError = onRecordError::postValue,
                        onComplete = { onRecordSuccess.postValue(null) }
                    )
            }
    }

    init {
        // distinctUntilChanged means a second zapNext while already zapping NEXT does not restart
        // the timer. For a non-NONE direction, one step fires at once, then after 1000 ms, then
        // every zapping timeout; with a 500 ms timeout, steps land at 0, 1000, 1500, 2000 ms. A
        // new channel list emission also triggers a step while a direction is active.
        zapDisposable = Observables
            .combineLatest(
                channels,
                zapEvent
                    .distinctUntilChanged()
                    .switchMap {
                        // Keeps repeating the zap direction until it is cancelled
                        if (it == ZapDirection.NONE)
                            Observable.just(it)
                        else
                            Observable.merge(
                                Observable.just(it),
                                Observable.interval(
                                    1000,
                                    preferences.getChannelZappingTimeout(),
                                    TimeUnit.MILLISECONDS
                                )
                                    .map { _ -> it }
                            )

                    }
            ) { channels, zapEvent ->
                when (zapEvent) {
                    // Reads the id at each tick, and setChannelId updates it synchronously, so
                    // each tick steps from the channel the previous tick chose.
                    ZapDirection.NEXT -> getNextChannelId(channels, currentChannelId.value)
                    ZapDirection.PREVIOUS -> getPrevChannelId(channels, currentChannelId.value)
                    else -> null
                }
                    .let { Nullable(it) }
            }
            .filter { it.value != null }
            .map { it.value!! }
            .subscribe { setChannelId(it, true) }
    }

    /**
     * Direct selection loads the stream without the switching delay used by zapping.
     */
    fun setChannelId(channelId: String?) = setChannelId(channelId, false)

    /**
     * An unknown id counts as index 0, so with [a, b, c] it gives b; from c, index 3 is missing
     * and it wraps to a. An empty list gives null, which the zap filter drops.
     */
    private fun getNextChannelId(channels: List<TvChannel>, id: String?): String? {
        val indexOfId = channels
            .indexOfFirst { it.id == id }
            .takeIf { it >= 0 } ?: 0

        return channels.getOrNull(indexOfId + 1)?.id ?: channels.firstOrNull()?.id
    }

    /**
     * An unknown id counts as the last index, so with [a, b, c] it gives b; from a, index -1 is
     * missing and it wraps to c.
     */
    private fun getPrevChannelId(channels: List<TvChannel>, id: String?): String? {
        val indexOfId = channels
            .indexOfFirst { it.id == id }
            .takeIf { it >= 0 } ?: channels.size - 1

        return channels.getOrNull(indexOfId - 1)?.id ?: channels.lastOrNull()?.id
    }

    /**
     * Disposing the pending lookup first stops an earlier null-id request from overriding this
     * selection.
     */
    private fun setChannelId(channelId: String?, delayedMediaSource: Boolean) {
        isLoading.postValue(true)

        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null

        val delay = if (delayedMediaSource) {
            preferences.getChannelSwitchingTimeout()
        } else {
            0L
        }

        if (channelId != null) {
            currentChannelId.onNext(channelId)
            loadStream(channelId, delay)

            preferences.setLastSeenChannelId(channelId)
            // Feeds the recently watched row and section, as the other UIs' playback does.
            tvRepository.addToRecent(channelId).subscribe()
        } else {
            // With no id, the first channel of the first list emission is played; an empty list
            // only clears the loading flag.
            loadChannelsDisposable = tvRepository
                .tvChannels
                .firstOrError()
                .subscribeBy(
                    onError = {
                        isLoading.postValue(false)
                        onError.postValue(it)
                    },
                    onSuccess = {
                        it
                            .firstOrNull()
                            ?.let { channel ->
                                currentChannelId.onNext(channel.id)
                                loadStream(channel.id, delay)
                            } ?: isLoading.postValue(false)
                    }
                )
        }
    }

    /**
     * Disposing the previous load keeps a slower earlier channel from posting its stream over the
     * newer one.
     */
    private fun loadStream(channelId: String, delay: Long) {
        loadStreamDisposable?.dispose()

        // The delay runs after the source is fetched, and the loading flag clears after either
        // success or error.
        tvRepository
            .getTvChannelSource(channelId)
            .firstOrError()
            .delay(delay, TimeUnit.MILLISECONDS)
            .doAfterTerminate { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onSuccess = mediaStream::postValue
            )
            .also { loadStreamDisposable = it }
    }

    /**
     * Reloads the current channel without delay, or returns Unit when none is set.
     */
    fun retry() = currentChannelId.value?.let { setChannelId(it, false) } ?: Unit

    fun zapNext() = zapEvent.onNext(ZapDirection.NEXT)

    fun zapPrevious() = zapEvent.onNext(ZapDirection.PREVIOUS)

    /**
     * Must be sent to stop repeated zap steps.
     */
    fun cancelZap() = zapEvent.onNext(ZapDirection.NONE)

    /**
     * Emits null when the current id is not in the latest channel list.
     */
    val currentChannel = Observables.combineLatest(channels, currentChannelId) { channels, id ->
        Nullable(channels.firstOrNull { it.id == id })
    }
        .toLiveData()
        .map { it.value }

    /**
     * Disposes every tracked request so none posts to LiveData after the ViewModel is cleared.
     */
    override fun onCleared() {
        loadStreamDisposable?.dispose()
        loadStreamDisposable = null

        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null

        recordDisposable?.dispose()
        recordDisposable = null

        zapDisposable.dispose()
    }
}
