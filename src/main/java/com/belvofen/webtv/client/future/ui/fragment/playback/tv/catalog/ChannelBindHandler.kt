/*
 * Opens an options dialog for a TV channel. It first asks the fragment's model whether the channel
 * is a favourite, then builds the dialog's options from the channel and that flag.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.simple.util.toLiveData

internal class ChannelBindHandler(
    private val fragment: CatalogFragment
) : (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    /**
     * take(1) limits the favourite lookup to its first result, so later favourite changes do not
     * reopen the dialog. Observing with the view lifecycle owner stops delivery once the
     * fragment's view is destroyed.
     */
    override fun invoke(
        binding: ViewFuturePlaybackCatalogTvChannelBinding,
        tvChannel: TvChannel,
        info: ItemPresenter.ItemInfo,
    ) = fragment.model.isTvChannelFavorite(tvChannel.id)
        .take(1).toLiveData().observe(fragment.viewLifecycleOwner) {
            // createOptions returns an array, which is spread into the dialog's vararg options.
            OptionsDialog(
                fragment.requireContext(),
                *fragment.createOptions(tvChannel, it),
            ).show()
        }
}
