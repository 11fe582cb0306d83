/*
 * Turns the relative poster and background paths of every genre into full URLs by putting the
 * configured content URL in front of them. The genres are changed in place and the same list is
 * returned.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.customer.Customer

internal class GenreImageUrlFixer(private val triple: Triple<Customer, PublicApi, Config>) : (List<Genre>) -> List<Genre> {
    override fun invoke(list: List<Genre>): List<Genre> {
        list.forEach { genre ->
            genre.posters.forEach { it.path = triple.third.content.url + it.path }
            genre.backgrounds.forEach { it.path = triple.third.content.url + it.path }
        }
        return list
    }
}
