/*
 * Gives the radio playback screen the app-wide action to TV playback by passing its three
 * arguments unchanged to FutureNavMainDirections.actionGlobalToTvPlayback. The private constructor
 * means only the companion function is used.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio

import androidx.navigation.NavDirections

import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

class RadioPlaybackFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false
        ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(
            
                channelId,
                source,
                openCatalog
        )
    }
}
