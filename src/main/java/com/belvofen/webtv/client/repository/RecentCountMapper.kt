/*
 * Returns the number of channels in the list as the recent count.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

private object RecentCountMapper : (List<TvChannel>) -> Int {
    override fun invoke(channels: List<TvChannel>) = channels.size
}
