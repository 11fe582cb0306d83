/*
 * No-argument action that toggles the captured channel's favorite state through the home
 * fragment's model, identified by channel id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

internal class ToggleFavoriteAction(private val fragment: HomeFragment, private val tvChannel: TvChannel) : () -> Unit {
    override fun invoke() = fragment.model.toggleChannelFavorite(tvChannel.id)
}
