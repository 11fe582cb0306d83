/*
 * Action run for a movie item in the search fragment. When invoked, it takes the fragment's
 * navigation controller and moves to the movie details destination, passing only the title's id as
 * the argument. The binding and item info it receives play no part in the result.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class SearchMovieNavigation(
    private val fragment: SearchFragment,
) : (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFutureMovieBinding,
        videoTitle: VideoTitle,
        info: ItemPresenter.ItemInfo,
    ) {
        fragment
            .findNavController()
            .navigateSafe(
                SearchFragmentDirections.actionSearchToMovieDetails(
                    videoTitle.id
                )
            )
    }
}
