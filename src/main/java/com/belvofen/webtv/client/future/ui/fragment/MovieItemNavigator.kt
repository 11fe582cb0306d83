/*
 * Handles a click on a movie item by navigating from the current movie details screen to the
 * details screen of that movie. The clicked VideoTitle's id is the only argument passed.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MovieItemNavigator(
    private val fragment: MovieDetailsFragment
): (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {
    // Opens the details screen of the clicked movie
    override fun invoke(binding: ViewFutureMovieBinding, value: VideoTitle, itemInfo: ItemPresenter.ItemInfo) {
        // The nav controller is looked up on every click, so the fragment must still be inside a
        // navigation host by then.
        fragment.findNavController().navigateSafe(MovieDetailsFragmentDirections.actionMovieDetailsToMovieDetails(
            value.id))
    }
}
