/*
 * Adapts a grid cell click into the fragment's channel handler, passing on only the clicked
 * TvChannel and ignoring the binding and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelGridBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvCatalogChannelClick(
    private val fragment: TvCatalogFragment,
) : (ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewEllasTvChannelGridBinding,
        tvChannel: TvChannel,
        info: ItemPresenter.ItemInfo,
    ) {
        // The second argument is always -1; it is not taken from info.
        fragment.onChannelClick(tvChannel, -1)
    }
}
