/*
 * Action for a TvShow item in a presenter: it navigates from the owning details fragment to
 * another TvShow details screen for the chosen show's id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class TvShowPresenterAction(
    private val fragment: TvShowDetailsFragment
) : Function3<ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewFutureMovieBinding,
        item: TvShow,
        info: ItemPresenter.ItemInfo
    ) {
        // Only item.id is passed on; the binding and item info are unused.
        fragment.findNavController().navigateSafe(
            TvShowDetailsFragmentDirections.actionTvShowDetailsToTvShowDetails(item.id)
        )
    }
}
