/*
 * Item handler for a tv show: it resolves the fragment's navigation controller and navigates to
 * the generated tv show details action, passing the show's id as the argument.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Opens the details screen of the clicked tv show.
 */
private class TvShowDetailsOpener(private val fragment: TvShowEpisodePlaybackFragment
): (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewEllasMovieBinding, tvShow: TvShow, info: ItemPresenter.ItemInfo) {
        // findNavController throws IllegalStateException when the fragment is not inside a
        // NavHost, so this must run only while the fragment is attached.
        fragment.findNavController()
            .navigateSafe(TvShowCatalogFragmentDirections
                .actionTvShowsToTvShowDetails(tvShow.id))
    }
}
