/*
 * Gathers account data from the customer and auth repositories into one Data object for the
 * account screen, with a three-way State. refresh runs once at construction and combines five
 * sources. Once all five have emitted, every further emission builds a new Data, posts it and sets
 * Content. Any failure sets Error and ends the combination. A failure in logOut is reported the
 * same way, while its success changes no state here.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

/**
 * The account screen: the customer, the active subscriptions, the provider, whether a voucher can
 * be activated and whether other devices can log in with a QR code; and logging out.
 */
class AccountDetailsViewModel(app: Application) : AndroidViewModel(app) {

    sealed class State {
        object Loading : State()
        object Content : State()
        class Error(val error: Throwable) : State()
    }

    class Data(
        val customer: Customer,
        val subscriptions: List<Subscription>,
        val serviceProvider: ServiceProvider,
        val isVoucherActivationAllowed: Boolean,
        val hasQrAuthMethod: Boolean,
    )

    private val customerRepository = CustomerRepository.getInstance(app)
    private val authRepository = AuthRepository.getInstance(app)
    private val disposables = CompositeDisposable()

    private val mState = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = mState

    private val mData = MutableLiveData<Data>()
    val data: LiveData<Data> = mData

    /**
     * Loading starts on construction, with no call needed from the UI.
     */
    init {
        refresh()
    }

    fun refresh() {
        mState.postValue(State.Loading)
        // Also disposes a logOut still in flight, because both share this composite.
        disposables.clear()
        // Voucher activation is allowed when either this resource flag or the server config
        // enables it. The flag is read again on each refresh.
        val voucherEnabled = getApplication<Application>().resources.getBoolean(R.bool.voucher_enabled)
        disposables += Observables.combineLatest(
            customerRepository.customer,
            customerRepository.activeSubscriptions,
            customerRepository.serviceProvider,
            customerRepository.config,
            authRepository.hasQrCodeAuthMethod().toObservable()
        ) { customer, subscriptions, provider, config, hasQr ->
            Data(customer, subscriptions, provider, voucherEnabled || config.voucher.isEnabled, hasQr)
        }.subscribeBy(
            onError = { mState.postValue(State.Error(it)) },
            onNext = {
                mData.postValue(it)
                mState.postValue(State.Content)
            }
        )
    }

    fun logOut() {
        // Kept in the shared composite, so a later refresh or onCleared cancels it.
        disposables += authRepository.logOut().subscribeBy(onError = { mState.postValue(State.Error(it)) })
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
