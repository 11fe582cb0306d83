/*
 * Deletes a recording behind a two-step confirmation and exposes loading, confirmation, errors and
 * completion to the view. isConfirming records whether the next delete call should actually send
 * the request, and unconfirm lets the view back out of that step. onCleared disposes any request
 * still in flight.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RecordingDetailsViewModel(app: Application) : AndroidViewModel(app) {
    private val repository: TvRepository = TvRepository.getInstance(app)
    private var disposable: Disposable? = null

    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isConfirming: MutableLiveData<Boolean> = MutableLiveData(false)
    val onError: LiveEvent<Throwable> = LiveEvent()
    val onRecordingDeleted: LiveEvent<Unit?> = LiveEvent()

    fun unconfirm() {
        isConfirming.postValue(false)
    }

    fun delete(id: String) {
        // The first call only asks for confirmation
        if (isConfirming.value != true) {
            isConfirming.postValue(true)
            return
        }

        // Confirmation is reset first, so any later delete needs a fresh confirmation. An earlier
        // request is cancelled before the new one starts.
        unconfirm()
        disposable?.dispose()
        isLoading.postValue(true)

        // doFinally clears isLoading whether the delete completes, fails or is disposed.
        // Completion posts null because the event carries no data.
        disposable = repository
            .deleteRecording(id)
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(
                onComplete = { onRecordingDeleted.postValue(null) },
                onError = onError::postValue
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
