/*
 * Click action that calls navigateSafe on the fragment's NavController with the
 * actionMyListToTvShowDetails direction, built from the clicked show's id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowClickAction(private val fragment: FavoritesCatalogFragment) : (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {
    /**
     * Only item.id is used; the binding and itemInfo are ignored.
     */
    override fun invoke(binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) {
        // findNavController throws when the fragment has no NavController, so this runs only while
        // the fragment is hosted.
        fragment.findNavController().navigateSafe(FavoritesCatalogFragmentDirections.actionMyListToTvShowDetails(item.id))
    }
}
