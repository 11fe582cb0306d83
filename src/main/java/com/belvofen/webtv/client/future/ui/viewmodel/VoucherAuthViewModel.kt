/*
 * Logs in with the voucher typed into voucher. canGoNext is true while the input is not blank.
 * logIn posts Loading; on success it posts Content and sends the token once through
 * authSuccessEvent; on failure it posts Error, whose back action restores Content.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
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

class VoucherAuthViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = AuthRepository.getInstance(app)
    private var disposable: Disposable? = null

    val state = MutableLiveData<ViewState>(ViewState.Content)
    val voucher = MutableLiveData("")
    /**
     * Null or whitespace-only input such as "   " gives false, which matches logIn ignoring input
     * that is empty after trimming.
     */
    val canGoNext: LiveData<Boolean> = voucher.map { !it.isNullOrBlank() }
    val authSuccessEvent = LiveEvent<AuthToken>()

    fun logIn() {
        // The local shadows the property. Input that is empty after trimming returns without any
        // state change.
        val voucher = voucher.value?.trim()?.takeUnless { it.isEmpty() } ?: return
        state.postValue(ViewState.Loading())
        // Cancels an earlier attempt so that only the latest attempt's result is delivered.
        disposable?.dispose()
        disposable = repository.logInWithVoucher(voucher).subscribeBy(
            onError = { state.postValue(ViewState.Error(context, it, R.string.back, { state.postValue(ViewState.Content) })) },
            onSuccess = {
                state.postValue(ViewState.Content)
                authSuccessEvent.postValue(it)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
