/*
 * Plays the channel bound to a list item through the catalog fragment given at construction. It
 * passes on the channel id and the item's position and does not use the binding.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * The fragment is held for the presenter's lifetime, so every call reaches the same fragment.
 */
internal class TvChannelPlayer(
    private val fragment: TvCatalogFragment
) : (
        ViewFutureTvChannelBinding,
        TvChannel,
        ItemPresenter.ItemInfo,
    ) -> Unit {

    override fun invoke(
        binding: ViewFutureTvChannelBinding,
        value: TvChannel,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        fragment.playChannel(
            value.id,
            itemInfo.itemPosition
        )
    }
}
