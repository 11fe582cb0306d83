/*
 * Activates a product code through the customer repository and reports the provider or the error
 * through callbacks. Callers register onError and onActivated before calling activate. isLoading
 * is true while a request runs. Results arrive on the main thread.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class ProductActivationViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = CustomerRepository.getInstance(app)

    val isLoading = BehaviorSubject.createDefault(false)

    private val disposables = CompositeDisposable()
    /**
     * Both handlers start as no-ops, so a result that arrives before registration is dropped.
     */
    private var errorHandler: (Throwable) -> Unit = {}
    private var productActivatedHandler: (ServiceProvider) -> Unit = {}

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun onActivated(productActivatedHandler: (ServiceProvider) -> Unit) {
        this.productActivatedHandler = productActivatedHandler
    }

    fun activate(code: String) {
        isLoading.onNext(true)
        // Clearing cancels any earlier activation still running, so only the latest code can reach
        // the handlers.
        disposables.clear()

        // Takes the first emitted service provider, activates the code, then emits that same
        // provider. If the provider stream completes empty, the Single fails with
        // NoSuchElementException and goes to onError.
        val single = repository.serviceProvider
            .firstElement()
            .flatMapSingle { serviceProvider ->
                repository.activateProduct(code)
                    .andThen(Single.just(serviceProvider))
            }
            .observeOn(AndroidSchedulers.mainThread())
        disposables += single.subscribeBy(
            onError = {
                isLoading.onNext(false)
                errorHandler(it)
            },
            onSuccess = { serviceProvider ->
                isLoading.onNext(false)
                productActivatedHandler(serviceProvider)
            }
        )
    }

    /**
     * Cancels any pending activation so no handler runs after the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
