/*
 * Keeps the radio player state for one screen: the selected channel, the channel actually playing,
 * its favourite flag and the customer. Every selection goes through the private setChannelId. It
 * publishes the id to currentChannelId at once and posts it to playingChannelId after an optional
 * delay, so in a quick burst only the last selection reaches playingChannelId. Zapping is a
 * stream. A direction set by zapNext or zapPrevious is emitted once and then repeated on a timer
 * until cancelZap. Each step picks the neighbouring id from the latest channel list. Disposables
 * kept in fields are released in onCleared.
 */
package com.belvofen.webtv.client.ellas.viewmodel.radio

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class RadioStationPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val radioRepository = RadioRepository.getInstance(app)
    private val preferences = PreferencesRepository.getInstance(app)

    val onError = LiveEvent<Throwable>()
    /**
     * A repository error ends this stream with one empty list instead of an error, so zapping
     * finds no neighbour and currentChannel resolves to null rather than failing.
     */
    private val channels: Observable<List<RadioChannel>> =
        radioRepository.radioChannels.onErrorReturn { emptyList() }

    /**
     * Holds the selected id; zapping, favourites and retry read its current value synchronously.
     */
    val currentChannelId = BehaviorSubject.create<String>()
    val playingChannelId = MutableLiveData<String>()

    /**
     * Starts at NONE; with distinctUntilChanged below, calling zapNext again while NEXT is held
     * does not restart the timer.
     */
    private val zapEvent = BehaviorSubject.createDefault(ZapDirection.NONE)

    val currentChannel: LiveData<RadioChannel?>
    val stream = MutableLiveData<MediaStream?>()

    /**
     * Errors and missing customers both end up as null; the Nullable wrapper carries the absent
     * case through the Rx stream.
     */
    val customer = with(CustomerRepository.getInstance(app)) {
        customer.map(::Nullable).onErrorReturn { Nullable() }.toLiveData().map { it.value }
    }

    val isLoading = MutableLiveData(false)
    private var loadStreamDisposable: Disposable? = null
    private var loadChannelsDisposable: Disposable? = null

    /**
     * switchMap follows only the favourite query for the newest selected id.
     */
    val isCurrentChannelFavorite = currentChannelId.switchMap { radioRepository.isRadioChannelFavorite(it) }.toLiveData()

    private val zapDisposable = zapEvent.distinctUntilChanged()
        .switchMap { direction ->
            if (direction == ZapDirection.NONE) return@switchMap Observable.just(direction)
            // Emit the direction at once, then repeat it until the zap changes or is cancelled
            Observable.merge(
                Observable.just(direction),
                Observable.interval(
                    CHANNEL_ZAPPING_TIMEOUT,
                    preferences.channelZappingTimeout,
                    TimeUnit.MILLISECONDS
                ).map { direction }
            )
        }
        .let {
            // A new channel list arriving while a direction is held also triggers a step. Example:
            // holding NEXT steps at once, again after 1000 ms, then every channelZappingTimeout
            // ms.
            Observables.combineLatest(
                channels,
                it
            ) { channels, zap ->
                Nullable(
                    when (zap) {
                        ZapDirection.NEXT -> getNextChannelId(channels, currentChannelId.value)
                        ZapDirection.PREVIOUS -> getPrevChannelId(channels, currentChannelId.value)
                        else -> null
                    }
                )
            }
        }
        .filter { it.value != null }
        .map { it.value!! }
        .subscribe { setChannelId(it, true) }

    init {
        // Null when the selected id is not in the latest list.
        currentChannel =
            Observables.combineLatest(channels, currentChannelId) { channels, channelId ->
                Nullable(channels.firstOrNull { it.id == channelId })
            }.toLiveData().map { it.value }
    }

    fun addChannelToFavorite() {
        // Does nothing when no channel is selected; the subscription is not kept, so onCleared
        // does not cancel it.
        radioRepository.addChannelToFavorite(currentChannelId.value ?: return)
            .subscribe()
    }

    fun removeChannelFromFavorite() {
        radioRepository.removeChannelFromFavorite(currentChannelId.value ?: return)
            .subscribe()
    }

    /**
     * Public selections play without delay; a null id selects the first channel once the list
     * arrives.
     */
    fun setChannelId(channelId: String?) = setChannelId(channelId, false)

    private fun getNextChannelId(
        channels: List<RadioChannel>,
        channelId: String?
    ): String? {
        // An id missing from the list counts as index -1, so the first id is returned. Past the end it wraps: with 3 channels
        // and the current at index 2, getOrNull(3) is null, so the first id is returned.
        val index = channels.indexOfFirst { it.id == channelId }
            .takeIf { it >= 0 } ?: -1

        return channels.getOrNull(index + 1)?.id ?: channels.firstOrNull()?.id
    }

    private fun getPrevChannelId(
        channels: List<RadioChannel>,
        channelId: String?
    ): String? {
        // An id missing from the list counts as one past the last index, so the last id is returned. At index 0, getOrNull(-1) is null,
        // so it wraps to the last id.
        val index = channels.indexOfFirst { it.id == channelId }
            .takeIf { it >= 0 } ?: channels.size

        return channels.getOrNull(index - 1)?.id ?: channels.lastOrNull()?.id
    }

    private fun setChannelId(channelId: String?, delayedMediaSource: Boolean) {
        isLoading.postValue(true)

        // Drops a pending first-channel lookup so it cannot replace this newer selection.
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null

        val sourceDelay = if (delayedMediaSource) {
            // Only zap steps use this delay, giving the user time to pass over channels before
            // playback follows.
            preferences.channelSwitchingTimeout
        } else {
            0L
        }

        if (channelId != null) {
            loadStream(channelId, sourceDelay)
            // Only explicit ids are saved here; the null path never records the first channel.
            preferences.lastSeenChannelId = channelId
        } else {
            // Takes just the first list emitted. An error goes to onError, and an empty list
            // leaves the selection unchanged.
            loadChannelsDisposable = radioRepository.radioChannels
                .firstOrError()
                .subscribeBy(
                    onError = onError::postValue,
                    onSuccess = {
                        val channel = it.firstOrNull() ?: return@subscribeBy
                        loadStream(channel.id, sourceDelay)
                    }
                )
        }
    }

    private fun loadStream(channelId: String, delay: Long) {
        // The shown channel updates immediately, before the delayed playback id.
        currentChannelId.onNext(channelId)
        radioRepository.addToRecent(channelId).subscribe()

        // Cancels the previous delayed post. With a 500 ms delay, selecting A and then B within
        // 500 ms posts only B.
        loadStreamDisposable?.dispose()
        loadStreamDisposable = Single.just(channelId)
            .delay(delay, TimeUnit.MILLISECONDS)
            .subscribe(playingChannelId::postValue)
    }

    fun retry() {
        // Reloads the current id without delay; does nothing if none is selected.
        setChannelId(currentChannelId.value ?: return, false)
    }

    fun zapNext() {
        zapEvent.onNext(ZapDirection.NEXT)
    }

    fun zapPrevious() {
        zapEvent.onNext(ZapDirection.PREVIOUS)
    }

    fun cancelZap() {
        zapEvent.onNext(ZapDirection.NONE)
    }

    /**
     * Stops pending playback posts, lookups and the zap timer when the view model is cleared.
     */
    override fun onCleared() {
        loadStreamDisposable?.dispose()
        loadStreamDisposable = null
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        zapDisposable.dispose()
    }

    private enum class ZapDirection { NEXT, PREVIOUS, NONE }

    companion object {
        /**
         * Delay before the first repeated zap step; later steps use the preference value.
         */
        private const val CHANNEL_ZAPPING_TIMEOUT = 1_000L
    }
}
