/*
 * Turns a Category into a TvShowItemInfo tagged CategoryType; mapList does this for each entry, in
 * order.
 */
package com.belvofen.webtv.client.ellas.mapper

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.ellas.model.CategoryType
import com.belvofen.webtv.client.ellas.model.TvShowItemInfo

object CategoryToSelectedItemMapper {
    /**
     * A null title becomes an empty string, and a null or empty poster or background list gives
     * null. logo stays null.
     */
    fun map(category: Category) =
        TvShowItemInfo(category.id, category.title.orEmpty(), category.posters?.firstOrNull(), CategoryType,
            category.description, background = category.backgrounds?.firstOrNull())

    fun mapList(categories: List<Category>) = categories.map(::map)
}
