/*
 * Counts the channels in a list and returns that size as the most-watched count.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

private object MostWatchedCountMapper : (List<TvChannel>) -> Int {
    override fun invoke(channels: List<TvChannel>) = channels.size
}
