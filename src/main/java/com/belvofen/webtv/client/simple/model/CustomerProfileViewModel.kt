/*
 * Loads the customer's profile, the number of active subscriptions and whether QR sign-in is
 * available, and exposes each as a deduplicated stream or LiveData. Loading starts in init and can
 * be repeated with onRefresh, which clears earlier subscriptions first. logOut uses the same
 * disposables, so a refresh also cancels a pending log-out. Both paths raise the loading flag
 * while they run and pass failures to the handler set through onError.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class CustomerProfileViewModel(
        app: Application
) : AndroidViewModel(app) {

    private val customerSubject = BehaviorSubject.create<Customer>()

    private val activeSubscriptionsCountSubject = BehaviorSubject.createDefault(0)
    private val activeDevicesCountSubject = BehaviorSubject.createDefault(0)
    private val isLoadingSubject = BehaviorSubject.createDefault(false)

    private val disposables = CompositeDisposable()

    /**
     * The handler starts as a no-op, so an error from the load begun in init is dropped if it
     * arrives before onError is called.
     */
    private var errorHandler: (Throwable) -> Unit = {}

    private val customerRepository = CustomerRepository.getInstance(app)
    private val authRepository = AuthRepository.getInstance(app)

    private val mHasQrAuthMethod = BehaviorSubject.createDefault(false)
    val hasQrAuthMethod: LiveData<Boolean> = mHasQrAuthMethod.distinctUntilChanged().toLiveData()

    val customer: Observable<Customer> = customerSubject.distinctUntilChanged()
    val activeSubscriptionsCount: Observable<Int> = activeSubscriptionsCountSubject.distinctUntilChanged()
    val activeDevicesCount: Observable<Int> = activeDevicesCountSubject.distinctUntilChanged()
    /**
     * The flag is deduplicated and then debounced by 200 ms: a refresh that sets true and then
     * false within 200 ms emits only false.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject
            .distinctUntilChanged()
            .debounce(200, TimeUnit.MILLISECONDS)

    init {
        onRefresh()
    }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    override fun onCleared() {
        // Unlike clear, dispose also disposes anything added to the container afterwards.
        disposables.dispose()
        super.onCleared()
    }

    fun logOut() {
        isLoadingSubject.onNext(true)

        disposables += authRepository
                .logOut()
                .subscribeBy(
                        onError = {
                            isLoadingSubject.onNext(false)
                            errorHandler.invoke(it)
                        },
                        onComplete = {
                            isLoadingSubject.onNext(false)
                        }
                )
    }

    fun onRefresh() {
        isLoadingSubject.onNext(true)
        disposables.clear()

        // combineLatest emits only after all three sources have emitted. It then emits again
        // whenever any one of them does, so every later change refreshes all three outputs.
        disposables += Observables
                .combineLatest(
                        customerRepository.customer,
                        customerRepository.activeSubscriptions,
                        authRepository.hasQrCodeAuthMethod().toObservable()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            isLoadingSubject.onNext(false)
                            errorHandler.invoke(it)
                        },
                        onNext = {
                            isLoadingSubject.onNext(false)
                            customerSubject.onNext(it.first)
                            activeSubscriptionsCountSubject.onNext(it.second.size)
                            mHasQrAuthMethod.onNext(it.third)
                        }
                )
    }
}
