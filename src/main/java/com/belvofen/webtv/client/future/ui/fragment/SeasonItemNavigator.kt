/*
 * Item action that opens the details of a tapped season from within the season details screen. The
 * holder and item info are ignored, and the navigation arguments come only from the season itself.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class SeasonItemNavigator(
    private val fragment: SeasonDetailsFragment,
) : (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        holder: ViewFutureTvShowSeasonBinding,
        season: TvShowSeason,
        info: ItemPresenter.ItemInfo,
    ) {
        // Builds the generated direction and hands it to navigateSafe on the fragment's
        // NavController.
        fragment.findNavController().navigateSafe(
            SeasonDetailsFragmentDirections.actionSeasonDetailsToSeasonDetails(
                season.parent.id,
                season.id
            )
        )
    }

}
