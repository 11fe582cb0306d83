/*
 * Keeps only the genres whose id is in the given set, in their input order. An empty set yields an
 * empty list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre

internal class GenresByIdFilter(private val ids: Set<String>) : (List<Genre>) -> List<Genre> {

    override fun invoke(genres: List<Genre>): List<Genre> {
        return genres.filter { genre -> ids.contains(genre.id) }
    }
}
