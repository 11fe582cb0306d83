/*
 * Turns voucher codes into screen states. setVoucher pushes each code into a BehaviorSubject, and
 * onCreateState emits LoadingState and then AuthorizedState for every non-blank code.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application

import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class VoucherAuthorizationViewModel(app: Application) : StateViewModel(app) {

    private val authRepository = AuthRepository.getInstance(context)
    private val voucherSubject = BehaviorSubject.createDefault("")

    /**
     * Blank codes, including the initial and reset value "", are dropped here and never start a
     * login.
     */
    private val voucher = voucherSubject.filter { it.isNotBlank() }

    override fun onCreateState(): Observable<State> {
        val contentState = Observable.just<State>(ContentState())
        // loadingState and performLogin each subscribe to voucher separately, so one code yields
        // both a LoadingState and a login call.
        val loadingState = voucher.map<State> { LoadingState() }
        // switchMapSingle discards an earlier voucher's result once a newer code arrives.
        val performLogin = voucher
            .switchMapSingle { authRepository.logInWithVoucher(it) }
            .map<State> { AuthorizedState(it) }
        // Only performLogin is guarded, so a failure emits ErrorState and ends that branch while
        // loadingState stays subscribed. There is no subscribeOn, so subscription runs on the
        // caller's thread.
        return Observable.merge(
            contentState,
            loadingState,
            performLogin.onErrorReturn { ErrorState(it) }
        ).observeOn(AndroidSchedulers.mainThread())
    }

    fun setVoucher(voucher: String) {
        voucherSubject.onNext(voucher)
    }

    override fun resetState() {
        voucherSubject.onNext("")
        super.resetState()
    }

    class ContentState : State
    class LoadingState : State
    class AuthorizedState(val token: AuthToken) : State
    class ErrorState(val error: Throwable) : State
}
