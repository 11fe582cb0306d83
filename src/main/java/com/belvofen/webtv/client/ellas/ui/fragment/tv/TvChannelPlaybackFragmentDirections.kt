/*
 * Builds navigation requests that leave the channel playback screen. Each companion factory wraps
 * its arguments in a private data class. That class's action id names the destination, and its
 * getArguments packs the values into a fresh Bundle under fixed keys. Callers only ever hold the
 * NavDirections interface, and two requests with equal arguments compare equal.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment.Source
import java.io.Serializable

/**
 * The private constructor keeps this class from being instantiated, so the companion factories are
 * the only entry point.
 */
class TvChannelPlaybackFragmentDirections private constructor() {
    private data class TvPlaybackToMultiscreen(
        val channelId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.tvPlayback_to_multiscreen

        override fun getArguments(): Bundle {
                val result = Bundle()
                // A null channelId is still written, so the key exists with a null value rather
                // than being absent.
                result.putString("channelId", this.channelId)
                return result
            }
    }

    private data class TvPlaybackToProgramPlayback(
        val channelId: String,
        val programId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.tvPlayback_to_programPlayback

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                result.putString("programId", this.programId)
                return result
            }
    }

    private data class TvPlaybackToCatalogFragment(
        val channelId: String? = null,
        val source: Source? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.tvPlayback_to_catalogFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                // Source's type is checked at runtime, and Parcelable wins if both interfaces
                // apply. If Source implements neither, no "source" entry is written at all.
                if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                return result
            }
    }

    private data class TvPlaybackToEpg(
        val channelId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.tvPlayback_to_Epg

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                return result
            }
    }

    private data class TvPlaybackToEpgDialog(
        val channelId: String,
        val programId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.tvPlayback_to_epgDialog

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The keys are distinct, so the order of these two puts has no effect on the
                // resulting Bundle.
                result.putString("programId", this.programId)
                result.putString("channelId", this.channelId)
                return result
            }
    }

    companion object {
        fun tvPlaybackToMultiscreen(channelId: String? = null): NavDirections =
            TvPlaybackToMultiscreen(channelId)

        /**
         * Both ids are non-null here, unlike the other factories, so this destination always
         * receives both keys with values.
         */
        fun tvPlaybackToProgramPlayback(channelId: String, programId: String): NavDirections =
            TvPlaybackToProgramPlayback(channelId, programId)

        fun tvPlaybackToCatalogFragment(channelId: String? = null, source: Source? = null):
                NavDirections = TvPlaybackToCatalogFragment(channelId, source)

        fun tvPlaybackToEpg(channelId: String? = null): NavDirections =
            TvPlaybackToEpg(channelId)

        fun tvPlaybackToEpgDialog(channelId: String, programId: String? = null): NavDirections =
            TvPlaybackToEpgDialog(channelId, programId)
    }
}
