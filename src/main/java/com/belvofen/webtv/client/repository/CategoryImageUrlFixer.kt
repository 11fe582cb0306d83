/*
 * Turns the relative poster and background paths of every category into full URLs by putting the
 * configured content URL in front of them. The categories are changed in place and the same list
 * is returned.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.customer.Customer

internal class CategoryImageUrlFixer(private val triple: Triple<Customer, PublicApi, Config>) : (List<Category>) ->
List<Category> {
    override fun invoke(list: List<Category>): List<Category> {
        list.forEach { category ->
            category.posters.forEach { it.path = triple.third.content.url + it.path }
            category.backgrounds.forEach { it.path = triple.third.content.url + it.path }
        }
        return list
    }
}
