/*
 * Builds the stream of movies in one genre, served through the in-memory cache, for the customer,
 * API and config carried in the triple. invoke first reads the customer's VOD movie service ids.
 * With none it returns one empty list. Otherwise it wraps the genre request in
 * InMemoryCacheManager and prefixes image paths with the content URL through
 * MoviesByGenreImageUrlMapper. The profile's age rating both filters the request and is part of
 * the cache key, so profiles with different ratings keep separate entries.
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
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import kotlin.Triple
import kotlin.jvm.functions.Function1

internal class MoviesByGenreCacheLoader(
    private val genreId: String,
    private val profile: Nullable<Profile>,
    private val repository: MoviesRepository,
) : Function1<Triple<Customer, PublicApi, Config>, ObservableSource<out List<VideoTitle>>> {

    override fun invoke(
        triple: Triple<Customer, PublicApi, Config>
    ): ObservableSource<out List<VideoTitle>> {
        // A blank id string means the customer has no VOD movie service to query.
        val serviceIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)

        // That case skips both the API and the cache, so no entry is stored.
        return if (serviceIds.isBlank()) {
            Observable.just(emptyList())
        } else {
            // The cache key uses the genre id and the profile's age rating, e.g. "moviesByGenreabc_"
            // followed by the rating for "abc". Entries expire after the configured VOD TTL.
            InMemoryCacheManager.cache(
                "moviesByGenre${genreId}_${profile.value.getPgRating(repository.context)}",
                triple.third.cache.ttl.vod,
                triple.second.getMoviesByGenre(
                    serviceIds,
                    genreId,
                    null,
                    null,
                    triple.third.ui.movies.catalog.sort,
                    profile.value.getPgRating(repository.context)
                ).map { MoviesByGenreImageUrlMapper(triple)(it) }
                    .subscribeOn(Schedulers.computation())
            )
        }
    }

}
