/*
 * No-argument action that asks the home fragment to play the captured channel, identified by its
 * id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

internal class PlayChannelAction(private val fragment: HomeFragment, private val tvChannel: TvChannel) : () -> Unit {
    override fun invoke() = fragment.playChannel(tvChannel.id)
}
