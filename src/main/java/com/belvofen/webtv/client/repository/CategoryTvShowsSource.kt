/*
 * Loads one page of TV shows for a category as an RxJava Single. The customer's VOD TV-show
 * service spec ids decide whether a request is made at all. When there are some,
 * PublicApi.getTvShows gets the catalog sort order from Config, the top/skip page window, the
 * category id and the profile's PG rating. Each list it returns then goes through a
 * CategoryTvShowsFixer built from the same triple.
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

internal class CategoryTvShowsSource(
    private val top: Int,
    private val skip: Int,
    private val categoryId: String,
    private val profile: Nullable<Profile>,
    private val repository: TvShowsRepository
) : (Triple<Customer, PublicApi, Config>) -> SingleSource<out List<TvShow>> {

    override fun invoke(triple: Triple<Customer, PublicApi, Config>): SingleSource<out List<TvShow>> {
        val specIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
        // A blank spec-id string short-circuits to an empty list, so no API request is sent.
        return if (specIds.isBlank()) {
            Single.just(emptyList())
        } else {
            // Of the optional filter slots, only the category one is filled here; the
            // country-based source leaves it null and fills a later slot.
            triple.second.getTvShows(
                specIds,
                triple.third.ui.tvShows.catalog.sort,
                null,
                top,
                skip,
                categoryId,
                null,
                null,
                null,
                profile.value.getPgRating(repository.context),
                false
            ).map { CategoryTvShowsFixer(triple)(it) }
        }
    }
}
