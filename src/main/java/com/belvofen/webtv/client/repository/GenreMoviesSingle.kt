/*
 * Fetches one page of a genre's movies as a Single from the customer, API client and config
 * Triple, with top and skip for paging and an optional sort. Non-blank VOD movie service spec ids
 * lead to a getMoviesByGenre request filtered by the profile's PG rating. GenreTitleUrlMapper then
 * prefixes the picture paths, and the chain is subscribed on the computation scheduler. Blank ids
 * give an empty list without a request.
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
import io.reactivex.schedulers.Schedulers
import kotlin.Triple
import kotlin.jvm.functions.Function1

internal class GenreMoviesSingle(
    private val genreId: String,
    private val top: Int, private val skip: Int,
    private val sort: String?,
    private val profile: Nullable<Profile>,
    private val repository: MoviesRepository
) : Function1<Triple<Customer, PublicApi, Config>, Single<List<VideoTitle>>> {
    override fun invoke(triple: Triple<Customer, PublicApi, Config>): Single<List<VideoTitle>> {
        val ids = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
        return if (ids.isBlank()) {
            Single.just(listOf())
        } else {
            // A non-null sort overrides the config's catalog sort, and a null sort falls back to
            // it.
            triple.second.getMoviesByGenre(
                ids, genreId, top, skip,
                sort ?: triple.third.ui.movies.catalog.sort,
                profile.value.getPgRating(repository.context)
            )
                .map { GenreTitleUrlMapper(triple)(it) }
                .subscribeOn(Schedulers.computation())
        }
    }
}
