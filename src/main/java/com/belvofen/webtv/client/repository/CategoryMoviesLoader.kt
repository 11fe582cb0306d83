/*
 * Fetches one page of movies in a category and prefixes image paths on the result. Paging comes
 * from top and skip, the sort from the catalog setting in config, and the profile's rating acts as
 * the filter. The customer in the triple supplies the movie service spec, and without one the
 * loader emits a single empty list and sends no request.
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

/**
 * Example: top 20 and skip 40 ask for the third page of 20 titles.
 */
internal class CategoryMoviesLoader(
	private val categoryId: String,
	private val top: Int,
	private val skip: Int,
	private val profile: Nullable<Profile>,
	private val repository: MoviesRepository
) : (Triple<Customer, PublicApi, Config>) -> SingleSource<List<VideoTitle>> {
	override fun invoke(triple: Triple<Customer, PublicApi, Config>): SingleSource<List<VideoTitle>> {
		val spec = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
		return if (spec.isBlank()) {
			Single.just(listOf())
		} else triple.second
			.getMoviesByCategory(spec, categoryId, top, skip, triple.third.ui.movies.catalog.sort, profile.value.getPgRating(repository.context))
			.map { CategoryMoviesUrlPrefixer(triple)(it) }
			.subscribeOn(Schedulers.computation())
	}
}
