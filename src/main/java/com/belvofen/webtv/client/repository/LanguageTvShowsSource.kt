/*
 * Loads one page of TV shows in a given language. It derives VOD TV-show service spec ids from the
 * Customer and asks PublicApi for shows matching the language and the profile's PG rating. It then
 * fixes image URLs with the Config. The Customer, API and Config come bundled as one Triple, so
 * the function can be used as a flatMap step.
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
 *      getTvShowsByLanguage
 */
internal class LanguageTvShowsSource(
    private val top: Int,
    private val skip: Int,
    private val languageId: String,
    private val profile: Nullable<Profile>,
    private val repository: TvShowsRepository,
) : (Triple<Customer, PublicApi, Config>) -> SingleSource<List<TvShow>> {
     override fun invoke(triple: Triple<Customer, PublicApi, Config>): SingleSource<List<TvShow>> {
        val serviceSpecIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
        // If there are no matching services, the result is an empty list and the API is not
        // called.
        return if (serviceSpecIds.isBlank()) {
            Single.just(Collections.emptyList())
        } else {
            // Arguments are positional: languageId takes the eighth slot, right after the genre
            // slot, which stays null here, while top and skip select the page.
            triple.second.getTvShows(
                serviceSpecIds,
                triple.third.ui.tvShows.catalog.sort,
                null,
                top,
                skip,
                null,
                null,
                languageId,
                null,
                profile.value.getPgRating(repository.context),
                false,
            )
                .map { LanguageTvShowsImageUrlsFixer(triple)(it) }
        }
    }
}
