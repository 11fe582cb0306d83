/*
 * Toggles the related-title view from a pair of an optional episode and a list of shows.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.view.View
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingFutureBinding

private class OnCreatePlaybackViewRelatedTitle(
    val binding: ViewTvShowPlaybackFinishingFutureBinding
) : (Pair<TvShowEpisode?, List<TvShow>>) -> Unit {
    override fun invoke(it: Pair<TvShowEpisode?, List<TvShow>>) {
        // Shown when an episode exists or the list has entries; otherwise INVISIBLE, which hides
        // it but keeps its layout space.
        if (it.first != null || it.second.isNotEmpty()) {
            binding.relatedTitle.visibility = View.VISIBLE
        } else {
            binding.relatedTitle.visibility = View.INVISIBLE
        }
    }
}
