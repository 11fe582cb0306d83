/*
 * Keeps channels whose title contains the query, ignoring case, or whose number equals the query
 * read as an integer, so "12" matches channel 12.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

private class ChannelQueryFilter(private val query: String) : (List<TvChannel>) -> List<TvChannel> {
    override fun invoke(list: List<TvChannel>): List<TvChannel> {
        return list.filter { channel ->
            channel.title.contains(query, true) || channel.number == query.toIntOrNull()
        }
    }
}
