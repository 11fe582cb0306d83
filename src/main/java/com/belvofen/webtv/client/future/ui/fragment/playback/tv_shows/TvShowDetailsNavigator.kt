/*
 * Handles a click on a TV show card by navigating from the current fragment to that show's details
 * screen, keyed by the show's id; the card binding and item info fit the item-action signature but
 * are not read.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.fragment.TvShowsCatalogFragmentDirections
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class TvShowDetailsNavigator(
  private val fragment: TvShowEpisodePlaybackFragment,
) : (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {

  override fun invoke(
    b: ViewFutureMovieBinding,
    item: TvShow,
    itemInfo: ItemPresenter.ItemInfo,
  ) {
    // The direction comes from the catalog screen's generated directions and is passed to
    // navigateSafe on the fragment's NavController.
    fragment.findNavController().navigateSafe(
      TvShowsCatalogFragmentDirections.actionTvShowsToTvShowDetails(item.id)
    )
  }
}
