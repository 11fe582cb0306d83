/*
 * Turns login and password submissions into a stream of screen states. logIn pushes credentials
 * into a BehaviorSubject, and onCreateState maps each submission to LoadingState followed by
 * AuthenticatedState. The subject replays its latest value to new subscribers, so resetState
 * overwrites it before the base reset.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application

import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class LoginPasswordAuthorizationViewModel(app: Application) : StateViewModel(app) {

    /**
     * Starts at Unit, so the filter below passes nothing until logIn is called.
     */
    private val loginPasswordSubject = BehaviorSubject.createDefault<Any>(Unit)

    private val authRepository = AuthRepository.getInstance(context)

    override fun onCreateState(): Observable<State> {
        val contentState = Observable.just<State>(ContentState())
        // onErrorReturn wraps the whole merge, so a failed login emits one ErrorState and then the
        // stream completes. Later logIn calls reach no subscriber of this stream.
        return Observable.merge(
            contentState,
            loginPasswordSubject.filter { it is LoginPassword }
                .cast(LoginPassword::class.java)
                .switchMap {
                    Observable.merge(
                        Observable.just<State>(LoadingState()),
                        authRepository.logInWithPassword(it.login, it.password)
                            .map<State> { token -> AuthenticatedState(token) }
                            .toObservable()
                    )
                }
        ).onErrorReturn { ErrorState(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun resetState() {
        // Replacing the replayed credentials with Unit keeps a new subscriber from resubmitting
        // the last login.
        loginPasswordSubject.onNext(Unit)
        super.resetState()
    }

    fun logIn(userName: String, password: String) {
        loginPasswordSubject.onNext(LoginPassword(userName, password))
    }

    private class LoginPassword(val login: String, val password: String)

    class ContentState : State
    class LoadingState : State
    class AuthenticatedState(val token: AuthToken) : State
    class ErrorState(val error: Throwable) : State
}
