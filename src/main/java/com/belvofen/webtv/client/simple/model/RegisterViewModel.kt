/*
 * Signs up with an email and password and publishes Loading, then Content on success or Error on
 * failure, through state. state starts at Content.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.repository.AuthRepository

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class RegisterViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = AuthRepository.getInstance(app)
    private var disposable: Disposable? = null
    val state = BehaviorSubject.createDefault<State>(State.Content)

    fun register(email: String, password: String) {
        state.onNext(State.Loading)

        // Disposes any earlier sign-up so only the latest request updates state. There is no
        // observeOn, so state emits on the repository's thread.
        disposable?.dispose()
        disposable = repository.signUpEmail(email, password)
            .subscribeBy(
                onError = {
                    state.onNext(State.Error(it))
                },
                onSuccess = {
                    state.onNext(State.Content)
                }
            )
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

    /**
     * The states the screen renders; Error carries the failure.
     */
    sealed class State {
        object Content : State()
        object Loading : State()
        data class Error(val error: Throwable) : State()
    }
}
