/*
 * Exposes the global action to TV playback from the recording playback screen by forwarding its
 * arguments unchanged to FutureNavMainDirections; source defaults to null and openCatalog to
 * false.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections

class RecordingPlaybackFragmentDirections private constructor() {

    companion object {
        fun actionGlobalToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false
        ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
    }
}
