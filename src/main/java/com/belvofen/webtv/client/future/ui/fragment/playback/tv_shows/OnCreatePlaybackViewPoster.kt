/*
 * Loads the first background path of the episode into the poster view.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingFutureBinding
import com.belvofen.webtv.client.modern.util.loadUrl

private class OnCreatePlaybackViewPoster(
    private val binding: ViewTvShowPlaybackFinishingFutureBinding
) : (TvShowEpisode?) -> Unit {
    override fun invoke(episode: TvShowEpisode?) {
        // A null episode or an empty background list passes null to loadUrl.
        binding.poster.loadUrl(episode?.backgrounds?.firstOrNull()?.path)
    }
}
