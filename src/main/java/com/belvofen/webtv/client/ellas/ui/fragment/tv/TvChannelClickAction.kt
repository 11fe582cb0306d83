/*
 * Sends a channel row click to the fragment's onChannelClick with the clicked channel and the
 * content rows' current selected position.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentEllasTvCatalogBinding
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class TvChannelClickAction(private val fragment: TvCatalogFragment) :
    (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewEllasItemTvChannelBinding, tvChannel: TvChannel, info: ItemPresenter.ItemInfo) {
        // The position is read from the fragment's catalog binding at click time; a binding of
        // another type makes the cast throw.
        fragment.onChannelClick(tvChannel, (fragment.binding as FragmentEllasTvCatalogBinding).contentRows.selectedPosition)
    }
}
