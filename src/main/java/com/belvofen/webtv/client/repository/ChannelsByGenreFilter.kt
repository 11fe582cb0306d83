/*
 * Keeps the channels whose genres contain the given id, in input order, in a new mutable list; no
 * match gives an empty list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import io.reactivex.functions.Function

internal class ChannelsByGenreFilter(
    private val genreId: String
) : Function<List<TvChannel>, List<TvChannel>> {
    override fun apply(list: List<TvChannel>): List<TvChannel> =
        list.filterTo(mutableListOf()) { it.genres.contains(genreId) }
}
