/*
 * Loads the available auth methods together with the customer's service provider and turns the
 * outcome into a loading, content or error state for the UI. Calling refresh() drops any earlier
 * subscription, resets the state to loading and subscribes again, while the provider is published
 * separately through its own LiveData.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.util.isCertificateNotValidError
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class AuthMethodsViewModel(
        app: Application
) : AndroidViewModel(app) {
    private val authRepository = AuthRepository.getInstance(app)
    private val customerRepository = CustomerRepository.getInstance(app)
    /**
     * Starts in LoadingState so observers get a state before any data arrives.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState())
    private val disposables = CompositeDisposable()

    val serviceProvider = MutableLiveData<ServiceProvider>()
    /**
     * The state classes do not override equals, so distinctUntilChanged only filters out a
     * re-emission of the same instance.
     */
    val state = mState
            .distinctUntilChanged()
            .toLiveData()

    init {
        refresh()
    }

    fun refresh() {
        mState.onNext(LoadingState())

        // Disposes the previous load so its late results cannot overwrite the state of the new
        // one.
        disposables.clear()

        // combineLatest emits only once both sources have produced a value, then again whenever
        // either of them changes.
        disposables += Observables.combineLatest(authRepository.authMethods,
                customerRepository.serviceProvider)
                .doOnError { mState.onNext(ErrorState(it)) }
                .retry { it.isCertificateNotValidError }
                .subscribeBy(
                        onError = { mState.onNext(ErrorState(it)) },
                        onNext = {
                            serviceProvider.postValue(it.second)
                            mState.onNext(ContentState(it.first))
                        }
                )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    interface State
    class LoadingState : State
    class ContentState(val methods: List<AuthMethod>) : State
    class ErrorState(val error: Throwable) : State
}
