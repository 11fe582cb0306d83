/*
 * Narrows a country list to the countries whose id appears in the given channel's country ids,
 * keeping their input order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country

internal class ChannelCountryFilter(private val channel: TvChannel) : (List<Country>) -> List<Country> {
	override fun invoke(countries: List<Country>): List<Country> {
		return countries.filter { channel.countries.contains(it.id) }
	}
}
