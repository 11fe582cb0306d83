/*
 * Loads the playable stream for one recorded program and exposes it with a loading flag and errors
 * delivered as single events. setRecordingId stores the channel and program ids, cancels any
 * earlier request and subscribes to the repository. reload repeats the last request from the
 * stored ids, and onCleared disposes the subscription.
 */
package com.belvofen.webtv.client.ellas.viewmodel.recordings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RecordingPlaybackViewModel(app: Application) : AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)

    /**
     * Holds only the newest request; setRecordingId replaces it and onCleared disposes it.
     */
    private var disposable: Disposable? = null

    private var channelId: String? = null
    private var programId: String? = null

    val isLoading = MutableLiveData(false)
    /**
     * LiveEvent hands each error to observers as a one-off event rather than a retained value.
     */
    val onError = LiveEvent<Throwable>()
    val source = MutableLiveData<MediaStream>()

    fun setRecordingId(channelId: String, programId: String) {
        this.channelId = channelId
        this.programId = programId

        // Drops the previous request so its result can no longer post a source after this newer
        // one. Its doFinally posts false, so true is posted after it.
        disposable?.dispose()

        isLoading.postValue(true)

        disposable = tvRepository.getTvProgramRecordingSource(channelId, programId)
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(onError = onError::postValue, onNext = source::postValue)
    }

    fun reload() {
        // Does nothing until setRecordingId has run once, since both ids start as null.
        val channelId = channelId ?: return
        val programId = programId ?: return
        setRecordingId(channelId, programId)
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
