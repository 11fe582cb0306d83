/*
 * Supplies the TV-show language list for a customer. If the customer has VOD TV-show service spec
 * ids, it fetches languages from PublicApi, prefixes their image paths through
 * LanguageImageUrlFixer and caches the resulting stream in memory.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.Collections

import kotlin.Triple

/**
 * METHOD:
 *      languages
 */
internal object TvShowLanguagesSource : (Triple<Customer, PublicApi, Config>) -> ObservableSource<List<Language>> {
    override fun invoke(triple: Triple<Customer, PublicApi, Config>): ObservableSource<List<Language>> {
        val serviceSpecIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
        return if (serviceSpecIds.isBlank()) {
            // With no matching services it emits a single empty list, and neither the API nor the
            // cache is touched.
            Observable.just(Collections.emptyList())
        } else {
            // The entry uses the fixed key "tvShowLanguages" and the config's group TTL, and the
            // image-path map step is part of the stream handed to the cache.
            InMemoryCacheManager.cache(
                "tvShowLanguages",
                triple.third.cache.ttl.groups,
                triple.second.getTvShowLanguages(serviceSpecIds)
                    .map { LanguageImageUrlFixer(triple)(it) }
            )
        }
    }
}
