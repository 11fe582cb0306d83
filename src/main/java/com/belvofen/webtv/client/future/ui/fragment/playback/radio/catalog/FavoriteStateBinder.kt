/*
 * Implements a radio channel item action that opens an options dialog built from the channel and
 * whether it is a favourite. It asks the fragment's model for that state, keeps only the first
 * value, and shows the dialog when the value arrives.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogRadioChannelBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.simple.util.toLiveData

internal class FavoriteStateBinder(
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
        fragment.model.isTvChannelFavorite(tvChannel.id)
            .take(1)
            .toLiveData()
            .observe(fragment.viewLifecycleOwner) { isFavorite ->
                OptionsDialog(
                    fragment.requireContext(),
                    *fragment.createOptions(tvChannel, isFavorite)
                ).show()
            }
    }
}
