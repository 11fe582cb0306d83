/*
 * Opens the movie details screen for a title picked on the search screen, using the navigation
 * controller of the fragment given at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MovieItemAction(
    private val fragment: SearchFragment
) : (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewEllasMovieBinding, videoTitle: VideoTitle, info: ItemPresenter.ItemInfo) {
        // Only the title's id goes into the generated directions, and the binding and item info
        // are not used.
        fragment.findNavController().navigateSafe(SearchFragmentDirections.actionSearchToMovieDetails(videoTitle.id))
    }
}
