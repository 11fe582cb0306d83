/*
 * Removes the source movie from a related-movies result and prefixes every background, poster and
 * screenshot path of the remaining titles with the config's content URL.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer
import kotlin.Triple
import kotlin.jvm.functions.Function1

internal class RelatedMoviesImageUrlMapper(
    private val triple: Triple<Customer, PublicApi, Config>,
    private val movieId: String
) : Function1<List<VideoTitle>, List<VideoTitle>> {

    override fun invoke(
        result: List<VideoTitle>
    ): List<VideoTitle> {
        val baseUrl = triple.third.content.url

        // filter yields a new list, but onEach still mutates the kept titles; e.g. results A, B, C
        // with movieId B give A and C.
        return result.filter { it.id != movieId }.onEach { movie ->
            movie.backgrounds.forEach { picture ->
                picture.path = baseUrl + picture.path
            }

            movie.posters.forEach { picture ->
                picture.path = baseUrl + picture.path
            }

            movie.screenshots.forEach { picture ->
                picture.path = baseUrl + picture.path
            }
        }
    }

}
