/*
 * Selection handler that navigates from the home fragment to the TV show details screen, passing
 * only the show's id and ignoring the binding and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TvShowSelectHandler(private val fragment: HomeFragment) : (ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit {
    override fun invoke(binding: ViewFutureMovieBinding, tvShow: TvShow, info: ItemInfo) {
        // The fragment must sit inside a navigation host, or findNavController throws.
        fragment.findNavController().navigateSafe(HomeFragmentDirections.actionHomeToTvShowDetails(tvShow.id))
    }
}
