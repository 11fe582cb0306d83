/*
 * Drives the one-time-code step. The screen seeds the token, email, attempt count and elapsed time
 * through the setters. logIn exchanges the token and the typed code for an account, and resend
 * asks for a fresh code by email and restarts the countdown. Both requests share one
 * CompositeDisposable and one loading subject, and each one clears the other's pending
 * subscription before it starts. The timer publishes whole seconds left and sets otpExpired when
 * it runs out, and onCleared stops both the timer and any pending request.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import android.os.CountDownTimer

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class EmailAuthorizationCodeViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = AuthRepository.getInstance(app)

    private val preferencesRepository: PreferencesRepository = PreferencesRepository.getInstance(app)

    /**
     * Only the last handler passed to onError is kept; until one is set, request errors are
     * silently dropped.
     */
    private var errorHandler: (Throwable) -> Unit = {}

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Subscribers see only changes, so two true values in a row emit once.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject.distinctUntilChanged()

    private var timer: CountDownTimer? = null

    private val disposables = CompositeDisposable()

    private val _token: MutableLiveData<String> = MutableLiveData("")
    val token: LiveData<String> = _token

    private val _timePassed: MutableLiveData<Long> = MutableLiveData(0L)
    val timePassed: LiveData<Long> = _timePassed

    private val _email: MutableLiveData<String> = MutableLiveData("")
    val email: LiveData<String> = _email

    private val _otpExpired = MutableLiveData(false)
    val otpExpired: LiveData<Boolean> = _otpExpired

    private val _canGoNext = MutableLiveData(false)
    val canGoNext: LiveData<Boolean> = _canGoNext

    /**
     * Starts at 30, the same length resend passes to startTimer, and each timer tick overwrites
     * it.
     */
    private val _countdown = MutableLiveData(30)
    val countdown: LiveData<Int> = _countdown

    private val _resendAttemptsNumber = MutableLiveData(0)
    val resendAttemptsNumber: LiveData<Int> = _resendAttemptsNumber

    fun setTimePassed(time: Long) {
        _timePassed.postValue(time)
    }

    fun setToken(token: String) {
        _token.postValue(token)
    }

    fun setEmail(email: String) {
        _email.postValue(email)
    }

    fun setIfGoNext(canGoNext: Boolean) {
        _canGoNext.postValue(canGoNext)
    }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun setResendAttemptsNumber(attempts: Int) {
        _resendAttemptsNumber.postValue(attempts)
    }

    fun logIn(
        code: String
    ) {
        // Cancels a resend or earlier login still in flight so its late result cannot reach the
        // callbacks below; clear, unlike dispose, leaves the container usable for the new
        // subscription.
        disposables.clear()

        isLoadingSubject.onNext(true)

        // The token comes from setToken or from a previous successful resend; with no token set,
        // no request is made.
        token.value?.let {
            val single = repository
                .logInWithOTPCode(it, code)
                .observeOn(AndroidSchedulers.mainThread())

            disposables += single.subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onSuccess = {
                    email.value?.run {
                        // A successful login resets the stored attempt count for this email before
                        // the account is saved.
                        preferencesRepository.clearNumberOfOTPAttempts(this)
                    }

                    Account.set(getApplication(), Account(it))
                }
            )
        }
    }

    fun resend() {
        isLoadingSubject.onNext(true)

        disposables.clear()

        email.value?.let { e ->
            val single = repository
                .loginWithEmail(e)
                .observeOn(AndroidSchedulers.mainThread())

            disposables += single.subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onSuccess = {
                    isLoadingSubject.onNext(false)

                    startTimer(30 * 1000L)

                    resendAttemptsNumber.value?.let {
                        // Counts the successful resend both in memory and in preferences under the
                        // email, e.g. 2 becomes 3 in both.
                        _resendAttemptsNumber.postValue(it + 1)

                        preferencesRepository.saveNumberOfOTPAttempts(it + 1, e)
                    }

                    _token.postValue(it.accessToken)
                }
            )
        }
    }

    fun startTimer(timeCount: Long) {
        _otpExpired.postValue(false)

        // Restarting replaces any running countdown, so only one timer posts ticks at a time.
        timer?.cancel()

        timer = object : CountDownTimer(timeCount, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Division rounds down: 29 998 ms left posts 29, so the first tick already shows
                // one less than the starting length.
                _countdown.postValue((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                _otpExpired.postValue(true)
            }
        }.also {
            it.start()
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Without this the timer could keep posting ticks and the expiry flag after the model is
        // gone.
        timer?.cancel()
        timer = null

        disposables.clear()
    }

}
