/*
 * Builds the NavDirections for the three navigation actions that leave the EPG screen: catchup,
 * multiscreen and TV playback. Each private data class pairs a fixed action id from R with its
 * arguments, and getArguments builds a new Bundle on every call. Callers only get these objects
 * through the companion factories, typed as the NavDirections interface. Because they are data
 * classes, two directions with equal arguments compare equal. The private constructor stops the
 * outer class itself from being instantiated.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel
import java.io.Serializable

class EPGFragmentDirections private constructor() {
    /**
     * Both ids are non-null here and are stored under "channelId" and "programId", the keys the
     * destination must read.
     */
    private data class EpgToCatchup(
        val channelId: String,
        val programId: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.epg_to_catchup

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                result.putString("programId", this.programId)
                return result
            }
    }
    
    /**
     * putString stores a null channelId as a null value, so the "channelId" key is present in the
     * bundle even when no channel was given.
     */
    private data class EpgToMultiscreen(
        val channelId: String? = null,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.epg_to_multiscreen

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                return result
            }
    }
    
    private data class EpgToTvPlayback(
        val channelId: String?,
        val source: TvChannelPlaybackFragment.Source? = null,
        val filterType: TvChannelPlaybackViewModel.ChannelsFilterType? = null,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.epg_to_tvPlayback

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                // Store each argument as Parcelable or Serializable, whichever its type supports
                if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackViewModel.ChannelsFilterType::class.java)) {
                    result.putParcelable("filterType", this.filterType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackViewModel.ChannelsFilterType::class.java)) {
                    result.putSerializable("filterType", this.filterType as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun epgToCatchup(channelId: String, programId: String): NavDirections =
            EpgToCatchup(
                channelId = channelId,
                programId = programId,
            )

        fun epgToMultiscreen(channelId: String? = null): NavDirections =
            EpgToMultiscreen(
                channelId = channelId,
            )

        /**
         * The defaults let callers pass only channelId, for example epgToTvPlayback("5"), which
         * sends null for source and filterType.
         */
        fun epgToTvPlayback(
            channelId: String?,
            source: TvChannelPlaybackFragment.Source? = null,
            filterType: TvChannelPlaybackViewModel.ChannelsFilterType? = null,
        ): NavDirections =
            EpgToTvPlayback(
                channelId = channelId,
                source = source,
                filterType = filterType,
            )
    }
}
