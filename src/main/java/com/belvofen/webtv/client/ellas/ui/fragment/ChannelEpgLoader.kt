/*
 * Item callback that, for a bound channel, calls loadEpg on the fragment's model with that
 * channel's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasEpgChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ChannelEpgLoader(
    private val fragment: EPGFragment
) : (ViewEllasEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewEllasEpgChannelBinding, channel: TvChannel, itemInfo: ItemPresenter.ItemInfo) {
        // Binding and item info are ignored, and model is read from the fragment on each call.
        fragment.model.loadEpg(channel.id)
    }
}
