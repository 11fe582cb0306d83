/*
 * Builds the navigation actions that leave the EPG screen. Each companion factory wraps its
 * arguments in a private NavDirections class that pairs a graph action id with a Bundle. The
 * Bundle keys must match the names the destination reads its arguments by. The global playback
 * action is not built here but is delegated to FutureNavMainDirections.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import java.io.Serializable

class SimpleEpgFragmentDirections private constructor() {
    companion object {
        /**
         * Catchup is the only action here whose channelId and programId are both non-null.
         */
        fun epgToCatchup(channelId: String, programId: String): NavDirections =
                EpgToCatchup(channelId, programId)

        fun epgToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false
        ): NavDirections = EpgToTvPlayback(channelId, source, openCatalog)

        fun epgToMultiscreen(channelId: String? = null): NavDirections = EpgToMultiscreen(channelId)

        /**
         * Takes the same parameters and defaults as epgToTvPlayback, but the action id comes from
         * FutureNavMainDirections.
         */
        fun actionGlobalToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false
        ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
    }

    private data class EpgToCatchup(
        val channelId: String,
        val programId: String
    ) : NavDirections {
        /**
         * The NavController looks up this id in the navigation graph to pick the destination.
         */
        override fun getActionId(): Int = R.id.epg_to_catchup

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                result.putString("programId", this.programId)
                return result
            }
    }

    private data class EpgToMultiscreen(
        val channelId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.epg_to_multiscreen

        override fun getArguments(): Bundle {
                val result = Bundle()
                // A null channelId is still written under its key, so a reader that checks
                // containsKey sees the key as present with a null value.
                result.putString("channelId", this.channelId)
                return result
            }
    }

    private data class EpgToTvPlayback(
        val channelId: String?,
        val source: TvPlaybackFragment.Source? = null,
        val openCatalog: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.epg_to_tvPlayback

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                // Checks at runtime which interface the Source type implements. If it implements
                // neither Parcelable nor Serializable, no "source" entry is added at all. A null
                // source is stored as null.
                if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                // openCatalog is always written, and it is false unless the caller passes true.
                result.putBoolean("openCatalog", this.openCatalog)
                return result
            }
    }
}
