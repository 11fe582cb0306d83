/*
 * Click handler for a TV channel item: it ignores the binding and item info and navigates from the
 * search fragment to TV playback for the channel's id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelClickHandler(
    private val fragment: SearchFragment,
) : (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFutureTvChannelBinding,
        tvChannel: TvChannel,
        info: ItemPresenter.ItemInfo,
    ) {
        // findNavController throws unless the fragment sits inside a NavHost, so this handler must
        // only be invoked while the fragment is attached there.
        fragment.findNavController().navigateSafe(
            SearchFragmentDirections.actionSearchToTvPlayback(tvChannel.id)
        )
    }
}
