/*
 * Keeps the channels for which containsAny, given the stored category id set and the channel's
 * categories, returns true, in their input order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.util.containsAny

private class CategoryIdsFilter internal constructor(private val categoryIds: Set<String>?) : (List<TvChannel>) -> List<TvChannel> {
	override fun invoke(channels: List<TvChannel>): List<TvChannel> {
		// categoryIds must be non-null once any channel is tested, because the !! throws on the
		// first element; an empty channel list never runs the lambda.
		return channels.filter { channel -> categoryIds!!.containsAny(channel.categories) }
	}
}
