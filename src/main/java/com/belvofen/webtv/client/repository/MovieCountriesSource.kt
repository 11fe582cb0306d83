/*
 * Loads countries for the customer's VOD movie services and prefixes each country's image paths
 * with the config's content URL. It sorts the countries by name and hands the first list to
 * InMemoryCacheManager under a fixed key, with the group TTL. A blank spec id string
 * short-circuits to an empty list with no request.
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

internal object MovieCountriesSource :
    (Triple<out Customer, out PublicApi, out Config>) -> ObservableSource<out List<Country>> {

    override fun invoke(triple: Triple<out Customer, out PublicApi, out Config>): ObservableSource<out List<Country>> {
        val serviceSpecIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
        // onEach changes each image path in place and returns the same list. sortedBy then builds
        // a new list ordered by name, keeping the original order for equal names.
        return if (serviceSpecIds.isBlank()) Observable.just(emptyList()) else InMemoryCacheManager.cache(
            "movieCountries",
            triple.third.cache.ttl.groups,
            triple.second.getMovieCountries(serviceSpecIds)
                .map { countries ->
                    countries.onEach { country ->
                        country.images.forEach { picture -> picture.path = triple.third.content.url + picture.path }
                    }.sortedBy { it.name }
                }
                .firstOrError(),
        )
    }
}
