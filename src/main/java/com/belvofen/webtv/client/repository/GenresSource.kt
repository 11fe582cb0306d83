/*
 * Produces the TV genre list from the customer, API and config carried in one triple. If the
 * customer has live TV service spec ids, one API request is mapped through GenresMapper,
 * subscribed on the computation scheduler and cut to its first item. That result is cached in
 * memory with the config's group TTL. If there are no ids, an empty list is emitted at once and no
 * request is made.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

@Suppress("RedundantLambdaArrow")
private object GenresSource : Function<Triple<Customer, PublicApi, Config>, Observable<out List<Genre>>> {
    override fun apply(triple: Triple<Customer, PublicApi, Config>): Observable<out List<Genre>> {
        // The ids come back joined into one string, so a blank value means there is nothing to ask
        // the API for.
        val serviceSpecIds = triple.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
        return if (serviceSpecIds.isNotBlank()) {
            // The key is fixed, so every call shares one cache entry whatever customer the triple
            // holds.
            InMemoryCacheManager.cache(
                key = "tvGenres",
                ttl = triple.third.cache.ttl.groups,
                single = triple.second.getTvGenres(serviceSpec = serviceSpecIds)
                    .map(GenresMapper(triple))
                    .subscribeOn(Schedulers.computation())
                    .firstOrError()
            )
        } else {
            Observable.just(listOf())
        }
    }
}
