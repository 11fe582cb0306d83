/*
 * Narrows a category list to the categories whose id appears in the given channel's category ids,
 * keeping their input order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

internal class ChannelCategoryFilter(private val channel: TvChannel) : (List<Category>) -> List<Category> {
	override fun invoke(categories: List<Category>): List<Category> {
		return categories.filter { channel.categories.contains(it.id) }
	}
}
