/*
 * Pushes each next-episode value, including null, into the finishing-screen data binding, so that
 * an observer can update the layout directly.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingEllasBinding

internal class NextEpisodeBinder(
    private val binding: ViewTvShowPlaybackFinishingEllasBinding
) : (TvShowEpisode?) -> Unit {
    override fun invoke(nextEpisode: TvShowEpisode?) {
        binding.setNextEpisode(nextEpisode)
    }
}
