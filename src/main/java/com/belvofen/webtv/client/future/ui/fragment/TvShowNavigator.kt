/*
 * From the season details fragment, opens the TV show details screen for the show whose item was
 * activated. It uses the fragment's nav controller and the generated direction to that
 * destination.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowNavigator(
    private val fragment: SeasonDetailsFragment,
) : Function3<ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(
        binding: ViewFutureMovieBinding,
        tvShow: TvShow,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // Only the show's id is passed to the destination; the binding and item info arguments are
        // ignored.
        fragment.findNavController()
            .navigateSafe(SeasonDetailsFragmentDirections.actionSeasonDetailsToTvShowDetails(tvShow.id))
    }
}
