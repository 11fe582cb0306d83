/*
 * Gives the navigation actions available from the multi-screen fragment, passing the global TV
 * playback action on to `FutureNavMainDirections`.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

/**
 * The private constructor means only the companion's factory function is used.
 */
class MultiScreenFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false
        ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(
            channelId, source, openCatalog
        )
    }
}
