/*
 * Keeps only the channels whose country set contains the given id, in their original order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

internal class ChannelsInCountry(private val countryId: String) : (List<TvChannel>) -> List<TvChannel> {
	override fun invoke(it: List<TvChannel>): List<TvChannel> {
		return it.filter { it.countries.contains(countryId) }
	}
}
