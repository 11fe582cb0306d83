/*
 * Builds the navigation actions that lead away from the EPG dialog: one to program playback, which
 * needs both ids, and one to TV playback, where the channel, source and filter are optional. Each
 * action is a private data class that exposes only a destination id and an argument bundle.
 * Callers get it from the companion's factory functions as a plain NavDirections.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel.ChannelsFilterType

import java.io.Serializable

class EpgDialogFragmentDirections private constructor() {
    private data class ActionEpgDialogToProgramPlayback(
        val channelId: String,
        val programId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_epgDialog_to_programPlayback

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                result.putString("programId", this.programId)
                return result
            }
    }

    private data class ActionEpgDialogToTvPlayback(
        val channelId: String?,
        val source: TvChannelPlaybackFragment.Source? = null,
        val filterType: ChannelsFilterType? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_epgDialog_to_tvPlayback

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                // The source is stored as a parcelable or as a serializable, depending on which
                // interface the Source type implements; if it implements neither, the key is left
                // out of the bundle.
                if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    // A null source is still written under its key, so the receiver sees the key
                    // as present with a null value.
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                // The filter type goes through the same choice, checked against the
                // ChannelsFilterType class.
                if (Parcelable::class.java.isAssignableFrom(ChannelsFilterType::class.java)) {
                    result.putParcelable("filterType", this.filterType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ChannelsFilterType::class.java)) {
                    result.putSerializable("filterType", this.filterType as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionEpgDialogToProgramPlayback(channelId: String, programId: String): NavDirections
            = ActionEpgDialogToProgramPlayback(channelId, programId)

        /**
         * The defaults let callers pass only a channel id; the source and filter are then written
         * as null wherever their type can be stored.
         */
        fun actionEpgDialogToTvPlayback(
            channelId: String?,
            source: TvChannelPlaybackFragment.Source? = null,
            filterType: ChannelsFilterType? = null
        ): NavDirections = ActionEpgDialogToTvPlayback(channelId, source, filterType)
    }
}
