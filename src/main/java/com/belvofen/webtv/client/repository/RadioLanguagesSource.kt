/*
 * Supplies the radio languages for the customer's radio service spec ids. When spec ids exist, the
 * API result goes through LanguagesWithImagesRewriter, which rewrites image paths, removes
 * duplicates and sorts. The result is then cut to its first emission and cached in memory under a
 * fixed key, using the config's group TTL.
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
import io.reactivex.schedulers.Schedulers
import kotlin.Triple

internal object RadioLanguagesSource :
  (Triple<Customer, PublicApi, Config>) -> ObservableSource<out List<Language>> {
  override fun invoke(triple: Triple<Customer, PublicApi, Config>): ObservableSource<out List<Language>> {
    val serviceSpecIds = triple.first.getServiceSpecIds(
      ServiceType.RADIO,
      ContentType.RADIO
    )
    // A blank spec id string emits one empty list and skips the cache, so nothing is stored under
    // that key.
    return if (serviceSpecIds.isBlank())
      Observable.just(emptyList())
    else
      InMemoryCacheManager.cache(
        "radioLanguages",
        triple.third.cache.ttl.groups,
        triple.second.getRadioLanguages(serviceSpecIds)
          .map { LanguagesWithImagesRewriter(triple)(it) }
          .subscribeOn(Schedulers.computation())
          .firstOrError()
      )
  }
}
