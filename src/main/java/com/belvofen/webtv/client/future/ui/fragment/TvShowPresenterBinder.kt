/*
 * Acts as an item callback for SearchFragment: when it is invoked with a TvShow, it navigates from
 * search to that show's details screen.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowPresenterBinder(private val fragment: SearchFragment) :
    (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFutureMovieBinding,
        tvShow: TvShow,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // Only tvShow.id is used, and binding and itemInfo are ignored. findNavController needs
        // the fragment to be hosted in a navigation host when this runs.
        fragment.findNavController().navigateSafe(
            SearchFragmentDirections.actionSearchToTvShowDetails(
                tvShow.id
            )
        )
    }
}
