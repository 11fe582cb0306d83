/*
 * Turns a customer into the downloadable applications, yielding an empty list without querying the
 * repository when the customer has no apps available.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.common.Application
import com.belvofen.webtv.client.api.entities.customer.Customer

import io.reactivex.Single
import io.reactivex.SingleSource

internal class MarketPlaceCustomerMapper(private val repository: DeviceRepository) :
    (Customer) -> SingleSource<List<Application>> {

    override fun invoke(customer: Customer): SingleSource<List<Application>> = when {
        !customer.appsAvailable() -> Single.just(emptyList())
        else -> repository.getDownloadableApps()
    }
}
