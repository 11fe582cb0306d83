/*
 * Returns the first channel whose number matches the given one, wrapped in Nullable, which holds
 * null when no channel matches.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.simple.util.Nullable

private class FindTvChannelByNumber(private val number: Int) : (List<TvChannel>) -> Nullable<TvChannel> {
    override fun invoke(list: List<TvChannel>): Nullable<TvChannel> {
        return Nullable(list.firstOrNull { channel -> channel.number == number })
    }
}
