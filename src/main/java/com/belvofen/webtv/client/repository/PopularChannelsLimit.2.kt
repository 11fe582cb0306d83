package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

private class PopularChannelsLimit(private val count: Int) :
    (List<TvChannel>) -> List<TvChannel> {
    /**
     * Channels are sorted by descending rating and the first count are kept. take throws on a
     * negative count.
     */
    override fun invoke(channels: List<TvChannel>) = channels
        .sortedByDescending(TvChannel::rating)
        .take(count)
}
