/*
 * Activates a voucher code and drives one view state: Loading while the request runs, Empty on
 * success, and Error on failure. The Error's back action returns the state to Content. A new call
 * disposes the previous request, and onCleared disposes the last one.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Activates a subscription voucher; success is shown as the Empty state (the thank-you view).
 */
class VoucherActivationViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = CustomerRepository.getInstance(app)
    private var disposable: Disposable? = null

    val state = MutableLiveData<ViewState>(ViewState.Content)

    fun activateVoucher(code: String) {
        // A blank code changes no state. Any other code is trimmed before sending, so "  AB12 " is
        // sent as "AB12".
        if (code.isBlank()) return
        state.postValue(ViewState.Loading())
        // Only the latest code's outcome can reach state.
        disposable?.dispose()
        disposable = repository.activateProduct(code.trim()).subscribeBy(
            onError = { state.postValue(ViewState.Error(context, it, R.string.back, { state.postValue(ViewState.Content) })) },
            onComplete = { state.postValue(ViewState.Empty()) }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
