/*
 * Drives an email login screen as a stream of states: ContentState first, then LoadingState and
 * ProceedingState for each logIn call. logIn feeds emailSubject, which onCreateState consumes.
 * resetState clears the pending request. The email and attempt counter are separate LiveData that
 * the screen sets and observes.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class EmailAuthorizationViewModel(
    app: Application
) : StateViewModel(app) {

    /*
     * Events
     */

    private class LoginEmail(val email: String)

    /*
     * Output
     */

    class ContentState : State
    class LoadingState : State
    class ProceedingState(val token: String, val email: String, val time: Long) : State
    class ErrorState(val error: Throwable) : State

    /*
     * Dependencies
     */

    private val authRepository = AuthRepository.getInstance(context)
    private val preferencesRepository = PreferencesRepository.getInstance(context)

    /*
     * State
     */

    private val _resendAttemptsNumber = MutableLiveData(0)
    val resendAttemptsNumber: LiveData<Int> = _resendAttemptsNumber

    private val _email = MutableLiveData("")
    val email: LiveData<String> = _email

    /**
     * postValue may be called from any thread, and the value is applied later on the main thread.
     */
    fun setResendAttemptsNumber(attempts: Int) {
        _resendAttemptsNumber.postValue(attempts)
    }

    fun setEmail(email: String) {
        _email.postValue(email)
    }

    /*
     * Implementation
     */

    // Emits Unit on reset and LoginEmail on each login request
    private val emailSubject = BehaviorSubject.createDefault<Any>(Unit)

    /**
     * An error from either branch becomes one ErrorState and ends the stream. Work runs on the io
     * scheduler, and observers get states on the main thread.
     */
    override fun onCreateState(): Observable<State> {
        return Observable.merge(
            Observable.just(ContentState()),
            emailSubject
                .filter { it is LoginEmail }
                .cast(LoginEmail::class.java)
                .switchMap {
                    // Each request raises the counter by one and stores the new count with the
                    // email, so 2 becomes 3. A null counter skips both steps.
                    _resendAttemptsNumber.value?.let { attemptNumber ->
                        _resendAttemptsNumber.postValue(attemptNumber + 1)
                        preferencesRepository
                            .saveNumberOfOTPAttempts(attemptNumber + 1, it.email)
                    }
                    // Read before the call, so ProceedingState carries the request's start time.
                    val currentTime = System.currentTimeMillis()
                    // Under switchMap, a newer email drops the older request's result.
                    Observable.merge(
                        Observable.just(LoadingState()),
                        authRepository.loginWithEmail(it.email)
                            .map { token -> ProceedingState(token.accessToken, it.email, currentTime) }
                            .toObservable()
                    )
                }
        )
            .onErrorReturn(::ErrorState)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun resetState() {
        // A BehaviorSubject replays its latest item. Unit, which the filter drops, keeps a later
        // subscriber from repeating the last login.
        emailSubject.onNext(Unit)
        super.resetState()
    }

    fun logIn(email: String) {
        emailSubject.onNext(LoginEmail(email))
    }
}
