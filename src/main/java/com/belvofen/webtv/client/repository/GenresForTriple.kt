/*
 * Produces the movie genre list for a customer, API client and config Triple, emitting an empty
 * list when the customer yields no movie VOD service spec ids. Otherwise it fetches genres through
 * the API, prefixes their picture paths with GenresPictureUrls, and caches the result with the
 * config's groups TTL.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager

import io.reactivex.Observable
import io.reactivex.ObservableSource

import kotlin.Triple

internal object GenresForTriple :
    (Triple<Customer, PublicApi, Config>) -> ObservableSource<out List<Genre>> {
    override fun invoke(
        triple: Triple<Customer, PublicApi, Config>
    ): ObservableSource<out List<Genre>> {
        val serviceSpecIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
        return if (serviceSpecIds.isBlank()) {
            // no movie VOD service specifications: nothing to request
            Observable.just(listOf())
        } else {
            // The key is the fixed string "movieGenres". firstOrError keeps only the first emitted
            // list and signals an error if the API completes without emitting.
            InMemoryCacheManager.cache(
                "movieGenres"
                , triple.third.cache.ttl.groups
                , triple.second.getMovieGenres(serviceSpecIds).map { GenresPictureUrls(triple)(it) }
                    .firstOrError()
            )
        }
    }
}
