/*
 * Builds the stream of movies matching a text query from a Triple of customer, API client and
 * config. It derives the movie VOD service spec ids from the customer. With none, it emits a
 * single empty list and skips the API. Otherwise it passes InMemoryCacheManager.cache a key, the
 * config's vod TTL and a findMovies request. That request's results go through
 * MoviesCachedUrlPrefixer on the computation scheduler.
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
import com.belvofen.webtv.client.repository.util.escapeRegex
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

internal class FindMoviesForTriple(
    private val query: String,
    private val profile: Nullable<Profile>,
    private val repository: MoviesRepository
) : (Triple<Customer, PublicApi, Config>) -> ObservableSource<out List<VideoTitle>> {

    override fun invoke(
        triple: Triple<Customer, PublicApi, Config>
    ): ObservableSource<out List<VideoTitle>> {
        // isBlank is true for an empty or whitespace-only id string, and either way no request is
        // made.
        val serviceSpecIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
        return if (serviceSpecIds.isBlank()) {
            // no movie VOD service specifications: nothing to request
            Observable.just(listOf())
        } else {
            // The key lowercases the query, so "Matrix" and "matrix" share one key, while a
            // different spec id string or PG rating yields another. The request sends "Matrix" as
            // "/matrix/i", taking the sort from the movie catalog config.
            InMemoryCacheManager.cache(
                "moviesByQuery${query.lowercase()}|$serviceSpecIds|${profile.value.getPgRating(repository.context)}"
                , triple.third.cache.ttl.vod
                , triple.second.findMovies(
                    serviceSpecIds
                    // case-insensitive regex match on the escaped query
                    , "/${query.lowercase().escapeRegex()}/i"
                    , triple.third.ui.movies.catalog.sort
                    , null
                    , null
                    , profile.value.getPgRating(repository.context)
                )
                    .map(MoviesCachedUrlPrefixer(triple))
                    .subscribeOn(Schedulers.computation())
            )
        }
    }
}
