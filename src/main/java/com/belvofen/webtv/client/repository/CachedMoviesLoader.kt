/*
 * Builds the first page of movies, 20 from offset 0, for a sort order and the profile's rating,
 * and serves it through the in-memory cache. The customer in the triple gives the movie service
 * spec, the API runs the request, and the config gives the VOD cache lifetime and the image base
 * URL for picture paths. A blank spec yields one empty list without touching the API or the cache.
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
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

internal class CachedMoviesLoader(
	private val sort: String?,
	private val profile: Nullable<Profile>,
	private val repository: MoviesRepository
) : (Triple<Customer, PublicApi, Config>) -> ObservableSource<List<VideoTitle>> {
	override fun invoke(triple: Triple<Customer, PublicApi, Config>): ObservableSource<List<VideoTitle>> {
		val spec = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
		// When a spec is present, the cache key joins sort and rating, so a null sort gives
		// "moviesnull_" plus the rating, and each sort and rating pair gets its own entry.
		return if (spec.isBlank()) {
			Observable.just(listOf())
		} else InMemoryCacheManager.cache(
			"movies" + sort + "_" + profile.value.getPgRating(repository.context),
			triple.third.cache.ttl.vod,
			triple.second
				.getMovies(spec, sort, 20, 0, profile.value.getPgRating(repository.context))
				.map { MoviesCachedUrlPrefixer(triple)(it) }
				.subscribeOn(Schedulers.computation())
		)
	}
}
