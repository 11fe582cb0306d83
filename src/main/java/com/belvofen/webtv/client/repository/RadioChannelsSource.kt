/*
 * Builds the radio channel list for a customer: it derives service spec ids, fetches channels
 * through the api, and sorts them by number. It then prefixes image paths with the config's
 * content url and caches the single result under a fixed key with the configured channel ttl.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.getServiceSpecIds

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

internal object RadioChannelsSource :
    (Triple<Customer, PublicApi, Config>) -> ObservableSource<out List<RadioChannel>> {

    override fun invoke(triple: Triple<Customer, PublicApi, Config>): ObservableSource<out List<RadioChannel>> {
        val specIds = triple.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)
        // Blank spec ids emit an empty list without calling the api or the cache.
        if (specIds.isBlank()) return Observable.just(emptyList())

        val ttl = triple.third.cache.ttl.channels
        val source = triple.second.getRadioChannels(specIds).map { channels ->
            channels.sortedBy { it.number }.also {
                it.forEach {
                    it.backgrounds.forEach {
                        // Paths change in place, and the url is prepended as is, with no separator
                        // added.
                        it.path = triple.third.content.url + it.path
                    }
                    it.logos.forEach {
                        it.path = triple.third.content.url + it.path
                    }
                }
            }
        }.subscribeOn(Schedulers.computation()).firstOrError()

        return InMemoryCacheManager.cache("radioChannels", ttl, source)
    }
}
