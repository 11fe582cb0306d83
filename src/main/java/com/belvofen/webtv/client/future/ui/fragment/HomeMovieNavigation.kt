/*
 * Navigates from the home fragment to movie details for the given title's id, ignoring the binding
 * and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class HomeMovieNavigation(private val fragment: HomeFragment) : (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo) {
        // findNavController throws when the fragment has no NavController, so call this only while
        // the fragment is hosted in navigation.
        fragment.findNavController()
            .navigateSafe(HomeFragmentDirections.actionHomeToMovieDetails(item.id))
    }
}
