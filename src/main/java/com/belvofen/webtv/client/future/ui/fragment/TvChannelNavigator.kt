/*
 * Navigates from the given FavoritesCatalogFragment along its TV playback action when a channel
 * item is invoked, passing that channel's id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelNavigator(
    private val fragment: FavoritesCatalogFragment
) : (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewFutureTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) {
        // Only the channel's id is used, and the binding and item info are ignored; navigateSafe
        // receives the fragment's own NavController together with the generated direction.
        navigateSafe(
            fragment.findNavController(),
            FavoritesCatalogFragmentDirections.actionMyListToTvPlayback(item.id)
        )
    }
}
