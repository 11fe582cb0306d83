/*
 * Gathers the customer, the service provider, the public IP and local device identifiers for a
 * support screen. load runs on creation and can run again later. It posts Loading, combines three
 * repository streams, and publishes the customer, the provider and a DeviceInfo built from the
 * latest values plus device repository fields. Each source passes through nullableIfError, and its
 * result is read through .value, which may be null.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.util.nullableIfError
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import io.reactivex.rxkotlin.Observables

class SupportViewModel(
        app: Application
): BaseViewModel(app) {

    val customer = MutableLiveData<Customer?>()
    val serviceProvider = MutableLiveData<ServiceProvider?>()
    val deviceInfo = MutableLiveData<DeviceInfo?>()
    /**
     * Holds no value until the load call in init posts Loading.
     */
    val state = MutableLiveData<State>()

    private val customerRepository = CustomerRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)


    init {
        load()
    }


    fun load() {
        state.postValue(State.Loading())
        // combineLatest emits only after all three sources have emitted at least once, then again
        // whenever any of them emits. Each later change therefore republishes customer,
        // serviceProvider and deviceInfo and posts Content again.
        disposeWhenCleared(
                Observables.combineLatest(
                        customerRepository.customer.nullableIfError(),
                        customerRepository.serviceProvider.nullableIfError(),
                        infoRepository.publicIp.nullableIfError()
                )
                        .subscribe { (customer, serviceProvider, publicIp) ->
                            this@SupportViewModel.customer.postValue(customer.value)
                            this@SupportViewModel.serviceProvider.postValue(serviceProvider.value)
                            // Blank identifiers, such as an empty MAC string, become null.
                            // DeviceInfo therefore never holds an empty or whitespace-only string
                            // in these fields.
                            deviceInfo.postValue(
                                    DeviceInfo(
                                            deviceType = deviceRepository.deviceType,
                                            UDID = deviceRepository.uuid.takeUnless { it.isNullOrBlank() },
                                            publicIP = publicIp.value.takeUnless { it.isNullOrBlank() },
                                            ethernetMAC = deviceRepository.ethernetMac.takeUnless { it.isNullOrBlank() },
                                            wiFiMAC = deviceRepository.wifiMac.takeUnless { it.isNullOrBlank() },
                                            deviceSerial = deviceRepository.serial.takeUnless { it.isNullOrBlank() }
                                    )
                            )
                            state.postValue(State.Content)
                        },
                ::load
        )
    }


    /**
     * Brand, model and app version come from Build and a constant unless passed in. The same
     * blank-to-null rule applies to them, so a blank Build.MODEL yields a null deviceModel.
     */
    data class DeviceInfo(
            val deviceType: DeviceType,
            val deviceBrand: String? = Build.BRAND.takeUnless { it.isNullOrBlank() },
            val deviceModel: String? = Build.MODEL.takeUnless { it.isNullOrBlank() },
            val UDID: String?,
            val publicIP: String?,
            val ethernetMAC: String?,
            val wiFiMAC: String?,
            val appVersion: String? = "1.3.83".takeUnless { it.isBlank() },
            val deviceSerial: String?,
    )

}
