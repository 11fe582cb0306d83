/*
 * Produces a limited list of movies for one country as a cached Observable, taking the customer,
 * API client and config as a Triple. Non-blank VOD movie service spec ids lead to a
 * getMoviesByCountry request with the config's catalog sort and the profile's PG rating, and
 * CountryLimitTitleUrlMapper then prefixes the picture paths. Blank ids yield an empty list.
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
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Observable
import kotlin.Triple
import kotlin.jvm.functions.Function1

internal class CountryLimitMoviesObservable(
    private val countryId: String, private val limit: Int,
    private val profile: Nullable<Profile>,
    private val repository: MoviesRepository
) : Function1<Triple<Customer, PublicApi, Config>, Observable<List<VideoTitle>>> {
    override fun invoke(triple: Triple<Customer, PublicApi, Config>): Observable<List<VideoTitle>> {
        val ids = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
        return if (ids.isBlank()) {
            Observable.just(listOf())
        } else {
            // The key joins the country id and the limit with no separator, then adds an
            // underscore and the PG rating: country "fr", limit 10 and rating "12" give
            // "moviesByCountryfr10_12". Unlike CategoryMoviesObservable, this chain adds no
            // subscribeOn.
            InMemoryCacheManager.cache(
                "moviesByCountry$countryId${limit}_${profile.value.getPgRating(repository.context)}",
                triple.third.cache.ttl.vod,
                triple.second.getMoviesByCountry(
                    ids, countryId, limit, null,
                    triple.third.ui.movies.catalog.sort,
                    profile.value.getPgRating(repository.context)
                ).map { CountryLimitTitleUrlMapper(triple)(it) }
            )
        }
    }
}
