/*
 * Gives the settings screen a navigation action to TV playback. It hands the channel id, the
 * optional source and the catalog flag unchanged to the global action in FutureNavMainDirections.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

/**
 * The constructor is private, so callers use only the companion function.
 */
class TvPlaybackSettingsDirections private constructor() {
    companion object {
        fun actionGlobalToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false
        ): NavDirections {
            return FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
        }
    }
}
