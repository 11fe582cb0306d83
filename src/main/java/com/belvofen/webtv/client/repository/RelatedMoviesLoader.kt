/*
 * Builds the stream of movies related to one movie, without caching, for the customer, API and
 * config in the triple. Blank VOD movie service ids give a single empty list. Otherwise the
 * request goes out with the profile's age rating. The result then passes through
 * RelatedMoviesImageUrlMapper, which drops the source movie and prefixes image paths.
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
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.Triple
import kotlin.collections.emptyList
import kotlin.jvm.functions.Function1

internal class RelatedMoviesLoader(
    private val movieId: String,
    private val limit: Int,
    private val profile: Nullable<Profile>,
    private val repository: MoviesRepository,
    private val offset: Int
) : Function1<Triple<Customer, PublicApi, Config>, ObservableSource<out List<VideoTitle>>> {

    override fun invoke(
        triple: Triple<Customer, PublicApi, Config>
    ): ObservableSource<out List<VideoTitle>> {
        val serviceIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)

        return if (serviceIds.isBlank()) {
            Observable.just(emptyList())
        } else {
            // The source movie is filtered out after the request, so a page can hold fewer than
            // limit titles, e.g. limit 10 with the source movie among the results yields 9.
            triple.second.getRelatedMovies(
                serviceIds,
                movieId,
                limit,
                profile.value.getPgRating(repository.context),
                offset
            ).map { RelatedMoviesImageUrlMapper(triple, movieId)(it) }
        }
    }

}
