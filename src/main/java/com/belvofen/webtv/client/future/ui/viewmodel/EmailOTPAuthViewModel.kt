/*
 * Checks the code against the token from the e-mail screen and counts down the code's validity
 * from its send time. Resending gets a new token, bumps the stored attempt count and restarts the
 * countdown. setCode must run first: without it, logIn and resend return without doing anything.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.future.util.CountdownLiveData
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * Logs in with the code sent by e-mail. A code is valid for OTP_VALIDITY from the time it was
 * sent; once it expires, up to 3 codes in all can be sent again.
 */
class EmailOTPAuthViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = AuthRepository.getInstance(app)
    private val preferences = PreferencesRepository.getInstance(app)
    private var disposable: Disposable? = null

    private var token: String? = null
    private var email: String? = null
    /**
     * Each new send time swaps in a fresh countdown through millisLeft.
     */
    private val sentAt = MutableLiveData<Long>()

    val state = MutableLiveData<ViewState>(ViewState.Content)
    val code = MutableLiveData("")
    val canGoNext: LiveData<Boolean> = code.map { !it.isNullOrBlank() }
    /**
     * For example, a code sent 10 seconds ago starts its countdown with 20000 ms left.
     */
    val millisLeft: LiveData<Long> = sentAt.switchMap {
        CountdownLiveData(it + OTP_VALIDITY - System.currentTimeMillis(), 1)
    }
    val otpExpired: LiveData<Boolean> = millisLeft.map { it <= 0 }
    val resendAttemptsNumber = MutableLiveData(0)
    val authSuccessEvent = LiveEvent<AuthToken>()

    fun setCode(token: String, email: String, time: Long) {
        // Later calls are ignored, so the token and send time from a resend are not replaced by
        // the original ones.
        if (this.token != null) return
        this.token = token
        this.email = email
        sentAt.value = time
        // The stored count is read per address, as saved by the e-mail screen.
        resendAttemptsNumber.value = preferences.getNumberOfOTPAttempts(email)
    }

    fun logIn() {
        val token = token ?: return
        val code = code.value?.takeUnless { it.isBlank() } ?: return
        state.postValue(ViewState.Loading())
        disposable?.dispose()
        disposable = repository.logInWithOTPCode(token, code).subscribeBy(
            onError = { state.postValue(ViewState.Error(context, it, R.string.back, { state.postValue(ViewState.Content) })) },
            onSuccess = {
                email?.let(preferences::clearNumberOfOTPAttempts)
                state.postValue(ViewState.Content)
                authSuccessEvent.postValue(it)
            }
        )
    }

    fun resend() {
        val email = email ?: return
        state.postValue(ViewState.Loading())
        disposable?.dispose()
        disposable = repository.loginWithEmail(email).subscribeBy(
            onError = { state.postValue(ViewState.Error(context, it, R.string.back, { state.postValue(ViewState.Content) })) },
            onSuccess = {
                val attempts = (resendAttemptsNumber.value ?: 0) + 1
                preferences.saveNumberOfOTPAttempts(attempts, email)
                resendAttemptsNumber.postValue(attempts)
                token = it.accessToken
                sentAt.postValue(System.currentTimeMillis())
                state.postValue(ViewState.Content)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    companion object {
        private val OTP_VALIDITY = TimeUnit.SECONDS.toMillis(30)
    }
}
