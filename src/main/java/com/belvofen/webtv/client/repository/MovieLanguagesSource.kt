/*
 * Turns a customer, API and config triple into the movie languages the customer may see, rewriting
 * their images through LanguagesWithImagesRewriter.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Maps the triple to movie languages with image paths prefixed by the content URL, in language
 * order.
 */
internal object MovieLanguagesSource :
    (Triple<out Customer, out PublicApi, out Config>) -> ObservableSource<out List<Language>> {
    override fun invoke(triple: Triple<out Customer, out PublicApi, out Config>): ObservableSource<out List<Language>> {
        val serviceSpecIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
        // Customers with no VOD movie service get an empty list and no request is made. Otherwise
        // the first emission of the language request is turned into a single and passed to
        // InMemoryCacheManager.cache, with the key "movieLanguages" and the config's group TTL.
        return if (serviceSpecIds.isBlank()) Observable.just(emptyList()) else InMemoryCacheManager.cache(
            "movieLanguages",
            triple.third.cache.ttl.groups,
            triple.second.getMovieLanguages(serviceSpecIds)
                .map { LanguagesWithImagesRewriter(triple)(it) }
                .firstOrError(),
        )
    }
}
