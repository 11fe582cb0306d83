/*
 * Runs channel searches and exposes the results and a loading flag as observables. find raises the
 * flag, cancels any earlier search and subscribes to the repository's search stream on the main
 * thread. Each result lowers the flag and replaces the list, and each failure lowers the flag and
 * goes to the handler set through onError.
 */
package com.belvofen.webtv.client.simple.model.tv.catalog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.TvRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class TvSearchViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvRepository.getInstance(app)
    private val disposables = CompositeDisposable()

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Starts with an empty list, so subscribers receive one before any search runs.
     */
    private val channelsSubject = BehaviorSubject.createDefault<List<TvChannel>>(listOf())

    private var errorHandler: (Throwable) -> Unit = { }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun toggleFavorite(channelId: String) {
        // This subscription is not kept in disposables, so neither find nor onCleared cancels a
        // toggle in progress.
        repository.toggleChannelFavorite(channelId).subscribe()
    }

    fun isFavorite(channelId: String): Boolean {
        return repository.isTvChannelFavorite(channelId).blockingFirst()
    }

    fun find(query: String) {
        isLoadingSubject.onNext(true)
        // Clearing first means a slower earlier query cannot overwrite the results of this one.
        disposables.clear()
        disposables += repository.findChannels(query)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                isLoadingSubject.onNext(false)
                errorHandler(it)
            }, onNext = {
                isLoadingSubject.onNext(false)
                channelsSubject.onNext(it)
            })
    }

    /**
     * A true followed by false within 200 ms emits only false, and values arrive on RxJava's
     * computation scheduler.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)
    val channels: Observable<List<TvChannel>> = channelsSubject

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
