/*
 * Drives radio playback. It keeps the selected channel id in a subject, pairs it with the channel
 * list to expose the current channel and its favorite state, and loads a media stream for each
 * selection. Every selection, whether explicit, from retry or from zapping, goes through the
 * private setChannelId, which raises the loading flag and starts the stream load. Zapping repeats
 * NEXT or PREVIOUS steps on a timer until cancelZap. onCleared disposes the zap, channel and
 * stream subscriptions.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

@Suppress("UnstableApiUsage")
class RadioPlaybackViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = RadioRepository.getInstance(app)
    private val preferences = PreferencesRepository.getInstance(app)

    /**
     * Receives failures from the first-channel lookup and from stream loading.
     */
    val onError = LiveEvent<Throwable>()

    /**
     * Errors become an empty list so the combined streams below keep running. On an empty list
     * both zap helpers return null, and that step is then filtered out.
     */
    private val channels = repository.radioChannels
        .onErrorReturn { listOf() } // an empty list on error
    /**
     * Has no initial value, so currentChannel and isCurrentChannelFavorite emit nothing until a
     * channel is first set.
     */
    val currentChannelId: BehaviorSubject<String> = BehaviorSubject.create()
    private val zapEvent = BehaviorSubject.createDefault(ZapDirection.NONE)

    /**
     * Written only by loadStream, from background callbacks, hence postValue.
     */
    val mediaStream = MutableLiveData<MediaStream>()
    val customer = CustomerRepository.getInstance(app).customer
        .map { Nullable(it) }
        .onErrorReturn { Nullable<Customer>() }
        .toLiveData()
        .map { it.value }
    val isLoading = MutableLiveData(false)
    /**
     * switchMap drops the favorite query of the previous channel, so only the latest selection is
     * observed.
     */
    val isCurrentChannelFavorite = currentChannelId
        .switchMap { repository.isRadioChannelFavorite(it) }
        .toLiveData()

    private enum class ZapDirection { NEXT, PREVIOUS, NONE }

    // While zapping, the direction is repeated every zapping timeout after an initial second
    private val zapDisposable = Observables
        .combineLatest(
            channels,
            zapEvent
                .distinctUntilChanged()
                .switchMap { direction ->
                    if (direction == ZapDirection.NONE) {
                        // NONE emits once and maps to a null id, which is filtered out. Because
                        // switchMap disposes the previous timer, cancelling stops the repetition
                        // without switching channel.
                        Observable.just(direction)
                    } else {
                        // With a zapping timeout of 500 ms, steps fire at 0, 1000, 1500 and 2000
                        // ms, and so on.
                        Observable.merge(
                            Observable.just(direction),
                            Observable.interval(
                                1000,
                                preferences.getChannelZappingTimeout(),
                                TimeUnit.MILLISECONDS
                            )
                                .map { direction }
                        )
                    }
                }
        ) { list, direction ->
            when (direction) {
                // A new channel list arriving while the direction is NEXT or PREVIOUS also
                // produces a step.
                ZapDirection.NEXT -> {
                    // Reads the subject's current value on each tick, so each step moves on from
                    // the channel the previous step set.
                    val id = getNextChannelId(list, currentChannelId.value)
                    Nullable(id)
                }
                ZapDirection.PREVIOUS -> {
                    val id = getPrevChannelId(list, currentChannelId.value)
                    Nullable(id)
                }
                else -> Nullable(null)
            }
        }
        .filter { it.value != null }
        .map { it.value!! }
        .subscribe { setChannelId(it, true) }

    private var loadChannelsDisposable: Disposable? = null
    private var loadStreamDisposable: Disposable? = null

    val currentChannel = Observables
        .combineLatest(channels, currentChannelId) { list, id ->
            val channel = list.find { it.id == id }
            Nullable(channel)
        }
        .toLiveData()
        .map { it.value }

    fun toggleChannelFavorite() {
        currentChannelId.value
            ?.let {
                repository.toggleChannelFavorite(it)
                    .subscribe()
            }
    }

    fun setChannelId(channelId: String?) {
        setChannelId(channelId, false)
    }

    /**
     * With [a,b,c] and id c, the index becomes 3, which is out of range, so it wraps to a. An
     * unknown id gives index 0+1, which selects b.
     */
    private fun getNextChannelId(list: List<RadioChannel>, id: String?): String? {
        val idx = list.indexOfFirst { it.id == id }
            .let { if (it < 0) 0 else it }
            .plus(1)
        return list.getOrNull(idx)?.id ?: list.firstOrNull()?.id
    }

    /**
     * With [a,b,c] and id a, the index becomes -1, which wraps to c. An unknown id gives index
     * 2-1, which selects b.
     */
    private fun getPrevChannelId(list: List<RadioChannel>, id: String?): String? {
        val idx = list.indexOfFirst { it.id == id }
            .let { if (it < 0) list.size - 1 else it }
            .minus(1)
        return list.getOrNull(idx)?.id ?: list.lastOrNull()?.id
    }

    /**
     * Locks on the view model. The lookup callback below takes the same lock, so it cannot
     * interleave with a later call.
     */
    @Synchronized
    private fun setChannelId(channelId: String?, delayedMediaSource: Boolean) {
        isLoading.postValue(true)
        // Cancels a pending first-channel lookup so it cannot override this newer selection.
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null

        // Only zap-driven switches wait. Since loadStream disposes the previous load, rapid zaps
        // deliver only the last stream.
        val sourceDelay = when (delayedMediaSource) {
            true -> preferences.getChannelSwitchingTimeout()
            else -> 0L
        }

        if (channelId != null) {
            currentChannelId.onNext(channelId)
            loadStream(channelId, sourceDelay)
            // Only explicit ids are saved; the first-channel branch below does not save one.
            preferences.setLastSeenChannelId(channelId)
        } else {
            // A null id selects the first channel of the repository's first list. An empty list
            // just clears loading.
            loadChannelsDisposable = repository.radioChannels.firstOrError()
                .subscribeBy(
                    onSuccess = { list ->
                        synchronized(this) {
                            list.firstOrNull()?.let {
                                currentChannelId.onNext(it.id)
                                loadStream(it.id, sourceDelay)
                            } ?: isLoading.postValue(false)
                        }
                    },
                    onError = {
                        isLoading.postValue(false)
                        onError.postValue(it)
                    }
                )
        }
    }

    @Synchronized
    private fun loadStream(channelId: String, delay: Long) {
        loadStreamDisposable?.dispose()
        // doOnEvent runs after the delay on both success and error, so loading is cleared either
        // way.
        loadStreamDisposable = repository.getRadioChannelSource(channelId)
            .firstOrError()
            .delay(delay, TimeUnit.MILLISECONDS)
            .doOnEvent { _, _ -> isLoading.postValue(false) }
            .subscribeBy(
                onSuccess = { mediaStream.postValue(it) },
                onError = onError::postValue
            )
    }

    fun retry() {
        // Reloads without delay; does nothing before any channel is set.
        currentChannelId.value?.let { setChannelId(it, false) }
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

    override fun onCleared() {
        loadStreamDisposable?.dispose()
        loadStreamDisposable = null

        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null

        zapDisposable.dispose()
    }

}
