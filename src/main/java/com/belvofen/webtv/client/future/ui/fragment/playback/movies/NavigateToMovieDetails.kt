/*
 * Item action that navigates from the movie playback screen to the details screen of the given
 * title, passing its id as the action argument.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class NavigateToMovieDetails(private val fragment: MoviePlaybackFragment) :
    (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewFutureMovieBinding,
        videoTitle: VideoTitle,
        info: ItemPresenter.ItemInfo
    ) {

        // Local extension that wraps navigateSafe around the generated playback-to-details action
        // built from the id.
        fun NavController.navigateToMovieDetails(id: String) {
            navigateSafe(
                MoviePlaybackFragmentDirections.actionMoviePlaybackToMovieDetails(
                    id
                )
            )
        }

        // Uses the fragment's own NavController, so the fragment must be hosted in a navigation
        // host when this runs.
        fragment.findNavController().navigateToMovieDetails(videoTitle.id)
    }
}
