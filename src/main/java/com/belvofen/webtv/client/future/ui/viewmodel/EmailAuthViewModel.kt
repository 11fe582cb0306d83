/*
 * Validates the e-mail typed into the two-way bound field, asks the repository to send a code, and
 * on success hands the token, address and send time to the next screen through a one-shot event.
 * Errors turn into an error state whose back action returns to content.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.isEmail
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Sends a one-time code to the e-mail; on success the OTP screen takes over with its token.
 */
class EmailAuthViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * time is the moment the code was sent; the OTP screen counts the code's validity from it.
     */
    data class AuthProceedingState(val token: String, val email: String, val time: Long)

    private val repository = AuthRepository.getInstance(app)
    private val preferences = PreferencesRepository.getInstance(app)
    private var disposable: Disposable? = null

    val state = MutableLiveData<ViewState>(ViewState.Content)
    val email = MutableLiveData("")
    val canGoNext: LiveData<Boolean> = email.map { it.isEmail() }
    val authProceedingState = LiveEvent<AuthProceedingState>()

    /**
     * The count of codes sent to this address, this one included; stored once the code is sent.
     */
    var resendAttemptsNumber = 0

    fun logIn() {
        // An empty or invalid address returns without changing the state.
        val email = email.value?.takeIf { it.isEmail() } ?: return
        state.postValue(ViewState.Loading())
        // The earlier request is disposed first, so only the latest result posts state.
        disposable?.dispose()
        disposable = repository.loginWithEmail(email).subscribeBy(
            onError = {
                state.postValue(ViewState.Error(context, it, R.string.back, { state.postValue(ViewState.Content) }))
            },
            onSuccess = {
                preferences.saveNumberOfOTPAttempts(resendAttemptsNumber, email)
                state.postValue(ViewState.Content)
                authProceedingState.postValue(AuthProceedingState(it.accessToken, email, System.currentTimeMillis()))
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
