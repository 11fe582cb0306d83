/*
 * An item action for TV channels in the favorites catalog. It navigates from the fragment to TV
 * playback, using the chosen channel's id and the FAVORITE channel filter; the binding and item
 * info are not used.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class TvChannelNavigationAction(private val fragment: FavoritesCatalogFragment): Function3<ViewEllasTvChannelBinding, TvChannel, ItemInfo, Unit> {
    override fun invoke(binding: ViewEllasTvChannelBinding, tvChannel: TvChannel, info: ItemInfo) {
        // Navigation goes through navigateSafe on the fragment's own NavController, and the second
        // direction argument is null.
        fragment.findNavController().navigateSafe(FavoritesCatalogFragmentDirections.actionMyListToTvPlayback(
            tvChannel.id,
            null,
            TvChannelPlaybackViewModel.ChannelsFilterType.FAVORITE
        ))
    }
}
