/*
 * Builds the observable state for a support screen: a loading state is emitted first, then online
 * states that combine customer, service provider, public IP and local IP. Customer data comes from
 * the repository only while logged in, and a placeholder customer is used otherwise. Device
 * details come from default parameters of the state classes, so each state carries them.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.os.Build

import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.account.Account

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

class SupportViewModel(app: Application) : StateViewModel(app) {

    private val deviceRepository: DeviceRepository = DeviceRepository.getInstance(context)

    private val customerRepository: CustomerRepository = CustomerRepository.getInstance(context)

    private val infoRepository: InfoRepository = InfoRepository.getInstance(context)

    override fun onCreateState(): Observable<State> {
        val loadingState = Observable.just<State>(LoadingState())

        val loggedIn = Account.isLoggedInObservable(context)

        // switchMap drops the earlier customer subscription whenever the login flag changes, so
        // logging out switches to EmptyCustomer instead of keeping the old customer's data.
        val customer = loggedIn.switchMap { isLoggedIn ->
            if (isLoggedIn)
                customerRepository.customer
            else
                Observable.just<Customer>(EmptyCustomer())
        }
        val provider = customerRepository.serviceProvider

        val publicIpState = infoRepository.publicIp
        val localIpState = deviceRepository.localIpAddress
        // combineLatest emits nothing until all four sources have emitted at least once; after
        // that, a new value from any one source builds a new OnlineState.
        val onlineState = Observables.combineLatest(
            customer,
            provider,
            publicIpState,
            localIpState
        ) { customer, provider, publicIp, localIp ->
            OnlineState(
                publicIp,
                localIp,
                customer.fullName ?: "",
                customer.email ?: "",
                provider
            )
        }

        // If the online stream fails, it completes empty, so the screen keeps the LoadingState
        // instead of receiving an error; every state is delivered on the main thread.
        return Observable.merge(
            loadingState,
            onlineState.onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Default arguments are evaluated on each construction and read deviceRepository then; it is
     * an inner class so those defaults can reach the view model's repositories and context.
     */
    open inner class OfflineState(
        val deviceType: String = Build.DEVICE,
        val deviceBrand: String = Build.BRAND,
        val deviceModel: String = Build.MODEL,
        val uid: String = deviceRepository.uuid,
        val ethernetMac: String = deviceRepository.ethernetMac,
        val wifiMac: String = deviceRepository.wifiMac,
        val appVersion: String = "1.3.83-10383999-1d0c930",
        val deviceSerial: String = deviceRepository.serial,
        val serviceProvider: ServiceProvider = DefaultServiceProvider(context)
    ) : State

    /**
     * Only serviceProvider is passed to the parent, so the device fields keep their defaults.
     */
    open inner class OnlineState(
        val publicIp: String,
        val localIp: String,
        val name: String,
        val email: String,
        provider: ServiceProvider
    ) : OfflineState(serviceProvider = provider)

    open inner class LoadingState : OfflineState()

    /**
     * When logged out, OnlineState shows "unknown" as the name, because only the name getters are
     * overridden.
     */
    class EmptyCustomer : Customer() {
        override fun getFirstName(): String = "unknown"
        override fun getLastName(): String = "unknown"
        override fun getFullName(): String = "unknown"
    }
}
