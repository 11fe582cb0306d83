/*
 * Runs a two-step e-mail login: sendOtp requests a token for a valid address, and authorize sends
 * that token's accessToken with the typed code, storing the resulting account through Account.set.
 * The private token is the shared state: its presence enables code entry, and every email change
 * clears both it and the code. next chooses which step to run. isLoading brackets each request,
 * and failures reach onError.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.account.Account
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy

class EmailOtpAuthViewModel(app: Application) : BaseViewModel(app) {
    private val authRepository = AuthRepository.getInstance(app)

    private val token = MutableLiveData<AuthToken?>(null)
    val email = MutableLiveData("")
    val code = MutableLiveData("")
    val isLoading = MutableLiveData(false)

    val canInputCode = token.map { it != null }
    /**
     * Combines token presence with the current code and emits true only when a token exists and
     * the code is non-blank; for example, a set token with code "1234" gives true, while the same
     * token with "  " gives false.
     */
    val canAuthorize = MediatorLiveData<Pair<Boolean, String?>>().apply {
        addSource(canInputCode) {
            kotlin.runCatching {
                val code = code.value ?: return@addSource
                value = Pair(it, code)
            }
        }
        addSource(code) {
            kotlin.runCatching {
                val canInputCode = canInputCode.value ?: return@addSource
                value = Pair(canInputCode, it)
            }
        }
    }.map { it.first && !it.second.isNullOrBlank() }
    val isEmailValid = email.map { FutureUtils.isEmail(it) }

    val onError = LiveEvent<Throwable>()

    init {
        // A new e-mail invalidates any previously requested code
        email.observeForever {
            token.postValue(null)
            code.postValue("")
        }
    }

    fun sendOtp() {
        // A null or invalid address makes the call a silent no-op, so no request is sent.
        val email = email.value?.takeIf(FutureUtils::isEmail) ?: return
        isLoading.postValue(true)

        authRepository.loginWithEmail(email)
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(
                onSuccess = { token.postValue(it) },
                onError = { onError.postValue(it) }
            )
            .disposeWhenCleared(::sendOtp)
    }

    fun authorize() {
        val token = token.value ?: return
        val code = code.value.takeUnless { it.isNullOrBlank() } ?: return

        isLoading.postValue(true)

        authRepository.logInWithOTPCode(token.accessToken, code)
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(
                onSuccess = { Account.set(FutureUtils.getContext(this), Account(it)) },
                onError = { onError.postValue(it) }
            )
            .disposeWhenCleared(::authorize)
    }

    fun next() {
        // Authorize takes priority once a code has been requested and typed; otherwise a valid
        // email sends or resends the code.
        if (token.value != null && !code.value.isNullOrBlank()) {
            authorize()
        } else if (email.value?.let(FutureUtils::isEmail) == true) {
            sendOtp()
        }
    }
}
