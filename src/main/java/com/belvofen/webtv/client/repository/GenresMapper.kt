/*
 * Prefixes every background and poster path of each genre with the content url from the config,
 * which is the third element of the triple. It changes the genres in place and returns the same
 * list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.customer.Customer
import io.reactivex.functions.Function

internal class GenresMapper(
    private val triple: Triple<Customer, PublicApi, Config>
) : Function<List<Genre>, List<Genre>> {
    override fun apply(list: List<Genre>): List<Genre> {
        list.forEach { tvGenre ->
            tvGenre.backgrounds.forEach {
                // This is plain concatenation, so no separator is added between the url and the
                // path; any slash must already be part of one of them.
                it.path = triple.third.content.url + it.path
            }
            tvGenre.posters.forEach {
                it.path = triple.third.content.url + it.path
            }
        }
        return list
    }
}
