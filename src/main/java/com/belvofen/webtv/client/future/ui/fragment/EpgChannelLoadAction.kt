/*
 * Item callback for a channel row: when the adapter invokes it with a bound channel, it asks the
 * owning fragment's model to run loadEpg for that channel's id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureEpgChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class EpgChannelLoadAction(private val fragment: SimpleEpgFragment) :
    (ViewFutureEpgChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFutureEpgChannelBinding,
        item: TvChannel,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // The binding and item info are ignored and only the channel id is passed on, so each
        // invocation for the same channel calls loadEpg again.
        fragment.model.loadEpg(item.id)
    }
}
