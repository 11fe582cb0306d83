package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel

internal class PopularChannelsLimit(private val count: Int) : (List<RadioChannel>) -> List<RadioChannel> {
    /**
     * Descending by rating, then the first count; shorter lists return whole.
     */
    override fun invoke(channels: List<RadioChannel>): List<RadioChannel> =
        channels.sortedByDescending { it.rating }.take(count)
}
