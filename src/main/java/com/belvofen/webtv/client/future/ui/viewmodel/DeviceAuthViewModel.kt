/*
 * Drives a device-code sign-in. load() combines the latest authorization code, with a QR bitmap of
 * its URL, and the latest config. It publishes the code, the QR image, the verification URL and
 * Content. It also schedules load() again once the code's expiresIn seconds pass, and starts
 * logInWithCode polling. When that polling succeeds, the token goes to authEvent. secondsLeft
 * restarts its countdown for every new code.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.future.util.CountdownLiveData
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.BarcodeUtil
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class DeviceAuthViewModel(app: Application) : AndroidViewModel(app) {
    val state = MutableLiveData<ViewState>()
    val code = MutableLiveData<AuthorizationCode>()
    private val repository = AuthRepository.getInstance(app)

    /**
     * Each code starts a fresh CountdownLiveData from expiresIn in milliseconds. For example, 300
     * becomes 300000 ms, and a remaining 299999 ms shows as 299, because toSeconds truncates.
     */
    val secondsLeft: LiveData<Long> = code.switchMap {
        CountdownLiveData(TimeUnit.SECONDS.toMillis(it.expiresIn), it.interval).map { millisLeft ->
            TimeUnit.MILLISECONDS.toSeconds(millisLeft)
        }
    }
    val authEvent = LiveEvent<AuthToken>()
    val qrCode = MutableLiveData<Bitmap>()
    val authorizationUrl = MutableLiveData<String>()

    private var disposable: Disposable? = null
    private var timerDisposable: Disposable? = null
    /**
     * Runs the expiry reload on the main thread. The same Runnable instance is kept so
     * removeCallbacks can find it.
     */
    private val reloadHandler = Handler(Looper.getMainLooper())
    private val reloadRunnable = Runnable(::load)

    fun load() {
        state.postValue(ViewState.Loading())
        disposable?.dispose()
        // The old polling is stopped so a stale device code is not polled while the new one loads.
        timerDisposable?.dispose()
        timerDisposable = null
        // combineLatest emits only after both sources have emitted. It emits again when either one
        // does, which re-posts everything and reschedules the reload.
        Observables.combineLatest(
            repository.authCode.map { it to BarcodeUtil.makeQRCode(it.authorizationUrl, 1000, 1000) },
            repository.getConfig()
        )
            .subscribeBy(
                onError = {
                    state.postValue(ViewState.Error(context, it, 0, { load() }))
                },
                onNext = {
                    code.postValue(it.first.first)
                    qrCode.postValue(it.first.second)
                    authorizationUrl.postValue(it.second.verification.url)
                    state.postValue(ViewState.Content)
                    reloadHandler.removeCallbacks(reloadRunnable)
                    reloadHandler.postDelayed(
                        reloadRunnable,
                        TimeUnit.SECONDS.toMillis(it.first.first.expiresIn)
                    )
                    startTimer(it.first.first.deviceCode)
                }
            ).also { disposable = it }
    }

    private fun startTimer(deviceCode: String) {
        timerDisposable?.dispose()
        timerDisposable = repository.logInWithCode(deviceCode)
            .retry()
            .subscribe { authEvent.postValue(it) }
    }

    init {
        load()
    }

    override fun onCleared() {
        timerDisposable?.dispose()
        timerDisposable = null
        disposable?.dispose()
        disposable = null
        // Cancels any pending reload so load() cannot run after the view model is cleared.
        reloadHandler.removeCallbacks(reloadRunnable)
    }
}
