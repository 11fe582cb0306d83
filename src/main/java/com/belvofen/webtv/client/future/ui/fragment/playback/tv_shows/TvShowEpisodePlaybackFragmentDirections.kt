/*
 * Offers, from this screen, the global action to TvPlaybackFragment. It passes channelId, source
 * and openCatalog unchanged to FutureNavMainDirections.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

class TvShowEpisodePlaybackFragmentDirections private constructor() {
  companion object {
    /**
     * With the defaults, source is null and openCatalog is false.
     */
    fun actionGlobalToTvPlayback(
      channelId: String,
      source: TvPlaybackFragment.Source? = null,
      openCatalog: Boolean = false
    ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
  }
}
