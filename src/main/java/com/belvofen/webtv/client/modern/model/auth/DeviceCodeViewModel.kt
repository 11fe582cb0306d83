/*
 * Drives a device-code sign-in in which one requested auth code feeds two branches: a per-second
 * expiry countdown shown with the verification URL and user code, and a login call that exchanges
 * the device code for a token. The branches are merged behind an initial loading state into one
 * stream, which ends in an error state on any failure and is delivered on the main thread.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

class DeviceCodeViewModel(app: Application) : StateViewModel(app) {
    private val authRepository = AuthRepository.getInstance(context)

    override fun onCreateState(): Observable<State> {
        // cache() shares one code request between the countdown branch and the login branch
        // instead of requesting a code for each subscriber.
        val authCode = authRepository.authCode.cache()

        val loadingState = Observable.just<State>(LoadingState())

        val pendingState = Observables
                .combineLatest(authRepository.getConfig(), authCode.countdown { it.expiresIn.toLong() })
                .map {
                    // A countdown value of zero means the code's lifetime has run out.
                    if (it.second.second == 0L) {
                        CodeExpiredState()
                    } else {
                        val baseUrl = it.first.verification.url

                        // The QR target carries the user code as a query parameter on the
                        // verification URL.
                        val authorizationUrl = "$baseUrl?code=${it.second.first.userCode}"

                        PendingState(
                                authorizationUrl = baseUrl,
                                qrCodeUrl = authorizationUrl,
                                authCode = it.second.first.userCode,
                                secondsLeft = it.second.second
                        )
                    }
                }

        val authorizedState = authCode.switchMapSingle {
            authRepository.logInWithCode(it.deviceCode)
        }
                .map<State>(::AuthorizedState)

        // Any error from any branch is turned into a final ErrorState, which ends the merged
        // stream.
        return Observable.merge(loadingState, pendingState, authorizedState)
                .onErrorReturn(::ErrorState)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Maps each item to a per-second countdown from its selected value. For example, 3 gives 3, 2,
     * 1, 0, with the first value emitted at once. switchMap restarts the countdown whenever a new
     * item arrives.
     */
    private fun <T> Observable<T>.countdown(selector: (T) -> Long): Observable<Pair<T, Long>> {
        return switchMap {
            val secondsLeft = selector(it)

            Observable.intervalRange(0L, secondsLeft + 1L, 0L, 1L, TimeUnit.SECONDS)
                    .map { seconds -> secondsLeft - seconds }
                    .map { seconds -> it to seconds }
        }
    }

    class LoadingState : State
    class CodeExpiredState : State
    class PendingState(
            val authorizationUrl: String,
            val qrCodeUrl: String,
            val authCode: String,
            val secondsLeft: Long
    ) : State
    class ErrorState(val error: Throwable) : State
    class AuthorizedState(val token: AuthToken) : State
}
