/*
 * Loads a past programme, its channel and its playable stream for one pair of channel and
 * programme ids, each into its own LiveData. setTvProgram stores the ids, cancels earlier requests
 * and starts three independent subscriptions. Only a failure of the stream is reported through
 * onError; channel and programme errors are swallowed and leave the old values in place. isLoading
 * turns true at the start and false on the first stream item or when the stream ends. reload
 * repeats the last call.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

/**
 * Catch-up of a past programme: the programme, its channel and its stream.
 */
class TvProgramPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val tvRepository = TvRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private var channelId: String? = null
    private var programId: String? = null

    val tvProgram = MutableLiveData<TvChannelProgram>()
    val tvChannel = MutableLiveData<TvChannel>()
    val stream = MutableLiveData<MediaStream>()
    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()

    fun setTvProgram(channelId: String, programId: String) {
        this.channelId = channelId
        this.programId = programId
        // clear disposes the earlier subscriptions but keeps the composite usable for the new
        // ones, which dispose would not.
        disposables.clear()
        isLoading.postValue(true)
        disposables += tvRepository.getTvChannel(channelId).subscribeBy(onNext = tvChannel::postValue, onError = {})
        disposables += tvRepository.getTvProgram(programId).subscribeBy(onNext = tvProgram::postValue, onError = {})
        // doFinally also runs on error and on disposal, so the flag is reset even when no stream
        // ever arrives.
        disposables += tvRepository.getTvProgramSource(channelId, programId)
            .doOnNext { isLoading.postValue(false) }
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(onNext = stream::postValue, onError = onError::postValue)
    }

    fun reload() {
        // Does nothing until setTvProgram has run once.
        setTvProgram(channelId ?: return, programId ?: return)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
