/*
 * Holds the user name and password for a password sign-in screen, derives whether the next step is
 * enabled, and runs the login request. state moves from Content to Loading. On success it returns
 * to Content. On failure it moves to Error, whose back action restores Content. A successful token
 * is delivered once to observers through authSuccessEvent.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.AuthRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class PasswordAuthViewModel(app: Application) : AndroidViewModel(app) {
    private val repository: AuthRepository = AuthRepository.getInstance(app)
    private var disposable: Disposable? = null

    val state: MutableLiveData<ViewState> = MutableLiveData(ViewState.Content)
    val userName: MutableLiveData<String> = MutableLiveData()
    val password: MutableLiveData<String> = MutableLiveData()
    val authSuccessEvent: LiveEvent<AuthToken> = LiveEvent()

    // Emits a pair only once both fields have a value
    val canGoNext: LiveData<Boolean> = MediatorLiveData<Pair<String?, String?>>().apply {
        // Returning from the lambda skips onSuccess, so nothing is emitted while the other field
        // is null. For example, userName "a" with password unset leaves canGoNext without any
        // value, so observers receive nothing yet.
        addSource(userName) { userName ->
            runCatching { userName to (password.value ?: return@addSource) }
                .onSuccess { value = it }
        }
        // Once both fields are set, the map below turns ("a", "b") into true and ("a", " ") into
        // false, because a blank value counts as missing.
        addSource(password) { password ->
            runCatching { (userName.value ?: return@addSource) to password }
                .onSuccess { value = it }
        }
    }.map { (userName, password) ->
        !userName.isNullOrBlank() && !password.isNullOrBlank()
    }

    fun logIn() {
        val userName = userName.value.orEmpty()
        val password = password.value.orEmpty()

        // This applies the same rule as canGoNext, so a call with a null or blank field does
        // nothing and leaves state unchanged.
        if (userName.isBlank() || password.isBlank()) return

        state.postValue(ViewState.Loading())
        disposable = repository.logInWithPassword(userName, password).subscribeBy(
            onError = {
                state.postValue(ViewState.Error(
                    context,
                    it,
                    R.string.back,
                    { state.postValue(ViewState.Content) }))
            },
            onSuccess = {
                authSuccessEvent.postValue(it)
                state.postValue(ViewState.Content)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
