/*
 * Deletes a recording in two steps: the first delete call only raises isConfirming, and the next
 * call clears it and starts the repository deletion. isLoading reports progress, and the one-shot
 * onError and onRecordingDeleted events report the outcome.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RecordingDetailsViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = TvRepository.getInstance(app)

    val isLoading = MutableLiveData(false)
    val isConfirming = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()
    val onRecordingDeleted = LiveEvent<Nothing?>()

    private var disposable: Disposable? = null

    fun unconfirm() = isConfirming.postValue(false)

    /**
     * While isConfirming is false or unset, the call only asks for confirmation and ignores id;
     * unconfirm() lets the UI back out before the second call.
     */
    fun delete(id: String) {
        if (!(isConfirming.value ?: false)) {
            isConfirming.postValue(true)
        } else {
            unconfirm()
            // Cancels a deletion still in progress before starting another; its doFinally posts
            // false, so true is posted after it.
            disposable?.dispose()
            isLoading.postValue(true)
            disposable = repository
                .deleteRecording(id)
                .doFinally { isLoading.postValue(false) }
                .subscribeBy(
                    onError = onError::postValue,
                    onComplete = { onRecordingDeleted.postValue(null) }
                )
        }
    }

    /**
     * Disposes a deletion still running so that its callbacks stop posting once the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
