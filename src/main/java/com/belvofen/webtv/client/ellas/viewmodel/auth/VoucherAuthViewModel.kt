/*
 * Holds a voucher code typed by the user, flags whether it matches the voucher pattern, and logs
 * in with it through AuthRepository. isLoading is true while the request runs, errors go to
 * onError, and a successful result is stored as the current Account.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.Account
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy

class VoucherAuthViewModel(app: Application) : BaseViewModel(app) {

    val voucher = MutableLiveData("")
    val isValid = voucher.map { it.matches(VOUCHER_REGEX) }
    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()

    private val authRepository = AuthRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)

    fun authorize() {
        val voucher = voucher.value
        // Only null or blank input stops the request here.
        if (voucher.isNullOrBlank()) {
            return
        }
        isLoading.postValue(true)
        authRepository.logInWithVoucher(voucher)
            .doFinally {
                isLoading.postValue(false)
            }
            .subscribeBy(
                onError = onError::postValue,
                onSuccess = {
                    Account.set(FutureUtils.getContext(this), Account(it))
                }
            )
            .disposeWhenCleared { authorize() }
    }

    companion object {
        /**
         * Whole-string match of four groups of four uppercase letters or digits joined by hyphens:
         * "AB12-CD34-EF56-GH78" passes, while lowercase letters or a missing hyphen fail.
         */
        private val VOUCHER_REGEX = "[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}".toRegex()
    }
}
