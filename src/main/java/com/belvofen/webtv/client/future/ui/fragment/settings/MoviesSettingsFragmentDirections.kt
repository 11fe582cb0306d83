/*
 * Exposes a navigation action to TV playback for this settings screen by forwarding its arguments
 * to the shared global action.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

class MoviesSettingsFragmentDirections private constructor() {
  companion object {
    /**
     * Source and openCatalog default to null and false, so callers may pass only the channel ID.
     */
    fun actionGlobalToTvPlayback(channelId: String, source: TvPlaybackFragment.Source? = null, openCatalog: Boolean = false): NavDirections =
      FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
  }
}
