/*
 * Loads the live TV countries for the customer in the Triple, using its API and config. Image
 * paths get the configured content url prefixed in place, duplicates by id are dropped keeping the
 * first, and the rest are sorted by name. The first emitted list becomes a Single cached in memory
 * under its own fixed key.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

private object CountriesLoader : (Triple<Customer, PublicApi, Config>) -> ObservableSource<out List<Country>> {
    override fun invoke(triple: Triple<Customer, PublicApi, Config>): ObservableSource<out List<Country>> {
        val serviceSpecIds = triple.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
        // With no matching service ids, an empty list is emitted at once, skipping both the API
        // request and the cache.
        return if (serviceSpecIds.isBlank()) {
            Observable.just(emptyList())
        } else {
            val key = "tvCountries"
            val ttlMs = triple.third.cache.ttl.groups
            val request = triple.second
                .getTvCountries(serviceSpecIds)
                .map { list ->
                    list.forEach { country ->
                        for (picture in country.images) {
                            picture.path = triple.third.content.url + picture.path
                        }
                    }
                    list
                }
                .map { list -> list.distinctBy { it.id } }
                .map { list -> list.sortedBy { it.name } }
                .subscribeOn(Schedulers.computation())
                .firstOrError()

            // This uses the same groups TTL from the config as the categories loader.
            InMemoryCacheManager.cache(key, ttlMs, request)
        }
    }
}
