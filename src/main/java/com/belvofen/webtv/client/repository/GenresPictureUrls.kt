/*
 * Prefixes every genre poster and background path with the config's content URL, mutating the
 * pictures in place and returning the same list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.customer.Customer

import kotlin.Triple

internal class GenresPictureUrls(private val triple: Triple<Customer, PublicApi, Config>) :
    (List<Genre>) -> List<Genre> {
    override fun invoke(list: List<Genre>): List<Genre> {
        for (genre in list) {
            // Each path is rewritten in place, so a list passed through twice gets the prefix
            // twice. For example, base X with path /p.jpg becomes X/p.jpg.
            for (picture in genre.posters) picture.path = triple.third.content.url + picture.path
            for (picture in genre.backgrounds) picture.path = triple.third.content.url + picture.path
        }
        return list
    }
}
