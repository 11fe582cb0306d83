/*
 * Supplies the TV show genres for a customer. It builds VOD TV-show service spec ids from the
 * customer, fetches the genres for those ids through the PublicApi and fixes their image URLs. The
 * stream is handed to the in-memory cache under the fixed key "tvShowGenres", with the config's
 * groups TTL.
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
import io.reactivex.ObservableSource

internal object TvShowGenresSource : (Triple<Customer, PublicApi, Config>) -> ObservableSource<out List<Genre>> {
    override fun invoke(triple: Triple<Customer, PublicApi, Config>): ObservableSource<out List<Genre>> =
            getServiceSpecIds(triple.first, ServiceType.VOD,
            ContentType.TV_SHOW)
            .let { specIds ->
                if (specIds.isBlank()) Observable.just(listOf()) else {
                    // Cached in memory for the configured groups TTL
                    InMemoryCacheManager.cache("tvShowGenres", triple.third.cache.ttl.groups, triple.second
                            .getTvShowGenres(specIds)
                            .map { GenreImageUrlFixer(triple)(it) })
                }
            }
}
