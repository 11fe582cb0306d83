/*
 * Keeps only countries whose id is in the given set, in their original order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.dictionary.country.Country

internal class FilterCountriesBySet(private val set: Set<String>) :
    (List<Country>) -> List<Country> {
    override fun invoke(list: List<Country>) = list.filter { set.contains(it.id) }
}
