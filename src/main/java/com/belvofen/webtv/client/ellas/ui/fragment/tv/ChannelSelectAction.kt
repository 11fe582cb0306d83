package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.simple.util.bundleOf

// Hands the chosen channel back to the caller and leaves the catalog.
internal class ChannelSelectAction(private val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogTvChannelBinding,
        tvChannel: TvChannel,
        info: ItemPresenter.ItemInfo
    ) {
        // Store the channel id first, so the caller can read it once the catalog is popped.
        CatalogFragment.setResult(fragment, tvChannel.id)
        fragment.setFragmentResult(
            "CATALOG_FRAGMENT_REQUEST",
            bundleOf("data" to "button clicked")
        )
        // Navigation comes last, so both results are set while this fragment is still current.
        fragment.findNavController().navigateUp()
    }
}
