/*
 * Opens playback for a clicked episode by navigating from the home fragment, passing the ids of
 * the episode's grandparent, its parent and the episode itself.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class EpisodeNavigator(private val fragment: HomeFragment) : (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewFutureTvShowEpisodeBinding, episode: TvShowEpisode, info: ItemPresenter.ItemInfo) {
        // The binding and the item info are unused; only the episode's own id and the ids of its
        // two ancestors choose the destination.
        fragment.findNavController().navigateSafe(
            HomeFragmentDirections.actionHomeToTvShowEpisodePlayback(
                episode.parent.parent.id,
                episode.parent.id,
                episode.id
            )
        )
    }
}
