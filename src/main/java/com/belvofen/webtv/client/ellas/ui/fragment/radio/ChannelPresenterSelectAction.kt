/*
 * Selection action for a radio channel row. It is typed to the channel row binding and
 * RadioChannel so that it can read the chosen channel's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasPlaybackCategoryRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class ChannelPresenterSelectAction(private val fragment: RadioCatalogDialogFragment) : (ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemInfo) -> Unit {
    override fun invoke(binding: ViewEllasPlaybackCategoryRadioChannelBinding, item: RadioChannel, itemInfo: ItemInfo) {
        // Hand the selected channel id back to the previous destination, then close the dialog
        with(fragment.findNavController()) {
            // If there is no previous entry, the id is dropped and the dialog still closes. The
            // receiving screen must read this same key.
            previousBackStackEntry?.savedStateHandle?.set("dialog_backstack_entry_key", item.id)
        }
        // Dismissal comes after the write, so the value is already in place before the previous
        // destination shows again.
        fragment.dismiss()
    }
}
