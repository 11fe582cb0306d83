/*
 * Backs the email-entry step. The typed email lives in the email LiveData, and canGoNext becomes
 * true once it holds non-blank text. logIn asks the repository to send a code to that address. On
 * success it ends loading and emits a one-shot AuthProceedingState with the returned access token,
 * the email and the current time, then bumps the attempt count. Errors end loading and go to the
 * handler set via onError.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.hadilq.liveevent.LiveEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class EmailAuthorizationViewModel(app: Application) : AndroidViewModel(app) {

    private val preferencesRepository: PreferencesRepository = PreferencesRepository.getInstance(app)

    private val repository: AuthRepository = AuthRepository.getInstance(app)

    fun setResendAttemptsNumber(attempts: Int) {
        _resendAttemptsNumber.postValue(attempts)
    }

    /**
     * Carries what the next step needs; AuthProceedingState is its only case.
     */
    sealed class ScreenEvent {
        data class AuthProceedingState(val token: String, val email: String, val time: Long):
            ScreenEvent()
    }

    private var errorHandler: (Throwable) -> Unit = {}

    private val isLoadingSubject = BehaviorSubject.createDefault(false)

    val isLoading: Observable<Boolean> = isLoadingSubject.distinctUntilChanged()

    private val disposables: CompositeDisposable = CompositeDisposable()

    val state = MutableLiveData<ViewState>(ViewState.Content)

    val email = MutableLiveData<String>()

    private val _resendAttemptsNumber: MutableLiveData<Int> = MutableLiveData(0)
    val resendAttemptsNumber: LiveData<Int> = _resendAttemptsNumber

    val canGoNext: LiveData<Boolean> = email.map { !it.isNullOrBlank() }

    /**
     * LiveEvent hands each posted state to observers once instead of replaying it when the view
     * subscribes again.
     */
    val authProceedingState = LiveEvent<ScreenEvent.AuthProceedingState>()

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun logIn() {
        // With no email entered, nothing happens, and loading is not shown either.
        email.value?.let { e ->
            isLoadingSubject.onNext(true)

            // Drops a request still pending, so repeated taps leave only the latest one
            // subscribed.
            disposables.clear()

            val single = repository
                .loginWithEmail(e)
                .observeOn(AndroidSchedulers.mainThread())

            disposables += single.subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onSuccess = {
                    isLoadingSubject.onNext(false)

                    val time = System.currentTimeMillis()
                    authProceedingState.postValue(
                        ScreenEvent.AuthProceedingState(it.accessToken, e, time)
                    )

                    resendAttemptsNumber.value?.let {
                        // For example, a count of 0 becomes 1 and is saved under this email with
                        // the same preferences call resend uses.
                        _resendAttemptsNumber.postValue(it + 1)

                        preferencesRepository.saveNumberOfOTPAttempts(it + 1, e)
                    }
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Cancels any pending request when the model is discarded, so its callbacks no longer run.
        disposables.clear()
    }

}
