/*
 * Sorts channels with RadioChannelCreatedDescComparator and keeps at most count of them.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel

internal class LatestChannelsLimit(
    private val count: Int
) : (List<RadioChannel>) -> List<RadioChannel> {
    override fun invoke(list: List<RadioChannel>): List<RadioChannel> {
        val channels = list.sortedWith(RadioChannelCreatedDescComparator())
        return when {
            // A list no longer than count is returned whole.
            channels.size > count -> channels.subList(0, count)
            else -> channels
        }
    }
}
