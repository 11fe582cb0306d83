package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// Hands the chosen channel back to the caller and leaves the catalog.
internal class ChannelSelectAction(private val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogTvChannelBinding,
        tvChannel: TvChannel,
        info: ItemPresenter.ItemInfo
    ) {
        // The result is set first, so the caller can read it once the catalog is popped.
        CatalogFragment.setResult(fragment, tvChannel.id)
        // Navigation comes last, so the result is set while this fragment is still current.
        fragment.findNavController().navigateUp()
    }
}
