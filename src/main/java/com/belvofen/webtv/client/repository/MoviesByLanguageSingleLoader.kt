/*
 * Fetches one page of movies in a language as a Single, without caching, for the customer, API and
 * config in the triple. Blank VOD movie service ids give an empty list. Otherwise top and skip go
 * straight to the request, and image paths are prefixed by MoviesByLanguageImageUrlMapper.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.database.entity.getPgRating
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.Triple
import kotlin.jvm.functions.Function1

/**
 * Unlike MoviesByLanguageCacheLoader, this takes both top and skip.
 */
internal class MoviesByLanguageSingleLoader(
    private val languageId: String,
    private val top: Int,
    private val skip: Int,
    private val profile: Nullable<Profile>,
    private val repository: MoviesRepository
) : Function1<Triple<Customer, PublicApi, Config>, SingleSource<out List<VideoTitle>>> {

    override fun invoke(
        triple: Triple<Customer, PublicApi, Config>
    ): SingleSource<out List<VideoTitle>> {
        val serviceIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)

        return if (serviceIds.isBlank()) {
            Single.just(emptyList())
        } else {
            // Every call issues a new request because nothing is cached; the profile's age rating
            // filters results and the catalog sort comes from config.
            triple.second.getMoviesByLanguage(
                serviceIds,
                languageId,
                top,
                skip,
                triple.third.ui.movies.catalog.sort,
                profile.value.getPgRating(repository.context)
            ).map { MoviesByLanguageImageUrlMapper(triple)(it) }
        }
    }

}
