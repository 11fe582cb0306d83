/*
 * Fetches one page of movies for a sort order and the profile's rating, prefixing image paths on
 * the result, without caching. The customer in the triple supplies the movie service spec, and the
 * config supplies a default sort and the image base URL. A blank spec yields one empty list and no
 * request.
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
import io.reactivex.schedulers.Schedulers

internal class MoviesPageLoader(
	private val sort: String?,
	private val top: Int,
	private val skip: Int,
	private val profile: Nullable<Profile>,
	private val repository: MoviesRepository
) : (Triple<Customer, PublicApi, Config>) -> SingleSource<List<VideoTitle>> {
	override fun invoke(triple: Triple<Customer, PublicApi, Config>): SingleSource<List<VideoTitle>> {
		val spec = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
		// A null sort falls back to the catalog sort in config, whereas the cached loader passes
		// its sort through unchanged.
		return if (spec.isBlank()) {
			Single.just(listOf())
		} else triple.second
			.getMovies(spec, sort ?: triple.third.ui.movies.catalog.sort, top, skip, profile.value.getPgRating(repository.context))
			.map { MoviesUrlPrefixer(triple)(it) }
			.subscribeOn(Schedulers.computation())
	}
}
