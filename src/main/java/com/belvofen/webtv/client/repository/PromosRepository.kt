/*
 * Builds the promo streams for the app's launcher, promotions, ticker and catalog screens from the
 * public API. Each stream combines login state, the API client and config, and on any change
 * switches to a cached fetch for one service spec and content-type list. Fetched promos get
 * absolute picture paths and are sorted by order, then each property filters them by promo type.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.promo.PromoType
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class PromosRepository(context: Context) : ApiRepository(context) {
  /**
   * Read only while logged in; switchMap in getPromos drops this stream when the user logs out.
   */
  private val customer = CustomerRepository.getInstance(context).customer
  /**
   * The three APP streams split by type: clips go to launcher, tickers to ticker, and every other
   * type to promotions, so each APP promo lands in exactly one of them.
   */
  val launcherPromos = getPromos(ContentType.APP).map { it.filter { it.type == PromoType.PROMO_CLIP } }
  val promotions = getPromos(ContentType.APP).map { it.filter { it.type != PromoType.PROMO_CLIP && it.type != PromoType.PROMO_TICKER } }
  val ticker = getPromos(ContentType.APP).map { it.filter { it.type == PromoType.PROMO_TICKER } }
  /**
   * Catalog streams drop only tickers, so clips and every other type remain.
   */
  val tvCatalogPromos = getPromos(ContentType.TV).map { it.filter { it.type != PromoType.PROMO_TICKER } }
  val moviesCatalogPromos = getPromos(ContentType.MOVIE).map { it.filter { it.type != PromoType.PROMO_TICKER } }
  val tvShowsCatalogPromos = getPromos(ContentType.TV_SHOW).map { it.filter { it.type != PromoType.PROMO_TICKER } }
  val radioCatalogPromos = getPromos(ContentType.RADIO).map { it.filter { it.type != PromoType.PROMO_TICKER } }

  // Accessor forms that callers use.
  @JvmName("promotionsOf") fun getPromotions() = promotions
  @JvmName("moviesCatalogPromosOf") fun getMoviesCatalogPromos() = moviesCatalogPromos

  companion object : AndroidSingleton<PromosRepository>() {
    override fun onCreateInstance(context: Context) = PromosRepository(context)
  }

  /**
   * The joined list always starts with ALL, so getPromos(ContentType.TV) asks for two types, ALL
   * first, and its cache key differs from the APP streams' key.
   */
  private fun getPromos(vararg contentType: ContentType) =
          Observables.combineLatest(
                  Account.isLoggedInObservable(context).switchMap {
                    // A logged-out user gets an empty Customer, so combineLatest keeps emitting
                    // and the spec falls back to config.
                    if (it) customer else Observable.just(Customer())
                  },
                  publicApi,
                  config
          )
                  .switchMap {
                    (customer, publicApi, config) ->
                    val settingsServiceSpecId = customer.getServiceSpecIds()
                    // A blank spec from the customer's settings means the launcher promo spec from
                    // config is used instead.
                    val serviceSpecId =
                            if (settingsServiceSpecId.isBlank())
                              config.ui.launcher.promo.serviceSpec
                            else
                              settingsServiceSpecId
                    val contentTypes =
                            (listOf(ContentType.ALL) + contentType)
                                    .joinToString(",")
                    // Streams for the same service spec and content types share one cache group, so launcher,
                    // promotions and ticker reuse one APP fetch until the groups TTL ends.
                    InMemoryCacheManager.cache(
                            key = "promos_${serviceSpecId}_$contentTypes",
                            ttl = config.cache.ttl.groups,
                            single = publicApi.getPromos(
                                    serviceSpec = serviceSpecId,
                                    deviceType = deviceRepository.deviceType,
                                    devicePlatform = deviceRepository.platform,
                                    contentType = if (contentTypes.isNotBlank()) contentTypes else null
                            ).map {
                              // Picture paths come relative to the content server
                              for (promo in it) {
                                // Prefixes each path with config.content.url, changing the fetched
                                // promo objects in place before sorting.
                                for (picture in promo.backgrounds)
                                  picture.path = config.content.url + picture.path
                                for (picture in promo.images)
                                  picture.path = config.content.url + picture.path
                              }
                              it
                                      .sortedBy { it.order }
                            }.firstOrError())
                  }
}
