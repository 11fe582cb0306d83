/*
 * Used by MoviesByLanguageSingleLoader to put the config's content URL in front of each movie's
 * background, poster and screenshot paths, editing the titles in place.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer
import kotlin.Triple
import kotlin.jvm.functions.Function1

internal class MoviesByLanguageImageUrlMapper(
    private val triple: Triple<Customer, PublicApi, Config>
) : Function1<List<VideoTitle>, List<VideoTitle>> {

    override fun invoke(
        result: List<VideoTitle>
    ): List<VideoTitle> {
        val baseUrl = triple.third.content.url

        // No separator is inserted: base "cdn/" with "x.jpg" yields "cdn/x.jpg".
        result.forEach { movie ->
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

        // The input list itself is returned, so callers see the edited titles.
        return result
    }

}
