/*
 * Item callback that navigates from the fragment to the movie details destination, passing the
 * given movie's id through the generated directions action and the project's navigateSafe helper.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviePresenterDetailsNavigator(
    private val fragment: FavoritesCatalogFragment,
) : (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewEllasMovieBinding, movie: VideoTitle, itemInfo: ItemPresenter.ItemInfo) {
        // Only the movie id is used; the binding and item info are ignored.
        fragment.findNavController().navigateSafe(FavoritesCatalogFragmentDirections.actionMyListToMovieDetails(movie.id))
    }
}
