/*
 * Sets the watchedProgress variable of an episode row from the home fragment's model. On each
 * invocation it looks up the progress by the episode's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ItemEllasTvShowEpisodeBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Binds the playback progress found for the episode's id to the episode row.
 */
internal class EpisodeWatchedProgressBinder(
        private val fragment: HomeFragment
) : (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
            binding: ItemEllasTvShowEpisodeBinding,
            episode: TvShowEpisode,
            info: ItemPresenter.ItemInfo
    ) {
        // Only episode.id drives the lookup, and the model's result is assigned as returned. The
        // item info and the binding's other variables are left unchanged.
        binding.watchedProgress = fragment.model.findPlaybackProgressForEpisode(episode.id)
    }
}
