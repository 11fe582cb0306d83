package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

/**
 * This class is never instantiated; use the companion's functions.
 */
class SubscriptionActivationFragmentDirections private constructor() {
    companion object {
        /**
         * @param source    source of the playback request. default to null
         * @param openCatalog    open catalog. default to false
         */
        fun actionGlobalToTvPlayback(channelId: String, source: TvPlaybackFragment.Source? = null, openCatalog: Boolean = false): NavDirections =
            FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
    }
}
