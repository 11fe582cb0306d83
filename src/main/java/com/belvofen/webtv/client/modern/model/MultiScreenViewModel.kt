/*
 * Looks up a TV channel's stream source and passes it to a callback on the main thread, wrapped as
 * a Kotlin Result. Each call disposes the request before it, so only the latest channel's result
 * is delivered, and onCleared disposes whichever request is still open.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.TvRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class MultiScreenViewModel(app: Application) : AndroidViewModel(app) {
    private val tvRepository = TvRepository.getInstance(app)
    private var sourceDisposable: Disposable? = null

    fun getChannelSource(channelId: String, onResult: (Result<MediaStream>) -> Unit) {
        sourceDisposable?.dispose()
        // Only the first emission is used. If the source completes without one, the callback gets
        // a failure.
        sourceDisposable = tvRepository
            .getTvChannelSource(channelId)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onResult(Result.failure(it)) },
                onSuccess = { onResult(Result.success(it)) }
            )
    }

    override fun onCleared() {
        super.onCleared()
        sourceDisposable?.dispose()
        sourceDisposable = null
    }
}
