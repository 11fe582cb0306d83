/*
 * Deletes a scheduled recording through the TV repository and reports the outcome to the caller. A
 * failure is shown as a toast, and success runs the callback passed in. The state LiveData starts
 * as Loading and is reset to its pre-call value when each deletion ends. At most one deletion
 * subscription is held at a time.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class ScheduledRecordingsDialogViewModel(app: Application) : BaseViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)

    private var deleteDisposable: Disposable? = null

    val state = MutableLiveData<State>(State.Loading())

    fun removeRecording(id: String, onRecordingRemoved: () -> Unit) {
        val prevState = state.value ?: State.Loading()
        // Cancels any deletion still in flight so that only the latest request can call back or
        // reset state.
        deleteDisposable?.dispose()
        // doFinally runs on completion, error or disposal and restores the state captured above;
        // postValue is used because this may run off the main thread.
        deleteDisposable = tvRepository.deleteRecording(id)
            .doFinally { state.postValue(prevState) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { context.toast(it.findMessage(context)) },
                onComplete = onRecordingRemoved
            )
    }

    /**
     * Drops a pending deletion so its toast or callback cannot fire after the ViewModel is gone.
     */
    override fun onCleared() {
        deleteDisposable?.dispose()
        super.onCleared()
    }

}
