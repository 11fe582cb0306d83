/*
 * Loads one page of TV shows related to the show with the given id, as an RxJava Single. A request
 * goes out only when the customer has VOD TV-show service spec ids. The spec ids, id, top, skip
 * and the profile's PG rating are passed to getRelatedTvShows, and each list it returns goes
 * through RelatedTvShowsFixer.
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

internal class RelatedTvShowsSource(
    private val id: String,
    private val top: Int,
    private val skip: Int,
    private val profile: Nullable<Profile>,
    private val repository: TvShowsRepository
) : (Triple<Customer, PublicApi, Config>) -> SingleSource<out List<TvShow>> {

    override fun invoke(triple: Triple<Customer, PublicApi, Config>): SingleSource<out List<TvShow>> {
        val specIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
        // Blank spec ids give an empty list without any API call.
        return if (specIds.isBlank()) {
            Single.just(emptyList())
        } else {
            triple.second.getRelatedTvShows(specIds, id, top, skip, profile.value.getPgRating(repository.context))
                .map { RelatedTvShowsFixer(triple)(it) }
        }
    }
}
