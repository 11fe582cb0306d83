/*
 * Loads movie categories for the customer's VOD movie services and prefixes each category's poster
 * and background paths with the config's content URL. The first list emitted is handed to
 * InMemoryCacheManager under a fixed key, with the config's group TTL. With no matching spec ids,
 * it emits an empty list and skips both the API call and the cache.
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

internal object MovieCategoriesSource :
    (Triple<out Customer, out PublicApi, out Config>) -> ObservableSource<out List<Category>> {

    override fun invoke(triple: Triple<out Customer, out PublicApi, out Config>): ObservableSource<out List<Category>> {
        val serviceSpecIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
        // The key "movieCategories" is the same literal for every customer and every spec id set.
        // Only the first emission is kept, because of firstOrError.
        return if (serviceSpecIds.isBlank()) Observable.just(emptyList()) else InMemoryCacheManager.cache(
            "movieCategories",
            triple.third.cache.ttl.groups,
            triple.second.getMovieCategories(serviceSpecIds)
                .map { categories ->
                    categories.forEach { category ->
                        category.posters.forEach { picture -> picture.path = triple.third.content.url + picture.path }
                        category.backgrounds.forEach { picture -> picture.path = triple.third.content.url + picture.path }
                    }
                    // Returns the list it received, with its pictures' paths already changed in
                    // place.
                    categories
                }
                .firstOrError()
        )
    }
}
