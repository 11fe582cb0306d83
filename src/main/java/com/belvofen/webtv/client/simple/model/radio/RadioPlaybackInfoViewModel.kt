/*
 * Holds the details of one radio channel chosen through setChannelId. That call publishes the id,
 * turns loading on, cancels earlier requests and subscribes to the repository's channel stream,
 * pushing each channel into channel on the main thread. The favorite state follows the current id
 * through switchMap, and toggleFavorite acts on the latest id.
 */
package com.belvofen.webtv.client.simple.model.radio

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.RadioRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class RadioPlaybackInfoViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = RadioRepository.getInstance(app)
    private val disposables = CompositeDisposable()

    private val channelIdSubject = BehaviorSubject.create<String>()
    /**
     * Public subject with no initial value: observers see nothing until a channel loads, and
     * outside code can also push into it.
     */
    val channel = BehaviorSubject.create<RadioChannel>()
    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private var liveProgramDisposable: Disposable? = null

    private var errorHandler: (Throwable) -> Unit = {}
    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }

    val isLoading = isLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)

    /**
     * switchMap drops the favorite stream of the previous id whenever a new id arrives, so
     * observers only see the latest channel's state. Nothing is emitted before the first
     * setChannelId.
     */
    private val isFavoriteObservable = channelIdSubject.switchMap { repository.isRadioChannelFavorite(it) }

    fun isFavorite() = isFavoriteObservable

    fun toggleFavorite() {
        // Does nothing until setChannelId has supplied an id.
        val channelId = channelIdSubject.value ?: return
        disposables += repository.toggleRadioChannelFavorite(channelId).subscribe()
    }

    fun setChannelId(id: String) {
        channelIdSubject.onNext(id)
        isLoadingSubject.onNext(true)
        // Toggles share this container, so this clear also cancels a favorite toggle that is still
        // pending.
        disposables.clear()
        disposables += repository.getRadioChannel(id)
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onNext = {
                    isLoadingSubject.onNext(false)
                    channel.onNext(it)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        liveProgramDisposable?.dispose()
        liveProgramDisposable = null
    }
}
