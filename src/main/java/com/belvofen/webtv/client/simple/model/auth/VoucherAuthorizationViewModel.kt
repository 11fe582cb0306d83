/*
 * Runs a voucher login for one screen: logIn turns loading on, sends the voucher to the auth
 * repository and, on success, stores the returned value as the current account through
 * Account.set. A failure turns loading off and goes to the one handler registered through onError,
 * so that handler should be set before logIn is called.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class VoucherAuthorizationViewModel(app: Application) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()
    private val repository = AuthRepository.getInstance(app)

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Equal values in a row are filtered out, and a new observer gets the current value at once,
     * false before any login.
     */
    val isLoading = isLoadingSubject.distinctUntilChanged()

    private var errorHandler: (Throwable) -> Unit = {}
    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }

    fun logIn(voucher: String) {
        // Clearing first drops an earlier login still running, so only the latest voucher's result
        // reaches the error handler or the account store.
        disposables.clear()
        isLoadingSubject.onNext(true)
        // Em dashes are removed from the entered voucher before logging in
        disposables += repository.logInWithVoucher(voucher.replace("—", ""))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onSuccess = {
                    Account.set(getApplication(), Account(it))
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
