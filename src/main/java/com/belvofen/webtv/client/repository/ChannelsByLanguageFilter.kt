/*
 * Keeps the channels whose languages contain the given id, in input order, in a new mutable list;
 * no match gives an empty list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import io.reactivex.functions.Function

internal class ChannelsByLanguageFilter(
    private val languageId: String
) : Function<List<TvChannel>, List<TvChannel>> {
    override fun apply(list: List<TvChannel>): List<TvChannel> =
        list.filterTo(mutableListOf()) { it.languages.contains(languageId) }
}
