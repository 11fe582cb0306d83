/*
 * Runs a device login: it shows a code, its QR image and a verification URL, then waits for the
 * user to approve the code elsewhere. load posts these values, schedules itself to run again when
 * the code expires and starts polling the login call with that code. A successful login stores the
 * returned Account, and onCleared drops the pending reload.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.CountdownLiveData
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.util.BarcodeUtil
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class DeviceAuthViewModel(app: Application) : BaseViewModel(app) {
    val state = MutableLiveData<State>()
    val code = MutableLiveData<AuthorizationCode>()
    private val repository = AuthRepository.getInstance(app)
    /**
     * Each new code starts a fresh countdown; expiresIn goes in as milliseconds and the values
     * come back as whole seconds, so 599500 ms reads as 599 because toSeconds truncates.
     */
    val secondsLeft: LiveData<Long> = code.switchMap { code ->
        CountdownLiveData(
            TimeUnit.SECONDS.toMillis(code.expiresIn),
            code.interval
        ).map { TimeUnit.MILLISECONDS.toSeconds(it) }
    }
    val qrCode = MutableLiveData<Bitmap>()
    val authorizationUrl = MutableLiveData<String>()
    private val reloadHandler = Handler(Looper.getMainLooper())
    /**
     * One Runnable instance is kept so that removeCallbacks can find and cancel the reload posted
     * earlier.
     */
    private val reloadRunnable: Runnable = Runnable { load() }

    init {
        load()
    }

    fun load() {
        state.postValue(State.Loading())
        dispose(::load)

        val getCode = repository.authCode
            .map { it to BarcodeUtil.makeQRCode(it.authorizationUrl, 1000, 1000) }
        val getConfig = repository.getConfig()
        // combineLatest emits only once both the code and the config have produced a value, then
        // again whenever either does, and each emission reschedules the reload and restarts
        // polling.
        disposeWhenCleared(Observables.combineLatest(getCode, getConfig).subscribeBy(onNext = {
            code.postValue(it.first.first)
            qrCode.postValue(it.first.second)
            authorizationUrl.postValue(it.second.verification.url)
            state.postValue(State.Content)

            // Request a new code once the current one expires
            reloadHandler.removeCallbacks(reloadRunnable)
            reloadHandler.postDelayed(
                reloadRunnable,
                TimeUnit.SECONDS.toMillis(it.first.first.expiresIn)
            )

            // The posted code is not readable until the main thread applies it, so it is handed on.
            startTimer(it.first.first.deviceCode)
        }, onError = {
            state.postValue(State.Error(it, ::load))
        }), ::load)
    }

    /**
     * retry() resubscribes after every error, so the login call repeats until it succeeds or its
     * subscription is disposed.
     */
    private fun startTimer(deviceCode: String) {
        disposeWhenCleared(
            repository.logInWithCode(deviceCode).retry().subscribeBy(onSuccess = {
                Account.set(FutureUtils.getContext(this@DeviceAuthViewModel), Account(it))
            }),
            ::startTimer
        )
    }

    /**
     * Removing the pending reload keeps load from running after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        reloadHandler.removeCallbacks(reloadRunnable)
    }
}
