/*
 * Keeps only the channels whose category set contains the given id, in their original order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

internal class ChannelsInCategory(private val categoryId: String) : (List<TvChannel>) -> List<TvChannel> {
	override fun invoke(it: List<TvChannel>): List<TvChannel> {
		// The inner it is each channel and shadows the outer list parameter.
		return it.filter { it.categories.contains(categoryId) }
	}
}
