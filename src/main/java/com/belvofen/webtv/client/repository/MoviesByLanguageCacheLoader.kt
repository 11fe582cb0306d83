/*
 * Builds the cached stream of movies in one language, capped by a limit, for the customer, API and
 * config in the triple. With no VOD movie service ids it returns one empty list. Otherwise it
 * computes the profile's age rating once and uses it for both the cache key and the language
 * request. Image paths are then prefixed through MoviesByLanguageCacheImageUrlMapper.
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
import kotlin.Triple
import kotlin.jvm.functions.Function1

/**
 * The limit is both sent to the API and made part of the cache key.
 */
internal class MoviesByLanguageCacheLoader(
    private val languageId: String,
    private val limit: Int,
    private val profile: Nullable<Profile>,
    private val repository: MoviesRepository
) : Function1<Triple<Customer, PublicApi, Config>, ObservableSource<out List<VideoTitle>>> {

    override fun invoke(
        triple: Triple<Customer, PublicApi, Config>
    ): ObservableSource<out List<VideoTitle>> {
        val serviceIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)

        // Blank ids skip the API and the cache entirely.
        return if (serviceIds.isBlank()) {
            Observable.just(emptyList())
        } else {
            // The key joins the language id and limit with no separator, then the profile's age
            // rating after "_". Entries expire after the configured VOD TTL.
            val pgRating = profile.value.getPgRating(repository.context)
            // For example, language "en" with limit 20 gives the key "moviesByLanguageen20_" plus
            // the rating. The fourth request argument is null here, where
            // MoviesByLanguageSingleLoader passes its skip.
            InMemoryCacheManager.cache(
                "moviesByLanguage${languageId}${limit}_${pgRating}",
                triple.third.cache.ttl.vod,
                triple.second.getMoviesByLanguage(
                    serviceIds,
                    languageId,
                    limit,
                    null,
                    triple.third.ui.movies.catalog.sort,
                    pgRating
                ).map { MoviesByLanguageCacheImageUrlMapper(triple)(it) }
            )
        }
    }

}
