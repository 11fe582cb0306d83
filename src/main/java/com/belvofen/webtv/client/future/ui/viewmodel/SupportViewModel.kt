/*
 * Builds the rows of a support screen: a header with the service provider's contact details and a
 * block of device and customer diagnostics. Creating the view model starts loading, which combines
 * four repository streams into a two-item list posted to `items`. `isLoading` turns false on every
 * stream event. Calling `load` again replaces the running subscription, and `onCleared` ends it.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

class SupportViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Holds the active combined subscription so a reload or clearing can dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Starts true so the screen shows loading before the first combined value arrives.
     */
    val isLoading = MutableLiveData(true)
    val items = MutableLiveData<List<Item>>()

    private val deviceRepository: DeviceRepository
    private val customerRepository: CustomerRepository
    private val infoRepository: InfoRepository

    init {
        deviceRepository = DeviceRepository.getInstance(app)
        customerRepository = CustomerRepository.getInstance(app)
        infoRepository = InfoRepository.getInstance(app)
        // Runs after all three repositories are assigned, since `load` reads them.
        load()
    }

    /**
     * Marker type that lets both row kinds share one list in `items`.
     */
    interface Item

    data class HeaderItem(
        val supportEmail: CharSequence,
        val infoEmail: CharSequence,
        val title: CharSequence,
        val address: CharSequence,
        val site: CharSequence,
        val description: CharSequence
    ) : Item

    data class SupportDetailsItem(
        val deviceType: String,
        val deviceBrand: String,
        val deviceModel: String,
        val udid: String,
        val publicIp: String,
        val localIp: String,
        val wifiMac: String,
        val ethernetMac: String,
        val appVersion: String,
        val serialNumber: String,
        val name: String,
        val email: String
    ) : Item

    fun load() {
        isLoading.postValue(true)
        // Disposing the previous subscription stops an older stream from still posting stale lists
        // to `items`.
        disposable?.dispose()
        // Each source falls back to a default value on error
        disposable = Observables.combineLatest(
            customerRepository.serviceProvider.onErrorReturn {
                // `combineLatest` emits only after every source has produced a value, so a source
                // that never emits leaves `isLoading` true and `items` empty.
                DefaultServiceProvider(FutureUtils.getContext(this))
            },
            infoRepository.publicIp.onErrorReturn { "" },
            deviceRepository.localIpAddress.onErrorReturn { "" },
            customerRepository.customer.onErrorReturn { Customer() },
            { serviceProvider, publicIp, localIp, customer ->
                listOf(
                    HeaderItem(
                        serviceProvider.supportEmail ?: "",
                        serviceProvider.email ?: "",
                        serviceProvider.title ?: "",
                        serviceProvider.address?.formattedAddress ?: "",
                        serviceProvider.www ?: "",
                        serviceProvider.description ?: ""
                    ),
                    SupportDetailsItem(
                        deviceRepository.deviceType.name,
                        DeviceRepository.getSystemBrand() ?: Build.BRAND,
                        DeviceRepository.getSystemModel() ?: Build.MODEL,
                        deviceRepository.uuid,
                        publicIp,
                        localIp,
                        deviceRepository.wifiMac,
                        deviceRepository.ethernetMac,
                        "1.3.83",
                        deviceRepository.serial,
                        customer.fullName ?: "",
                        customer.email ?: ""
                    )
                )
            }).doOnEach {
            // `doOnEach` also fires on completion or error, so loading clears even if the combined
            // stream ends without a value.
            isLoading.postValue(false)
        }.subscribe {
            // `postValue` may be called off the main thread; if several lists arrive before
            // dispatch, only the last is delivered.
            items.postValue(it)
        }
    }

    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }
}
