/*
 * Turns the selection of an episode row into navigation from the home fragment to that episode's
 * playback. The destination is built through the generated HomeFragmentDirections action and
 * issued on the fragment's nav controller.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ItemEllasTvShowEpisodeBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Navigates from the home screen to the playback of the chosen [TvShowEpisode].
 */
internal class EpisodePlaybackNavigator(
        private val fragment: HomeFragment
) : (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ItemEllasTvShowEpisodeBinding, episode: TvShowEpisode, info: ItemPresenter.ItemInfo) {
        // The action takes three ids walked up from the episode in a fixed order: the
        // grandparent's, then the parent's, then the episode's own. The row binding and item info
        // play no part in the destination.
        fragment.findNavController().navigateSafe(
                HomeFragmentDirections.actionHomeToTvShowEpisodePlayback(
                        episode.parent.parent.id,
                        episode.parent.id,
                        episode.id
                )
        )
    }
}
