/*
 * Per-item callback that plays a tv channel by passing its id to the home fragment. The binding
 * and item info arguments are ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelPlayer(private val fragment: HomeFragment) :
    (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewFutureTvChannelBinding, tvChannel: TvChannel, info: ItemPresenter.ItemInfo) =
        fragment.playChannel(tvChannel.id)

}
