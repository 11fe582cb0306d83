/*
 * Keeps the channels whose countries contain the given id, in input order, in a new mutable list;
 * no match gives an empty list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import io.reactivex.functions.Function

internal class ChannelsByCountryFilter(
    private val countryId: String
) : Function<List<TvChannel>, List<TvChannel>> {
    override fun apply(list: List<TvChannel>): List<TvChannel> =
        list.filterTo(mutableListOf()) { it.countries.contains(countryId) }
}
