/*
 * Opens the details screen for a show picked in the favorites catalog, navigating from the
 * fragment given at construction to the show's details.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ShowDetailsNavigator(
    private val fragment: FavoritesCatalogFragment
) : (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewEllasMovieBinding, tvShow: TvShow, itemInfo: ItemPresenter.ItemInfo) {
        // Only the show's id travels in the directions action; the binding and item info are not
        // used in building it.
        fragment.findNavController().navigateSafe(
            FavoritesCatalogFragmentDirections.actionMyListToTvShowDetails(tvShow.id)
        )
    }
}
