/*
 * Exposes the global TV playback action for this screen by delegating to FutureNavMainDirections
 * with the same three arguments; only channelId must be given, while source defaults to null and
 * openCatalog to false.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

class SubscriptionDetailsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false
        ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
    }
}
