/*
 * Loads active and expired subscriptions together with the config from CustomerRepository and
 * republishes them as deduplicated streams for a screen. Construction calls onRefresh, which marks
 * loading, drops the previous combined subscription and subscribes again. Each combined emission
 * clears loading, pushes both lists and posts the voucher flag. Errors also clear loading and go
 * to the handler set through onError.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.repository.CustomerRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class SubscriptionsViewModel(app: Application) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()
    private val repository = CustomerRepository.getInstance(app)

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val activeSubscriptionsSubject = BehaviorSubject.create<List<Subscription>>()
    private val expiredSubscriptionsSubject = BehaviorSubject.create<List<Subscription>>()

    /**
     * Until onError is called, errors reach this handler and are ignored.
     */
    private var errorHandler: (Throwable) -> Unit = { }

    /**
     * Stays false until the first config arrives.
     */
    val voucherEnabled = MutableLiveData(false)

    /**
     * This runs before the public streams below are built, but onRefresh only uses fields declared
     * above, which are already set.
     */
    init {
        onRefresh()
    }

    val activeSubscriptions = activeSubscriptionsSubject.distinctUntilChanged()
    val expiredSubscriptions = expiredSubscriptionsSubject.distinctUntilChanged()
    /**
     * A value must hold for 200 ms before it is emitted, and it arrives on RxJava's computation
     * scheduler, not the main thread.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject
            .distinctUntilChanged()
            // Prevents brief still loading display on fast refresh.
            .debounce(200, TimeUnit.MILLISECONDS)

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun onRefresh() {
        isLoadingSubject.onNext(true)
        // Clearing disposes the previous load so that only one stream feeds the subjects, and the
        // composite remains usable for the next add.
        disposables.clear()
        // combineLatest emits only after all three sources have emitted once, and then again on
        // any later change.
        disposables += Observables.combineLatest(repository.activeSubscriptions, repository.expiredSubscriptions, repository.config)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            isLoadingSubject.onNext(false)
                            errorHandler(it)
                        },
                        onNext = {
                            isLoadingSubject.onNext(false)
                            activeSubscriptionsSubject.onNext(it.first)
                            expiredSubscriptionsSubject.onNext(it.second)
                            voucherEnabled.postValue(it.third.voucher.isEnabled)
                        }
                )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
