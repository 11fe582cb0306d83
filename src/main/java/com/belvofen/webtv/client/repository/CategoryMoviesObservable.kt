/*
 * Produces the movie list for one category as an Observable, taking the customer, API client and
 * config as a Triple. It derives the customer's VOD movie service spec ids. Only when they are
 * non-blank does it request the category's movies, using the config's catalog sort and the
 * profile's PG rating. The result's picture URLs are prefixed by CategoryCachedMoviesUrlPrefixer,
 * and that work runs on the computation scheduler inside the in-memory cache.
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
import io.reactivex.schedulers.Schedulers
import kotlin.Triple
import kotlin.jvm.functions.Function1

internal class CategoryMoviesObservable(
    private val categoryId: String,
    private val profile: Nullable<Profile>,
    private val repository: MoviesRepository
) : Function1<Triple<Customer, PublicApi, Config>, Observable<List<VideoTitle>>> {
    override fun invoke(triple: Triple<Customer, PublicApi, Config>): Observable<List<VideoTitle>> {
        val ids = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
        // A blank id string short-circuits to a single empty list, with no request and no cache
        // entry. The PG rating is computed twice below, once for the cache key and once for the
        // request, and both calls use the same profile and context.
        return if (ids.isBlank()) {
            Observable.just(listOf())
        } else {
            // Results are cached per category id and PG rating for the VOD ttl from the config.
            InMemoryCacheManager.cache(
                "moviesByCategory$categoryId:${profile.value.getPgRating(repository.context)}",
                triple.third.cache.ttl.vod,
                triple.second.getMoviesByCategory(
                    ids, categoryId, null, null,
                    triple.third.ui.movies.catalog.sort,
                    profile.value.getPgRating(repository.context)
                )
                    .map(CategoryCachedMoviesUrlPrefixer(triple))
                    .subscribeOn(Schedulers.computation())
            )
        }
    }
}
