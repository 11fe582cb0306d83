/*
 * Click action for radio channel rows that hands the clicked channel to the owning catalog
 * fragment.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class RadioChannelRowClickAction(
    private val owner: RadioCatalogFragment
) : (ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit {
    // Opens the clicked channel together with the row currently selected in the catalog
    override fun invoke(
        binding: ViewEllasItemRadioChannelBinding,
        channel: RadioChannel,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // The row index is read from the catalog's contentRows when the click happens, not from
        // itemInfo, and the row binding is unused, so owner.binding must be available then.
        owner.onChannelClick(channel, owner.binding.contentRows.selectedPosition)
    }

}
