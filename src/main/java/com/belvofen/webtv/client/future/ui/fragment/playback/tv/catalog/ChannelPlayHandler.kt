/*
 * Handler that starts playback of a TV channel through the fragment, and ignores the row binding
 * and item info it is given.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ChannelPlayHandler(
    private val fragment: CatalogFragment
) : (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    /**
     * Only the channel's id is passed on, and the fragment's playChannel does the rest.
     */
    override fun invoke(
        binding: ViewFuturePlaybackCatalogTvChannelBinding,
        tvChannel: TvChannel,
        info: ItemPresenter.ItemInfo,
    ) =
        fragment.playChannel(tvChannel.id)
}
