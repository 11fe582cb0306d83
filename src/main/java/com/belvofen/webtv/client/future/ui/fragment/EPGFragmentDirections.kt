/*
 * Builds the navigation actions that leave the EPG screen. Each companion factory wraps its
 * arguments in a private NavDirections. That object reports a fixed action id from R and packs the
 * arguments into a Bundle keyed "channelId" and, for catch-up, "programId". The private
 * constructor leaves the companion as the only entry point. The TV-playback action is delegated to
 * FutureNavMainDirections.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

public class EPGFragmentDirections private constructor() {
    private data class EpgToMultiscreen(
        public val channelId: String? = null
    ) : NavDirections {
        /**
         * The navigation controller resolves the destination from this resource id, so it must
         * match the action declared in the navigation graph.
         */
        public override fun getActionId(): Int = R.id.epg_to_multiscreen

        @SuppressLint("RestrictedApi")
        public override fun getArguments(): Bundle {
                val result = Bundle()
                // A null channelId is still written, so the key is present with a null value.
                result.putString("channelId", this.channelId)
                return result
            }
    }

    private data class EpgToCatchup(
        public val channelId: String,
        public val programId: String
    ) : NavDirections {
        /**
         * Catch-up needs both a channel and a program, so neither parameter is nullable.
         */
        public override fun getActionId(): Int = R.id.epg_to_catchup

        @SuppressLint("RestrictedApi")

        public override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                result.putString("programId", this.programId)
                return result
            }
    }

    public companion object {
        /**
         * The default null lets callers open multiscreen with no preselected channel.
         */
        public fun epgToMultiscreen(channelId: String? = null): NavDirections =
                EpgToMultiscreen(channelId)

        public fun epgToCatchup(channelId: String, programId: String): NavDirections =
                EpgToCatchup(channelId, programId)

        /**
         * Passes all three values through unchanged. source defaults to null and openCatalog to
         * false.
         */
        public fun actionGlobalToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false
        ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source,
                openCatalog)
    }
}
