/*
 * Loads the live TV categories for the customer in the Triple, using its API and config. Picture
 * paths get the configured content url prefixed, duplicates by id are dropped keeping the first,
 * and the rest are sorted by order. The first emitted list becomes a Single that is cached in
 * memory under a fixed key.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

private object CategoriesLoader : (Triple<Customer, PublicApi, Config>) -> ObservableSource<out List<Category>> {
    override fun invoke(triple: Triple<Customer, PublicApi, Config>): ObservableSource<out List<Category>> {
        val serviceSpecIds = triple.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
        // A blank id string means no matching service, so an empty list is emitted and neither the
        // API nor the cache is used.
        return if (serviceSpecIds.isBlank()) {
            Observable.just(emptyList())
        } else {
            val key = "tvCategories"
            val ttlMs = triple.third.cache.ttl.groups
            val request = triple.second
                .getTvCategories(serviceSpecIds)
                .map { list ->
                    list.forEach { category ->
                        for (picture in category.backgrounds) {
                            // This is plain concatenation done in place on the received object, so
                            // base "B/" and path "p.png" give "B/p.png".
                            picture.path = triple.third.content.url + picture.path
                        }

                        for (picture in category.posters) {
                            picture.path = triple.third.content.url + picture.path
                        }
                    }
                    list
                }
                .map { list -> list.distinctBy { it.id } }
                .map { list -> list.sortedBy { it.order } }
                .subscribeOn(Schedulers.computation())
                .firstOrError()

            // The cache is given the Single with a TTL taken from the config's groups setting.
            InMemoryCacheManager.cache(key, ttlMs, request)
        }
    }
}
