/*
 * Keeps only genres whose id is in the given set, in their original order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre

internal class FilterGenresBySet(private val set: Set<String>) :
    (List<Genre>) -> List<Genre> {
    override fun invoke(list: List<Genre>) = list.filter { set.contains(it.id) }
}
