/*
 * Builds the request for one page of TV shows in a chosen order, for the customer, API and config
 * in the triple. The customer's VOD TV show spec ids gate the call, the sort falls back to the
 * catalog default, the profile sets the age limit, and each page passes through
 * SortedTvShowsImageUrlsFixer.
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
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Single
import io.reactivex.SingleSource

import java.util.Collections

import kotlin.Triple

/**
 * METHOD
 *      getTvShowsSorted
 */
internal class SortedTvShowsSource(
    private val sort: String?,
    private val top: Int,
    private val skip: Int,
    private val profile: Nullable<Profile>,
    private val repository: TvShowsRepository,
    private val expand: Boolean,
) : (Triple<Customer, PublicApi, Config>) -> SingleSource<List<TvShow>> {
     /**
      * Customers with no VOD TV show service get an empty list, with no request made. The expand
      * flag is passed through unchanged.
      */
     override fun invoke(triple: Triple<Customer, PublicApi, Config>): SingleSource<List<TvShow>> {
        val serviceSpecIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
        return if (serviceSpecIds.isBlank()) {
            // Returns an empty list and makes no API call when the spec ids are blank.
            Single.just(Collections.emptyList())
        } else {
            // Arguments are positional: the ids and sort come first, top and skip are fourth and
            // fifth, and slots three and six through nine stay null, so no genre or language
            // filter applies. The age rating is tenth and expand is last. Example: a null sort
            // with top 20 and skip 40 skips 40 shows and asks for up to 20, the third page of 20,
            // in the catalog's sort.
            triple.second.getTvShows(
                serviceSpecIds,
                sort ?: triple.third.ui.tvShows.catalog.sort,
                null,
                top,
                skip,
                null,
                null,
                null,
                null,
                profile.value.getPgRating(repository.context),
                expand,
            )
                .map { SortedTvShowsImageUrlsFixer(triple)(it) }
        }
    }
}
