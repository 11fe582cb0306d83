/*
 * Click action for a movie item that opens the movie details screen for the clicked title. It
 * navigates from the home fragment's navigation controller.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviePresenterClickAction(
    private val fragment: HomeFragment,
) : (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ItemEllasMovieBinding,
        video: VideoTitle,
        info: ItemPresenter.ItemInfo,
    ) {
        // Only the title's id is passed to the details destination; the binding and item info are
        // unused. The controller comes from the fragment, so it must be attached when the click
        // happens.
        fragment.findNavController()
            .navigateSafe(HomeFragmentDirections.actionHomeToMovieDetails(video.id))
    }
}
