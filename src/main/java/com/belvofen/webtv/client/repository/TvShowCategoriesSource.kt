/*
 * Supplies the TV show categories for a customer. It builds VOD TV-show service spec ids from the
 * customer, fetches the categories for those ids through the PublicApi and fixes their image URLs.
 * The stream is handed to the in-memory cache under the fixed key "tvShowCategories", with the
 * config's groups TTL.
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

internal object TvShowCategoriesSource : (Triple<Customer, PublicApi, Config>) -> ObservableSource<out List<Category>>
{
    override fun invoke(triple: Triple<Customer, PublicApi, Config>): ObservableSource<out List<Category>> =
            getServiceSpecIds(triple.first, ServiceType.
            VOD, ContentType.TV_SHOW)
            .let { specIds ->
                if (specIds.isBlank()) Observable.just(listOf()) else {
                    // Cached in memory for the configured groups TTL
                    InMemoryCacheManager.cache("tvShowCategories", triple.third.cache.ttl.groups, triple.second
                            .getTvShowCategories(specIds)
                            .map { CategoryImageUrlFixer(triple)(it) })
                }
            }
}
