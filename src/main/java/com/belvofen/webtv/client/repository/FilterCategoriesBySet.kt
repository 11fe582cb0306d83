/*
 * Keeps only categories whose id is in the given set, in their original order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category

internal class FilterCategoriesBySet(private val set: Set<String>) :
    (List<Category>) -> List<Category> {
    override fun invoke(list: List<Category>) = list.filter { set.contains(it.id) }
}
