/*
 * Runs a case-insensitive movie search for one customer, API and config, then prefixes the
 * returned pictures' paths with the config's content URL. The customer's VOD movie service spec
 * ids pick what is searched. When there are none, it emits an empty list without calling the API.
 * The request is subscribed on the computation scheduler.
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
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

internal class FindMoviesSource(
    private val query: String,
    private val top: Int,
    private val skip: Int,
    private val profile: Nullable<Profile>,
    private val repository: MoviesRepository,
) : (Triple<out Customer, out PublicApi, out Config>) -> SingleSource<out List<VideoTitle>> {

    override fun invoke(triple: Triple<out Customer, out PublicApi, out Config>): SingleSource<out List<VideoTitle>> {
        val specIds = triple.first.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
        // A blank spec id string means the customer has no matching VOD movie service, so no
        // search request is made.
        return if (specIds.isBlank()) Single.just(emptyList()) else {
            // The query goes through escapeRegex and is wrapped as /…/i. The results are sorted by
            // the catalog sort from config, paged by top and skip, and limited by the profile's PG
            // rating.
            triple.second.findMovies(
                specIds,
                "/${query.escapeRegex()}/i",
                triple.third.ui.movies.catalog.sort,
                top,
                skip,
                profile.value.getPgRating(repository.context),
            ).map { videoTitles ->
                videoTitles.forEach { videoTitle ->
                    videoTitle.backgrounds.forEach { picture -> picture.path = triple.third.content.url + picture.path }
                    // Paths are changed in place on each picture. For example, with content.url X
                    // and path /p.jpg, the path becomes X/p.jpg.
                    videoTitle.posters.forEach { picture -> picture.path = triple.third.content.url + picture.path }
                    videoTitle.screenshots.forEach { picture -> picture.path = triple.third.content.url + picture.path }
                }
                // The same list is returned after its pictures are changed.
                videoTitles
            }.subscribeOn(Schedulers.computation())
        }
    }
}
