/*
 * Episode handler for a SeasonDetailsFragment that moves from that fragment to episode playback,
 * using the fragment's own NavController and an action generated from
 * SeasonDetailsFragmentDirections.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EpisodePlaybackNavigator(private val fragment: SeasonDetailsFragment) :
    (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFutureTvShowEpisodeBinding,
        episode: TvShowEpisode,
        itemInfo: ItemInfo
    ) {
        // Three ids are passed in order: the episode's grandparent (parent.parent), then its
        // parent, then the episode itself. The binding and ItemInfo arguments are not used.
        fragment.findNavController().navigateSafe(
            SeasonDetailsFragmentDirections.actionSeasonDetailsToTvShowEpisodePlayback(
                episode.parent.parent.id,
                episode.parent.id,
                episode.id
            )
        )
    }
}
