/*
 * Removes duplicate channels and the channel with the given id from a list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

private class DistinctOtherChannels constructor(private val channelId: String) : (List<TvChannel>) -> List<TvChannel> {
	override fun invoke(otherChannels: List<TvChannel>): List<TvChannel> {
		// distinctBy keeps the first channel for each id, so ids a, b, a, c with channelId b give
		// a, c.
		return otherChannels.distinctBy { it.id }.filter { it.id != channelId }
	}
}
