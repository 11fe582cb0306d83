/*
 * Per-item callback that asks the home fragment's model whether a channel is a favorite, handing
 * it a TvChannelFavoriteCallback built from the same fragment and channel.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelFavoriteChecker(private val fragment: HomeFragment) :
    (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewFutureTvChannelBinding, tvChannel: TvChannel, info: ItemPresenter.ItemInfo) {
        // The binding and item info are not used, and each call creates a new callback object.
        fragment.model.isTvChannelFavorite(tvChannel.id, TvChannelFavoriteCallback(fragment, tvChannel))
    }
}
