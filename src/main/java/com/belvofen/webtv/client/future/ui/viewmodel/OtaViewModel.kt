/*
 * Fetches the Android OTA channel list from the shared config and hands it to a caller-supplied
 * callback on the main thread. One disposable holds the current request. Each new call cancels the
 * earlier one, and onCleared cancels whatever is still running, so a cleared view model receives
 * no late callback.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.config.OtaChannel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class OtaViewModel(app: Application) : AndroidViewModel(app) {
    private val configRepository: ConfigRepository = ConfigRepository.getInstance(app)
    private var disposable: Disposable? = null

    /**
     * A loading toast is shown first. firstOrError takes a single config value, so the callback
     * runs at most once per call. On failure a message derived from the error is toasted instead,
     * and the callback is not called.
     */
    fun getOtaChannels(channels: (List<OtaChannel>) -> Unit) {
        context.toast(R.string.loading)
        disposable?.dispose()

        disposable = configRepository.config
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    context.toast(it.findMessage(context))
                },
                onSuccess = {
                    channels(it.ota.android.channels)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
