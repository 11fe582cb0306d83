/*
 * Gets one device authorization code from the auth repository and publishes it. Once it arrives,
 * two jobs start side by side: a countdown of the code's lifetime in timeLeft, and a login with
 * that code that stores the returned account on success. The error and timer-finished callbacks
 * are set by the view, and one set after an event has fired misses it. Every subscription made
 * here goes into one CompositeDisposable, which is cleared in onCleared.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Sign-in with a device code: shows the code, its URL and QR code while it is valid, and waits
 * for the user to confirm it on another device.
 */
class DeviceAuthorizationViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = AuthRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    /**
     * Starts true because the code request begins in init; both its success and its failure set it
     * to false.
     */
    private val isLoadingSubject = BehaviorSubject.createDefault(true)
    private val authCodeSubject = BehaviorSubject.create<AuthorizationCode>()
    private val timeLeftSubject = BehaviorSubject.create<Long>()
    private var errorHandler: (Throwable) -> Unit = {}
    private var timerFinishedHandler: () -> Unit = {}

    val isLoading: Observable<Boolean> = isLoadingSubject.distinctUntilChanged()

    val authCode: Observable<AuthorizationCode> = authCodeSubject

    /**
     * The site where the code is entered.
     */
    val authUrl: Observable<String> = repository.getConfig().map { it.verification.url }

    /**
     * The same site with the code in it, for the QR code.
     */
    val qrCodeUrl: Observable<String> = Observables.combineLatest(authUrl, authCode) { url, code ->
        "$url?code=${code.userCode}"
    }

    /**
     * Milliseconds the code stays valid.
     */
    val timeLeft: Observable<Long> = timeLeftSubject

    init {
        // take(1) keeps only the first code, so the timer and the login start once even if
        // authCode emits again.
        disposables += repository.authCode
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                isLoadingSubject.onNext(false)
                errorHandler(it)
            }, onNext = { code ->
                isLoadingSubject.onNext(false)
                authCodeSubject.onNext(code)
                startTimer(TimeUnit.SECONDS.toMillis(code.expiresIn))
                logIn(code)
            })
    }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun onTimerFinished(handler: () -> Unit) {
        timerFinishedHandler = handler
    }

    /**
     * The count is in whole seconds, so any part of a second in millis is dropped from the number
     * of ticks but kept in the values.
     */
    private fun startTimer(millis: Long) {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        // Example: expiresIn 600 gives millis 600000 and seconds 600; intervalRange emits 0..600,
        // the first at once and then one per second, mapped to 600000, 599000, … 0. Completion
        // after the 601st value calls timerFinishedHandler.
        disposables += Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
            .map { millis - TimeUnit.SECONDS.toMillis(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ timeLeftSubject.onNext(it) }, { errorHandler(it) }, { timerFinishedHandler() })
    }

    private fun logIn(code: AuthorizationCode) {
        // The device code, not the user code shown on screen, is what the repository logs in with.
        disposables += repository.logInWithCode(code.deviceCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { errorHandler(it) }, onSuccess = {
                Account.set(getApplication(), Account(it))
            })
    }

    /**
     * Disposes the code request, timer and login together, so no callback reaches a view that is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
