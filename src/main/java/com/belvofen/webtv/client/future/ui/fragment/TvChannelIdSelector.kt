/*
 * Maps a TV channel to its id string by returning the channel's id property unchanged.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

internal object TvChannelIdSelector : (TvChannel) -> String {
    override fun invoke(channel: TvChannel): String {
        return channel.id
    }
}
