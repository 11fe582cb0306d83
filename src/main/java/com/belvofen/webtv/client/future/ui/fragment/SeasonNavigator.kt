/*
 * Callback for a season item that, when invoked, opens the season details screen for the
 * fragment's show and the chosen season.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class SeasonNavigator(
    private val fragment: TvShowDetailsFragment
) : (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFutureTvShowSeasonBinding,
        season: TvShowSeason,
        info: ItemInfo
    ) {
        // Only two ids reach the action: the show id from the fragment's arguments and the
        // season's own id; the binding and info are unused.
        fragment.findNavController().navigateSafe(
            TvShowDetailsFragmentDirections.actionTvShowDetailsToSeasonDetails(
                fragment.args.tvShowId,
                season.id
            )
        )
    }
}
