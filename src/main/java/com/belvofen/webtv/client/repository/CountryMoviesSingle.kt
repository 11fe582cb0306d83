/*
 * Fetches one page of a country's movies as a Single, using top and skip for paging, from the
 * customer, API client and config Triple. Non-blank VOD movie service spec ids lead to a
 * getMoviesByCountry request with the config's catalog sort and the profile's PG rating, and
 * CountryTitleUrlMapper then prefixes the picture paths. Blank ids give a single empty list.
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
import kotlin.Triple
import kotlin.jvm.functions.Function1

internal class CountryMoviesSingle(
    private val countryId: String,
    private val top: Int,
    private val skip: Int,
    private val profile: Nullable<Profile>,
    private val repository: MoviesRepository
) : Function1<Triple<Customer, PublicApi, Config>, Single<List<VideoTitle>>> {
    override fun invoke(triple: Triple<Customer, PublicApi, Config>): Single<List<VideoTitle>> {
        val ids = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
        return if (ids.isBlank()) {
            Single.just(listOf())
        } else {
            // Nothing here caches the result or sets a scheduler, unlike the in-memory cache in
            // CountryLimitMoviesObservable and the computation scheduler in
            // CategoryMoviesObservable.
            triple.second.getMoviesByCountry(
                ids, countryId, top, skip,
                triple.third.ui.movies.catalog.sort,
                profile.value.getPgRating(repository.context)
            )
                .map { CountryTitleUrlMapper(triple)(it) }
        }
    }
}
