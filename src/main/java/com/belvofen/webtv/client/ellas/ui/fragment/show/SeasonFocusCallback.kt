/*
 * Turns focus on a season section into a selection: the fragment's view model records that season
 * under the show id from the fragment's arguments. Losing focus does nothing, so the last focused
 * season stays selected.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsSectionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class SeasonFocusCallback(
    private val fragment: TvShowDetailsFragment
) : (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo, Boolean) -> Unit {

    override fun invoke(
        binding: ItemEllasTvShowDetailsSectionBinding,
        item: TvShowSeason,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) {
        // A season section that gains focus becomes the selected season
        if (hasFocus)
            fragment.viewModel.setSelectedSeason(fragment.args.showId, item)
    }
}
