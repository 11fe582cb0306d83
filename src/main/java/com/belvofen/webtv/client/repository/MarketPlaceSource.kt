/*
 * Produces the downloadable applications, checking the current customer's services first only when
 * the boolean resource enables it.
 */
package com.belvofen.webtv.client.repository

import android.content.Context

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Application

import io.reactivex.Single

internal class MarketPlaceSource(private val context: Context, private val repository: DeviceRepository) :
    () -> Single<List<Application>> {

    override fun invoke() = when {
        context.resources.getBoolean(R.bool.check_user_services_for_downloadable_apps) -> {
            val mapper = MarketPlaceCustomerMapper(repository)
            // Only the first customer emitted is used; if the customer stream completes without
            // emitting, the resulting Single fails.
            CustomerRepository.getInstance(context)
                .customer
                .firstOrError()
                .flatMap { mapper(it) }
        }
        else -> repository.getDownloadableApps()
    }
}
