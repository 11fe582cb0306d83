/*
 * Implements an item action typed for radio channel rows that asks the owning catalog fragment to
 * start that channel.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ChannelPlayAction(
    private val fragment: RadioCatalogFragment
) : (
    ViewFuturePlaybackCatalogRadioChannelBinding,
    RadioChannel,
    ItemPresenter.ItemInfo
) -> Unit {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogRadioChannelBinding,
        tvChannel: RadioChannel,
        info: ItemPresenter.ItemInfo
    ) {
        // Only the channel's id goes to the fragment; the binding and item info are unused.
        fragment.playChannel(tvChannel.id)
    }
}
