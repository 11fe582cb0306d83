/*
 * Moves a product activation screen through states held in one BehaviorSubject. It starts at
 * ContentState, shows LoadingState while activate runs, then ends in ProductActivatedState or
 * ErrorState. onCreateState exposes that subject on the main thread, and resetState cancels any
 * pending activation and returns to ContentState.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import com.belvofen.webtv.client.repository.CustomerRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class ProductActivationViewModel(app: Application) : StateViewModel(app) {
    private val customerRepository = CustomerRepository.getInstance(app)
    /**
     * As a BehaviorSubject, it gives each new subscriber the current state first.
     */
    private val extraState = BehaviorSubject.createDefault(ContentState() as StateViewModel.State)
    private val disposables = CompositeDisposable()

    override fun onCreateState(): Observable<StateViewModel.State> {
        return extraState.observeOn(AndroidSchedulers.mainThread())
    }

    fun activate(code: String) {
        // Clearing here only clears the pending subscriptions. That cancels an earlier
        // activation, so its result cannot overwrite the state of this one.
        disposables.clear()
        extraState.onNext(LoadingState())
        disposables += customerRepository
            .activateProduct(code.uppercase())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    extraState.onNext(ErrorState(it))
                },
                onComplete = {
                    extraState.onNext(ProductActivatedState())
                }
            )
    }

    /**
     * Clearing first stops a pending activation from replacing the ContentState set next.
     */
    override fun resetState() {
        disposables.clear()
        extraState.onNext(ContentState())
        super.resetState()
    }

    /**
     * clear, unlike dispose, leaves the container usable, so activate and resetState clear it
     * directly and then subscribe again.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Any two ContentState instances are equal, so equality checks treat each new instance as the
     * same state. LoadingState and ProductActivatedState follow the same rule.
     */
    class ContentState : StateViewModel.State {
        override fun equals(other: Any?): Boolean = other is ContentState

        override fun hashCode(): Int = ContentState::class.java.name.hashCode()
    }

    /**
     * Equal only when the wrapped errors are equal, so two different failures count as distinct
     * states.
     */
    class ErrorState(val error: Throwable) : StateViewModel.State {
        override fun equals(other: Any?) = other is ErrorState && other.error == this.error

        override fun hashCode(): Int = error.hashCode()
    }

    class LoadingState : StateViewModel.State {
        override fun equals(other: Any?): Boolean = other is LoadingState

        override fun hashCode(): Int = LoadingState::class.java.name.hashCode()
    }

    class ProductActivatedState : StateViewModel.State {
        override fun equals(other: Any?): Boolean = other is ProductActivatedState

        override fun hashCode(): Int = ProductActivatedState::class.java.name.hashCode()
    }
}
