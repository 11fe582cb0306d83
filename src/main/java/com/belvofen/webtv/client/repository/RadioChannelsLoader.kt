/*
 * Fetches one page of radio channels for the customer's radio service spec ids, then rewrites
 * their image paths with RadioChannelsBackgroundRewriter. The loader's sort, top, skip and profile
 * shape the request. A customer whose spec id string is blank gets an empty list and no API call
 * is made.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.database.entity.getPgRating
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import kotlin.Triple

internal class RadioChannelsLoader(
  private val sort: String?,
  private val top: Int,
  private val skip: Int,
  private val profile: Nullable<Profile>,
  private val repository: RadioRepository
) : (Triple<Customer, PublicApi, Config>) -> SingleSource<out List<RadioChannel>> {
  override fun invoke(triple: Triple<Customer, PublicApi, Config>): SingleSource<out List<RadioChannel>> {
    val serviceSpecIds = triple.first.getServiceSpecIds(
      ServiceType.RADIO,
      ContentType.RADIO
    )
    // A blank spec id string returns an empty list at once, without calling the API.
    return if (serviceSpecIds.isBlank()) Single.just(emptyList())
    else triple.second.getRadioChannels(
      serviceSpecIds,
      sort ?: triple.third.ui.movies.catalog.sort,
      top,
      skip,
      profile.value.getPgRating(repository.context)
    ).map { RadioChannelsBackgroundRewriter(triple)(it) }
      .subscribeOn(Schedulers.computation())
  }
}
