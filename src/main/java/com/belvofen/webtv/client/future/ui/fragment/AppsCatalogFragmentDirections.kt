/*
 * Builds the apps catalog screen's navigation action to TV playback by passing the channel,
 * optional source and catalog flag straight to the shared global action.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

class AppsCatalogFragmentDirections private constructor() {
    companion object {
        /**
         * Callers that give only a channel get a null source and openCatalog false.
         */
        fun actionGlobalToTvPlayback(
            channelId: String,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false
        ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
    }
}
