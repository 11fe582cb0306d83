/*
 * Handles selection of a TV show in the search screen. It uses the owning fragment's navigation
 * controller to open the show details destination, passing only the show's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowSelectAction(
    private val fragment: SearchFragment
) : Function3<ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewEllasMovieBinding,
        item: TvShow,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // findNavController throws if the fragment is not inside a navigation host, and the
        // binding and item info are not used.
        fragment.findNavController()
            .navigateSafe(
                SearchFragmentDirections.actionSearchToTvShowDetails(
                    item.id
                )
            )
    }
}
