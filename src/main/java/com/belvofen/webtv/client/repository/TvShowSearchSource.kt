/*
 * Searches the TV shows for a customer and returns one page of results as a Single. The query is
 * lowercased, escaped and wrapped as a case-insensitive regex. It is sent together with the spec
 * ids derived from the customer, the catalog sort from the config, the paging values and a PG
 * rating derived from the profile. The image URLs of the returned shows are then fixed.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.database.entity.getPgRating
import com.belvofen.webtv.client.repository.util.escapeRegex
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Single
import io.reactivex.SingleSource

import java.util.Locale

internal class TvShowSearchSource(
        private val query: String,
        private val top: Int?,
        private val skip: Int?,
        private val profile: Nullable<Profile>,
        private val repository: TvShowsRepository) : (Triple<Customer, PublicApi, Config>) -> SingleSource<out List<TvShow>> {
    override fun invoke(triple: Triple<Customer, PublicApi, Config>): SingleSource<out List<TvShow>> = getServiceSpecIds(
            triple.first, ServiceType.VOD, ContentType.TV_SHOW)
            .let { specIds ->
                if (specIds.isBlank()) Single.just(listOf()) else {
                    // The query is sent as a case-insensitive regex
                    triple.second
                            .getTvShows(specIds, triple.third.ui.tvShows.catalog.sort,
                                    "/${query.lowercase(Locale.ROOT).escapeRegex()}/i", top, skip,
                                    null, null, null, null,
                                    getPgRating(profile.value, repository.context), false)
                            .map { TvShowImageUrlsFixer(triple)(it) }
                }
            }
}
