/*
 * Opens the details screen for a TV show when its item is chosen, passing only the show's id as
 * the navigation argument.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasItemTvShowBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowDetailsNavigator(private val fragment: HomeFragment) : (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {
    /**
     * The binding and item info are ignored, so the destination depends only on value.id.
     * Navigation uses the NavController found from the held fragment.
     */
    override fun invoke(binding: ViewEllasItemTvShowBinding, value: TvShow, info: ItemPresenter.ItemInfo) {
        fragment.findNavController().navigateSafe(
            HomeFragmentDirections.actionHomeToTvShowDetails(value.id)
        )
    }
}
