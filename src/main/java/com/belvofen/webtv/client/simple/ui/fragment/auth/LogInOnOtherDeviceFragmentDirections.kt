/*
 * Provides the global navigation action to TV playback from this screen by forwarding the same
 * arguments to FutureNavMainDirections. The private constructor leaves the companion function as
 * the only entry point.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import androidx.navigation.NavDirections

import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

class LogInOnOtherDeviceFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false,
        ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
    }
}
