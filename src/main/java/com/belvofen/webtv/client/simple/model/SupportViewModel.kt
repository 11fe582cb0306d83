/*
 * Exposes support-screen data to a UI as streams: provider contact details, public IP, customer
 * identity and device identifiers. Each value is held in a BehaviorSubject, so a late subscriber
 * gets the latest value. Each is published through a distinctUntilChanged view, so repeated values
 * are dropped. onRefresh runs once from init and again on demand. It combines customer, service
 * provider and public IP from the repositories and pushes their fields into the subjects on the
 * main thread. Its subscription lives in one CompositeDisposable that is cleared on each refresh
 * and when the model is cleared.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.ifNullOrBlank
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SupportViewModel(app: Application) : AndroidViewModel(app) {

    //
    // Fields
    //

    private val context: Context = app
    /**
     * Seeds the provider stream in onRefresh, so provider fields show this provider's values until
     * the repository emits one.
     */
    private val defaultServiceProvider = DefaultServiceProvider(context)

    //
    // Backing streams
    //

    private val supportEmailSubject = BehaviorSubject.create<String>()
    private val infoEmailSubject = BehaviorSubject.create<String>()
    private val supportAddressSubject = BehaviorSubject.create<String>()
    private val supportSiteSubject = BehaviorSubject.create<String>()
    private val providerNameSubject = BehaviorSubject.create<String>()
    private val publicIpSubject = BehaviorSubject.create<String>()

    private val customerIdSubject = BehaviorSubject.create<String>()
    private val customerNameSubject = BehaviorSubject.create<String>()
    private val customerEmailSubject = BehaviorSubject.create<String>()

    private val disposables = CompositeDisposable()

    //
    // Repositories
    //

    private val repository: CustomerRepository = CustomerRepository.getInstance(context)
    private val infoRepository = InfoRepository.getInstance(context)
    private val deviceRepository = DeviceRepository.getInstance(context)

    //
    // Public streams
    //

    val supportEmail = supportEmailSubject.distinctUntilChanged()
    val infoEmail = infoEmailSubject.distinctUntilChanged()
    val supportAddress = supportAddressSubject.distinctUntilChanged()
    val supportSite = supportSiteSubject.distinctUntilChanged()
    val providerName = providerNameSubject.distinctUntilChanged()
    val publicIp = publicIpSubject.distinctUntilChanged()

    val customerId = customerIdSubject.distinctUntilChanged()
    val customerName = customerNameSubject.distinctUntilChanged()
    val customerEmail = customerEmailSubject.distinctUntilChanged()

    /**
     * Device type and UUID are read once, at construction, and every subscriber gets that same
     * value. Brand and model use the repository's value when it is non-null and fall back to the
     * Build constants otherwise.
     */
    val deviceType: Observable<DeviceType> = Observable.just(deviceRepository.getDeviceType())
    val deviceBrand: Observable<String> = Observable.just(DeviceRepository.systemBrand ?: Build.BRAND)
    val deviceModel: Observable<String> = Observable.just(DeviceRepository.systemModel ?: Build.MODEL)
    val udid: Observable<String> = Observable.just(deviceRepository.getUuid())
    /**
     * The MAC addresses are re-read on every combined emission in onRefresh rather than fixed at
     * construction.
     */
    private val wifiMacSubject = BehaviorSubject.create<String>()
    val wifiMac = wifiMacSubject.distinctUntilChanged()
    private val ethernetMacSubject = BehaviorSubject.create<String>()
    val ethernetMac = ethernetMacSubject.distinctUntilChanged()

    //
    // Methods
    //

    init {
        onRefresh()
    }

    /**
     * combineLatest emits only after all three sources have emitted. The seeds (empty Customer(),
     * the default provider and "") make the first triple appear at once. After that, each
     * repository emission yields a new triple with the latest of the other two. concatArrayEager
     * subscribes to the repository stream immediately but delivers its items only after its seed.
     * Repository errors are handed to retryWhen with RetryWithDelay(10, SECONDS).
     */
    fun onRefresh() {
        // Drops the previous chain first, so repeated refreshes never leave two subscriptions
        // writing into the same subjects. clear, unlike dispose, keeps the container usable.
        disposables.clear()
        disposables += Observables.combineLatest(
            Observable.concatArrayEager(
                Observable.just(Customer()),
                repository.customer.retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            ),
            Observable.concatArrayEager(
                Observable.just(defaultServiceProvider),
                repository.serviceProvider.retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            ),
            Observable.concatArrayEager(
                Observable.just(""),
                infoRepository.publicIp.retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // Null or blank fields become "". RxJava 2 subjects throw on onNext(null).
                supportEmailSubject.onNext(it.second.supportEmail.ifNullOrBlank(""))
                infoEmailSubject.onNext(it.second.contentEmail.ifNullOrBlank(""))
                supportAddressSubject.onNext(it.second.address?.formattedAddress.ifNullOrBlank(""))
                supportSiteSubject.onNext(it.second.www.ifNullOrBlank(""))
                providerNameSubject.onNext(it.second.title.ifNullOrBlank(""))
                publicIpSubject.onNext(it.third.ifNullOrBlank(""))
                customerIdSubject.onNext(it.first.id.ifNullOrBlank(""))
                customerNameSubject.onNext(it.first.fullName.ifNullOrBlank(""))
                customerEmailSubject.onNext(it.first.email.ifNullOrBlank(""))
                wifiMacSubject.onNext(deviceRepository.wifiMac)
                ethernetMacSubject.onNext(deviceRepository.getEthernetMac())
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the refresh subscription, so repository streams stop delivering into this model
        // once it is cleared.
        disposables.clear()
    }

}
