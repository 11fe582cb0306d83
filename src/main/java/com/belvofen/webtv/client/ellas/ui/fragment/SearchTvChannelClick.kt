/*
 * When invoked with a channel item, navigates the search fragment's NavController to TV playback
 * for that channel. The binding and item info are ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.internal.Lambda

internal class SearchTvChannelClick(
    private val fragment: SearchFragment
) : Lambda<Unit>(3), Function3<ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Unit> {
  override fun invoke(
    binding: ViewEllasItemTvChannelBinding,
    tvChannel: TvChannel,
    info: ItemPresenter.ItemInfo
  ) {
    // Only the channel id is passed as the navigation argument.
    fragment.findNavController().navigateSafe(SearchFragmentDirections.actionSearchToTvPlayback(tvChannel.id))
  }
}
