/*
 * Searches radio stations and exposes the results and a loading flag as observables. Each find
 * cancels the previous search; results and errors are delivered on the main thread. Favorite
 * toggling and lookup go straight to the repository.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.RadioRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class RadioSearchViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = RadioRepository.getInstance(app)

    private val disposables = CompositeDisposable()

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val channelsSubject: BehaviorSubject<List<RadioChannel>> = BehaviorSubject.createDefault(emptyList())
    private var errorHandler: (Throwable) -> Unit = {}

    /**
     * Debounced by 200 ms, so a short flicker is hidden. For example, true followed by false 150
     * ms later emits only false. debounce emits on the computation scheduler, not the main thread.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)
    /**
     * New subscribers first receive the latest list, which starts empty.
     */
    val channels = channelsSubject as Observable<List<RadioChannel>>

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    /**
     * The subscription is not kept in disposables, so clearing the model does not cancel the
     * toggle.
     */
    fun toggleFavorite(channelId: String) {
        repository.toggleRadioChannelFavorite(channelId)
            .subscribe()
    }

    fun isFavorite(channelId: String): Boolean {
        // Blocks the calling thread until the repository emits its first value.
        return repository.isRadioChannelFavorite(channelId).blockingFirst()
    }

    fun find(query: String) {
        isLoadingSubject.onNext(true)
        // Clearing drops the previous search, so a slow older query cannot overwrite newer
        // results.
        disposables.clear()

        val observable = repository.findStations(query)
            .observeOn(AndroidSchedulers.mainThread())
        disposables += observable.subscribeBy(
            onError = {
                isLoadingSubject.onNext(false)
                errorHandler(it)
            },
            onNext = {
                isLoadingSubject.onNext(false)
                channelsSubject.onNext(it)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
