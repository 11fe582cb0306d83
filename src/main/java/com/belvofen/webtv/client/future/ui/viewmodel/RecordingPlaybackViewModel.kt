/*
 * Streams the playback source for a recording identified by a channel id and a program id, and
 * exposes the source, loading flag and errors to the view. setRecordingId stores the ids so that
 * reload can repeat the same request. Each call cancels the previous subscription before starting
 * a new one, and onCleared cancels the last one.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RecordingPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val tvRepository: TvRepository = TvRepository.getInstance(app)
    private var disposable: Disposable? = null
    private var channelId: String? = null
    private var programId: String? = null

    val source: MutableLiveData<MediaStream> = MutableLiveData()
    val onError: LiveEvent<Throwable> = LiveEvent()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Each emitted MediaStream is posted to source. An error is posted to onError and ends the
     * stream.
     */
    fun setRecordingId(channelId: String, programId: String) {
        this.channelId = channelId
        this.programId = programId
        disposable?.dispose()
        isLoading.postValue(true)
        // source may update several times, and loading stays true until the first source, or until
        // the stream ends, fails or is disposed.
        disposable = tvRepository.getTvProgramRecordingSource(channelId, programId)
            .doOnNext { isLoading.postValue(false) }
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(
                onNext = source::postValue,
                onError = onError::postValue
            )
    }

    fun reload() {
        // This does nothing until setRecordingId has stored both ids at least once.
        setRecordingId(channelId ?: return, programId ?: return)
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
